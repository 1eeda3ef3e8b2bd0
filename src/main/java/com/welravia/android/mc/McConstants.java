package com.welravia.android.mc;

import java.util.HashMap;

public class McConstants {

    public static final String BIND_USER_PARAM = "action=bindUser";

    public static final String INIT_PARAM = "action=init";

    public static final String REGISTER_PARAM = "action=register";

    public static final String DESTROY_APP_PARAM = "action=destroyApp";

    public static final String PUSH_MSG_PARAM = "action=pushMsg";

    public static final String CLIENT_CHAT_PARAM = "action=iClientChat";

    public static final String HEARTBEAT_PARAM = "action=heartBeat";

    public static final String DATA_DIR = "/data";

    public static final String SYNC_FILE_NAME = "syschronization.txt";

    public static final String BOOT_COMPLETED_INTENT = "android.intent.action.BOOT_COMPLETED";

    public static final String BOOT_COMPLETED_ACTION = "android.intent.action.BOOT_COMPLETED";

    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    public static final String CONNECTIVITY_CHANGE_INTENT = "android.net.conn.CONNECTIVITY_CHANGE";

    public static final String START_SERVICE_ACTION = "com.welravia.android.mc.service.start";

    public static final String STOP_SERVICE_ACTION = "com.welravia.android.mc.service.stop";

    public static final String APP_START_ACTION = "com.welravia.android.mc.service.APP_START";

    /**
     * app启动意图
     */
    public static final String APP_START_ACTION_ALT = "com.welravia.android.mc.APP_START";


    public static final String RECEIVE_ACTION = "com.welravia.android.mc.RECEIVE";

    public static final String RECEIVE_INTENT = "com.welravia.android.mc.RECEIVE";

    public static final String CORE_SERVICE_CLASS = "com.welravia.android.mc.MCCoreService";

    public static final String PACKAGE_NAME = "com.welravia.android.mc";

    public static final String APP_ID = "MC00000001";

    public static final String SERVER_URL = System.getProperty("wisdom.server.root", "http://127.0.0.1:18080/") + "mcpush/app/mc.do?";

    public static final long MAX_FILE_SIZE = 1024 * 1024;//最大空间

    public static final long HEARTBEAT_INTERVAL = 1000 * 60 * 5;//5分钟

    public static final long ONE_MINUTE_MILLIS = 60 * 1000;

    public static final String PACKAGE_ID = "com.welravia.android.mc";

    public static final String SDK_VERSION = "v1.5";

    public static final String INTENT_SERVICE_SUFFIX = ".MCIntentService";

    public static final String INTENT_SERVICE_NAME = "MCIntentService";

    public static final String TARGET_APP_PACKAGE = "com.welravia.android.mc.app";

    public static final String NOTIFICATION_CLICK_ACTION = "com.welravia.android.mc.service.NOTIFICATION_CLICK";

    public static final String TMP_FILE_NAME = "mc_tmp.txt";

    public static final String TMP_BACKUP_FILE_NAME = "mc_tmp_back.txt";

    public static final String CONFIG_FILE_NAME = "mcconfig.ini";

    public static final String RUN_INTENT_SERVICE = "runIntentService";

    public static final String PACKAGE_NAME_MAIN = "com.welravia.android.mc";

    public static final String IS_CAN_STOP_KEY = "IsCanStop";

    public static final String VERSION_KEY = "version";

    public static final String CLIENT_ID_KEY = "clientID";

    public static final int MSG_WHAT_SHOW = 10002;

    public static final int INTENT_ACTION_NONE = 0;

    //消息体 key 映射
    public static final HashMap<String, String> KEY_MAP = new HashMap<String, String>();

    static {
        KEY_MAP.put("IMEI", "imei");
        KEY_MAP.put("IMSI", "imsi");
        KEY_MAP.put("MDN", "mdn");
        KEY_MAP.put("mVersion", "v");
        KEY_MAP.put("ApplicationID", "aid");
        KEY_MAP.put("deviceModel", "dm");
        KEY_MAP.put("systemVersion", "sv");
        KEY_MAP.put("screenResolution", "sr");

        KEY_MAP.put("ClientID", "cid");
        KEY_MAP.put("packageName", "pn");
        KEY_MAP.put("deviceToken", "dt");

        KEY_MAP.put("MsgCount", "mc");
        KEY_MAP.put("Interval", "iv");
        KEY_MAP.put("restCount", "rc");
        KEY_MAP.put("data", "d");
        KEY_MAP.put("MsgArr", "ma");

        KEY_MAP.put("Report", "rp");
        KEY_MAP.put("userId", "uid");
        KEY_MAP.put("result", "r");
        KEY_MAP.put("ViewType", "vt");
        KEY_MAP.put("Sound", "s");
        KEY_MAP.put("Action", "ac");
        KEY_MAP.put("ActionContent", "act");
        KEY_MAP.put("Result", "r");

        KEY_MAP.put("MsgIDArr", "mida");
        KEY_MAP.put("MsgID", "mid");
        KEY_MAP.put("Msg", "msg");

    }

    public static void main(String[] args) {
        McHelper.log("任务开始", "mc");
    }
}
