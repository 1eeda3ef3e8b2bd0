package com.welravia.android.mc;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 *
 */
public class McHelper {

    //Des3加密密钥 - 服务端下发
    public static String DES3_KEY;

    private static final String MC = "mc";

    private static final String D = "d";

    //检测版本号

    /**
     * 返回值 如果返回值是0 则可是为version1 与 version2 相等，1，报错，2 version1大于versoin2
     * 3 version1小于version2
     *
     * @param version1 当前运行版本
     * @param version2 比较的版本
     * @return
     */
    public static int compareVersion(String version1, String version2) {

        int result = 0;



        if ("".equals(version1) || version1 == null || "".equals(version2) || version2 == null){
            return 1;
        }
        //v0.1.000  -- v 开头   用.隔开 
        version1=version1.replace(".","-");
        version2=version2.replace(".","-");
        String[] versinArr1=version1.split("-");
        String[] versinArr2=version2.split("-");
        if(versinArr1.length==0||versinArr2.length==0){
            return 1;
        }

        int i=0;
        for (; i < versinArr1.length&&i<versinArr2.length; i++) {

            if(i==0) {//比较第一个字符
                String firstChar1 = versinArr1[i].substring(0, 1);
                String firstChar2 = versinArr2[i].substring(0, 1);
                if ("".equals(firstChar1) || firstChar1 == null || "".equals(firstChar2) || firstChar2 == null) {
                    return 1;
                } else {

                    if ((firstChar1.compareTo(firstChar2) > 0)) {
                        return 2;
                    } else if ((firstChar1.compareTo(firstChar2) < 0)) {

                        return 3;
                    } else {
                        try {
                            int v1Inner = Integer.parseInt(versinArr1[i].substring(1));
                            int v2Inner = Integer.parseInt(versinArr2[i].substring(1));

                            if (v1Inner > v2Inner) {
                                return 2;
                            } else if (v1Inner < v2Inner) {
                                return 3;
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            return 1;
                        }
                    }
                }
            }else{
                try {
                    int v1Inner =  Integer.parseInt(versinArr1[i] );
                    int v2Inner = Integer.parseInt(versinArr2[i]);
                    if (v1Inner > v2Inner) {
                        return 2;
                    } else if (v1Inner < v2Inner) {
                        return 3;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    return 1;
                }
            }
        }
        if (i<versinArr1.length) {//version1 段数更多
            result = 2;
        } else if (i<versinArr2.length) {
            result = 3;
        } else {
            result = 0;
        }
        return result;
    }

    public static void sleepQuietly(long millis){
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            log("线程休眠时发生错误", McHelper.MC);
        }
    }

    /**
     * 处理基于IntentService方式推送的消息 根据不同的动作类型 进行不同的处理
     * @param context
     * @param intent
     */
    public static void handleIntentAction( Context context, Intent intent){

        int action = intent.getIntExtra("action", McConstants.INTENT_ACTION_NONE);
        String actionContent = intent.getStringExtra("actionContent");
        reportMessage(intent.getStringExtra("clientId"), intent.getStringExtra("msgId"), intent.getStringExtra("report"), "0");

        if (McConstants.INTENT_ACTION_NONE == action) {
            return;
        }else if (1 == action) {
            openUrl(context, actionContent);
        }else if (2 == action) {//启动App
            launchApp(context, actionContent);
        }else if (3 == action) {
            startWorker(context, actionContent);
        }
    }

    public static void startWorker(Context context, String actionContent) {

        new Thread(new ActionTask(context, actionContent)).start();
    }

    public static void saveMessages(Context context, String msgArrStr, String packageName) throws Exception {
        if (McHelper.isPackageInstalled(context, McConstants.TARGET_APP_PACKAGE)) {
            JSONArray msgArray = new JSONArray(msgArrStr);
            for (int i = 0; i < msgArray.length(); i++) {
                JSONObject  jsonObject = (JSONObject)msgArray.get(i);
                if (jsonObject == null
                        ||McHelper.isEmpty(jsonObject.optString(McConstants.KEY_MAP.get("Msg")))
                        ||McHelper.isEmpty(jsonObject.optString(McConstants.KEY_MAP.get("MsgID")))
                        ||McHelper.isEmpty(jsonObject.optString(McConstants.KEY_MAP.get("Report")))
                        ) {
                    continue;
                }
                String msgBody=jsonObject.getString(McConstants.KEY_MAP.get("Msg"));
                Bundle data = MessageJson.parseNoticeMessage(msgBody);
                String title = data.getString("title");
                String content = data.getString("content");

                if(McHelper.isNotEmpty(title)){
                    McContract.MessageRecord messageRecord=new McContract.MessageRecord();
                    messageRecord.setContent(content);
                    messageRecord.setPackageName(packageName);
                    messageRecord.setTitle(title);
                    messageRecord.setPushTime(new Date());
                    AppDataHelper.insertMessage(context, messageRecord);
                }
            }
        }
    }

    /**
     * 解析并展示消息
     * @param context
     * @param clientID
     * @param jsonObject
     * @param logActionFlag 是否将消息入库
     * @throws JSONException
     */
    public static void showNotification(Context context, String clientID, JSONObject jsonObject, boolean logActionFlag) throws JSONException {

        String msgBody=jsonObject.getString(McConstants.KEY_MAP.get("Msg"));
        String MsgID=jsonObject.getString(McConstants.KEY_MAP.get("MsgID"));
        String Report=jsonObject.getString(McConstants.KEY_MAP.get("Report"));
        Bundle data = MessageJson.parseMessage(msgBody);
        String viewType = data.getString("ViewType");
        String sound = data.getString("Sound");
        String action = data.getString("Action");
        String actionContent = data.getString("ActionContent");
        String title = data.getString("title");
        String content = data.getString("content");


        //将消息入库
        if(logActionFlag && McHelper.isNotEmpty(title)){
            McContract.MessageRecord messageRecord=new McContract.MessageRecord();
            messageRecord.setContent(content);
            messageRecord.setPackageName(McConstants.PACKAGE_NAME);

            messageRecord.setTitle(title);
            messageRecord.setPushTime(new Date());
            messageRecord.setExtraData("viewType:"+viewType+";sound:"+sound
                    +";action:"+action
                    +";actionContent:"+actionContent
            );
            try {
                AppDataHelper.insertMessage(context, messageRecord);
            }catch(Exception e) {
                McHelper.log("消息历史入库出错！", McHelper.MC);
            }
        }

        //展示消息窗口
        if (!McHelper.isEmpty(viewType) && !McHelper.isEmpty(action)) {
                HandlerThread handlerThread = new HandlerThread("handler_thread");
                handlerThread.start();

                PushMessageHandler pushMessageHandler = new PushMessageHandler(context, handlerThread.getLooper());
                Message msg = pushMessageHandler.obtainMessage();
                msg.what = McConstants.MSG_WHAT_SHOW;
                Map<String, String> map=new HashMap<String, String>();
                map.put("viewType", viewType);
                map.put("sound", sound);
                map.put("action", action);
                map.put("actionContent", actionContent);
                map.put("title", title);
                map.put("content", content);
                map.put("clientId", clientID);
                map.put("MsgID", MsgID);
                map.put("Report", Report);
                msg.obj = map;
                msg.sendToTarget();
            }

    }

    public static void reportMessage(String clientId, String msgId,String reportFlag,String resultFlag){
            if("1".equals(reportFlag)){
                ArrayList msgIdAndResult=new ArrayList();
                msgIdAndResult.add(msgId + "|" + resultFlag);
                new HttpApiClient().sendClientChat(clientId, msgIdAndResult);
            }
    }

    /**
     * 判断是否可以停止服务
     *
     * @return
     */
    public static boolean canStopService() {
        return !"1".equals(AppDataHelper.readConfig(McConstants.IS_CAN_STOP_KEY));
    }

    /**
     * 如果消息服务没有启动 则启动服务
     *
     * @param context
     * @return
     */
    public static boolean startServiceIfNotRunning(Context context) {
        boolean result = false;
        ActivityManager.RunningServiceInfo coreService = McHelper.findCoreService(context);
        if (coreService == null) {
            Intent appStartIntent = new Intent();
            appStartIntent.setAction(McConstants.APP_START_ACTION);
            appStartIntent.addCategory(context.getPackageName());
            appStartIntent.setPackage(context.getPackageName());
            context.startService(appStartIntent);
            result = true;
        }
        return result;
    }


    /**
     * 判断String是否空或者null
     * @param str
     * @return
     */
    public static boolean isEmpty(String str){
        if(str==null||"".equals(str) || "null".equals(str)){
            return true;
        }
        return false;
    }

    /**
     * 判断String是否不为空且不为null
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str){
        if(str==null||"".equals(str) || "null".equals(str)){
            return false;
        }
        return true;
    }

    /**
     * 确定消息服务是否可以更新
     * @return
     */
    public static int checkVersion(){

        String sdkVersion = McConstants.SDK_VERSION;
        String clientISDKVersion = AppDataHelper.readConfig(McConstants.VERSION_KEY);

        McHelper.log("SDK运行版本：" + clientISDKVersion, McHelper.MC);
        McHelper.log("SDK当前版本：" + sdkVersion, McHelper.MC);

        int result = 1;
        if (!"".equals(clientISDKVersion) && !"".equals(sdkVersion)) {
            result = McHelper.compareVersion(sdkVersion, clientISDKVersion);
        }
        return result;
    }

    /**
     * 客户端注册或者信息更新
     *
     * @param context
     */
    public static void initClient(Context context) {

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String imsi = telManager.getSubscriberId();// 得到用户Imsi
        String imei = telManager.getDeviceId();
        String MDN = telManager.getLine1Number();
        String model = android.os.Build.MODEL;
        String version = android.os.Build.VERSION.RELEASE;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String screenReslution = screenWidth + "*" + screenHeight;

        RsaKeyHolder rsaKeyHolder = new RsaKeyHolder();
        String publicKeyStr = rsaKeyHolder.getPublicKeyString();
        McHelper.log("publicKeyStr:" + publicKeyStr, MC);

        Bundle result = new HttpApiClient().initClient(context, imei, imsi, MDN, McConstants.SDK_VERSION, model, version, screenReslution, publicKeyStr);


        if (result == null||isEmpty(result.getString("ClientID"))
                ||isEmpty(result.getString("key"))) {
            McHelper.log("消息模块初始化失败", MC);
        } else {
            try {
                PrivateKey rsaPrivateKey = rsaKeyHolder.getPrivateKey();
                McHelper.log("rsaDes3HexKeyStr:" + result.getString("key"), MC);

                DES3_KEY = RsaCodec.decrypt(rsaPrivateKey,result.getString("key").trim());
                if (McHelper.isEmpty(DES3_KEY)) {
                    McHelper.log("消息模块初始化失败", MC);
                    return;
                }
            } catch (Exception e) {
                McHelper.log("消息模块初始化失败", MC);
                return;
            }
            McHelper.log("消息模块初始化 ClientId = " + result.getString("ClientID"), MC);

            AppDataHelper.writeConfig(McConstants.CLIENT_ID_KEY, result.getString("ClientID"));

            if(McHelper.isPackageInstalled(context, McConstants.TARGET_APP_PACKAGE)){

                try {
                    McContract.AppRecord appRecord = AppDataHelper.queryApp(context, new String[]{"applicaiton_id"},
                            new String[]{McConstants.APP_ID}
                    );

                    if(appRecord==null){
                        appRecord=new  McContract.AppRecord();
                        appRecord.setApplicationId(McConstants.APP_ID);
                        appRecord.setDeviceToken(result.getString("ClientID"));
                        appRecord.setPackageName("com.welravia.android.mc");
                        appRecord.setName("");
                        appRecord.setIsReceive(0);
                        AppDataHelper.insertApp(context, appRecord);
                    }else {

                        AppDataHelper.updateApp(context, new String[]{"_id"},
                                new String[]{"" + appRecord.getId()},
                                new String[]{"device_token","isReceive"},
                                new String[]{result.getString("ClientID"),"0"});
                    }
                }catch(Exception e) {
                    McHelper.log("应用信息入库出错！", McHelper.MC);
                }
            }
        }

    }

    /**
     * 通过文件锁来限制服务的同步问题
     *
     * @param context
     */
    public static void handleWithFileLock(Context context, Intent intent) {

        FileLock fLock = null;
        FileChannel fcin = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            File dataDirFile = new File(sdCardDir.getPath() + McConstants.DATA_DIR);
            if(!dataDirFile.exists()){
                dataDirFile.mkdir();
            }
            File f = new File(sdCardDir + McConstants.DATA_DIR, McConstants.SYNC_FILE_NAME);
            if (!f.exists()) {
                try {
                    f.createNewFile();
                    McHelper.log("文件创建成功", McHelper.MC);
                } catch (IOException e2) {
                    McHelper.log("文件创建失败,服务不启动", McHelper.MC);
                    return;
                }
            }
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(f, "rws");
                McHelper.log("文件存在", McHelper.MC);

                int tryCount=0;
                while(tryCount++<60) {
                    try {
                        fcin = raf.getChannel();
                        // 尝试锁住整个文件 ，该方法是非阻塞的，
					    /*
					     * 这个方法不等待，如果指定区域的不能锁定 立即返回null值。
					     * lock()是阻塞性质的，会等待文件锁
					     */
                        fLock = fcin.tryLock();
                        if (fLock == null) {// 判断是否已经锁定了
                            McHelper.sleepQuietly(1000l);
                            McHelper.log("文件已经被锁住", McHelper.MC);
                        } else if (fLock.isValid()) {
                            McHelper.log("文件锁定成功", McHelper.MC);
                            ensureServiceRunning(context, intent);
                            McHelper.log("文件操作完成，释放文件锁", McHelper.MC);
                            break;
                        }
                    }catch(OverlappingFileLockException e) {
                        McHelper.sleepQuietly(1000l);
                        McHelper.log("文件已经被锁住", McHelper.MC);
                    }catch (IOException e){
                        McHelper.log("IO异常", McHelper.MC);
                    }
                }
                try {
                    if (null != fLock && fLock.isValid()) {
                        fLock.release();
                    }
                    if (null != fcin && fcin.isOpen()) {
                        fcin.close();
                    }
                }catch(IOException ie){
                    ie.printStackTrace();
                    McHelper.log("资源释放异常", McHelper.MC);
                }
            } catch (FileNotFoundException e1) {
                McHelper.log("文件不存在,服务不启动", McHelper.MC);
                return;
            }
        } else {
            McHelper.log("SD卡未插入,服务不启动", McHelper.MC);
            return;
        }
    }

    /**
     * 启动网页浏览器
     *
     * @param context
     * @param locationUrl
     */
    public static void openUrl(Context context, String locationUrl) {
        Intent viewIntent = new Intent();
        viewIntent.setAction("android.intent.action.VIEW");
        viewIntent.setData(Uri.parse(locationUrl));
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(viewIntent);
    }

    /**
     * 启动指定app
     *
     * @param context
     */
    public static void launchApp(Context context, String actionContent) {
        try {
            JSONObject json = new JSONObject(actionContent);
            String packageName = json.getString("pn");
            String actionContentInner = json.getString(D);
            if (McHelper.isEmpty(packageName)) {
                return;
            }

            if (McHelper.isPackageInstalled(context, packageName)) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("mc_data",actionContentInner);
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e1) {
            return;
        }
    }

    /**
     * 服务是否在运行中
     *
     * @param context
     * @param intent
     */
    public static void ensureServiceRunning(Context context, Intent intent) {
        ActivityManager.RunningServiceInfo coreService = findCoreService(context);
        if (coreService == null) {
            //启动服务
            McHelper.log("消息服务未运行，即将启动消息服务", MC);
            Intent coreServiceIntent = new Intent();
            coreServiceIntent.setClass(context, MCCoreService.class);
            context.startService(coreServiceIntent);
        } else {
            McHelper.log("消息服务已经运行", MC);
            int checkVersionResult = checkVersion();

           if(checkVersionResult == 0 || checkVersionResult == 3){
                McHelper.log("运行服务为最新版本", MC);
                return;
            }else{
                McHelper.log("运行服务非最新版本", MC);
                //停止服务
                int i=0;
                for(;i<10;i++) {
                    if (canStopService()) {
                        break;
                    }
                    try {
                        Thread.sleep(1000l);
                        McHelper.log("运行服务正在获取消息，故暂时无法停止，请稍后!", MC);
                    } catch (InterruptedException e) {
                        McHelper.log("运行服务正在获取消息，故暂时无法停止，请稍后!", MC);
                    }
                }
                McHelper.log("停止运行服务", MC);

                Intent stopServiceIntent = new Intent(McConstants.STOP_SERVICE_ACTION);
                stopServiceIntent.setComponent(coreService.service);
                stopServiceIntent.addCategory(McConstants.PACKAGE_NAME);
                context.stopService(stopServiceIntent);
                    if (checkVersionResult != 1) {//版本比较出错时不再启动服务
                        //启动当前服务
                        McHelper.log("启动当前服务", MC);
                        Intent startCoreServiceIntent = new Intent();
                        startCoreServiceIntent.setClass(context, MCCoreService.class);
                        context.startService(startCoreServiceIntent);
                    }
                }
            }
    }

    public static void log(String msg, String tag) {
        if(D.equals(tag)) {
            System.out.println(msg);
        }else if(MC.equals(tag)){
            Log.d(McConstants.PACKAGE_NAME, msg);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            result = networkInfo.isAvailable();
        } else {
            McHelper.log("网络开关未打开", MC);
        }
        return result;
    }

    public static ActivityManager.RunningServiceInfo findCoreService(Context context) {
        ActivityManager.RunningServiceInfo coreService = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {
            if (serviceInfo.service.getClassName().equals(McConstants.CORE_SERVICE_CLASS)) {
                if (serviceInfo.started) {
                    coreService = serviceInfo;
                }
            }
        }
        return coreService;
    }

    /**
     * 检查对应包名的 应用程序是否安装.
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean result = false;

        if (packageName != null && !"".equals(packageName)) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return result;
    }
}
