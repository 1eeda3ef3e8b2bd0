/*
 * Holds shared values and helpers: settings for calling an open-platform web API (endpoints,
 * return formats, signing methods, charsets and the time format and zone), four process-wide lists
 * of area, hot-city, global-eye and action records, and small utilities. The utilities downscale
 * image decoding by data size, measure the distance between two coordinates, find the mounted
 * external storage root, save the chosen city to preferences, hand a downloaded APK to the
 * installer, and write a global-eye record to the history table. Nothing here fills the lists.
 */
package com.welravia.zhcity.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;

import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class Constants {

    /**
     * 淘宝开放平台沙箱环境地址
     */
    public static final String SANDBOX_CONTAINER_URL = "http://container.api.tbsandbox.com/container";

    /**
     * 淘宝开放平台沙箱环境授权地址
     */
    public static final String SANDBOX_AUTHORIZE_URL = "http://open.taobao.com/isv/authorize.php";

    /**
     * 淘宝开放平台正式环境地址
     */
    public static final String PRODUCT_CONTAINER_URL = "http://container.open.taobao.com/container";

    /**
     * 淘宝开放平台正式环境授权地址
     */
    public static final String PRODUCT_AUTHORIZE_URL = "http://auth.open.taobao.com/";

    /**
     * 数据返回格式，XML
     */
    public static final String FORMAT_XML = "xml";

    /**
     * 数据返回格式，JSON
     */
    public static final String FORMAT_JSON = "json";

    /**
     * 请求签名方式 HMAC
     */
    public static final String SIGN_METHOD_HMAC = "hmac";

    /**
     * 请求签名方式 MD5
     */
    public static final String SIGN_METHOD_MD5 = "md5";

    /**
     * UTF-8 字符集
     */
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * GBK 字符集
     */
    public static final String CHARSET_GBK = "GBK";

    /**
     * 时间格式化串
     */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 中国时区
     */
    public static final String DATE_TIMEZONE = "GMT+8";

    /**
     * SDK版本
     */
    public static final String SDK_VERSION = "top-sdk-java-20120202";

    /**
     * Static, mutable and shared by every caller in the process; each list starts empty and
     * anything added stays until the process ends or a caller clears it.
     */
    public static List<AreaEntity> areasList = new ArrayList<AreaEntity>();

    public static List<AreaEntity> hotCityList = new ArrayList<AreaEntity>();

    public static List<GlobalEyeEntity> geyeList = new ArrayList<GlobalEyeEntity>();

    public static List<ActionEntity> actionList = new ArrayList<ActionEntity>();

    /**
     * 根据数据大小按比例缩小解码图片
     */
    public static Bitmap fitSizeImg(Long size, InputStream inputStream) {
        Bitmap bm = null;
        // A null stream, or a size below 1 byte, skips decoding, and the method returns null.
        if (inputStream != null && size >= 1l) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The sample size grows with the byte count. For example, 100000 bytes is at least
            // 51200 and below 307200, so inSampleSize is 4 and the bitmap is decoded at about a
            // quarter of its width and height. Anything of 1048576 bytes or more uses 10.
            if (size < 20480) {// 20k
                options.inSampleSize = 1;
            } else if (size < 51200) {// 50k
                options.inSampleSize = 2;
            } else if (size < 307200) {// 300k
                options.inSampleSize = 4;
            } else if (size < 819200) {// 800k
                options.inSampleSize = 6;
            } else if (size < 1048576) {// 1M
                options.inSampleSize = 8;
            } else {
                options.inSampleSize = 10;
            }
            bm = BitmapFactory.decodeStream(inputStream, new Rect(0, 0, 30, 30), options);
        }
        return bm;
    }

    /**
     * 起止点两点的经纬度之间的距离（米）
     */
    public static float getDistance(double lat1, double lon1, double lat2, double lon2) {
        // The provider name only labels the Location objects. distanceTo then returns the distance
        // in metres between the two points.
        Location l1 = new Location("gps");
        Location l2 = new Location("gps");

        l1.setLatitude(lat1);
        l1.setLongitude(lon1);

        l2.setLatitude(lat2);
        l2.setLongitude(lon2);

        return l1.distanceTo(l2);
    }

    /**
     * sd卡根目录，不存在时返回空串
     */
    public static final String getSDPath() {
        File sdDir = null;
        // Any state other than mounted, such as read-only or removed, leaves sdDir null, so the
        // method returns an empty string.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        if (sdDir == null) {
            return "";
        }
        return sdDir.toString();
    }

    /**
     * sdcard是否存在
     */
    public static final boolean checkSDCardExist() {
        // True only when the storage path is non-empty after trimming, which getSDPath gives only
        // while external storage is mounted.
        return getSDPath() != null && !getSDPath().trim().equals("");
    }

    public static void saveCityIdAndName(String cityId, String cityName, Context context) {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(context);
        // Whatever reads the current city back must use these same two keys: one for the city id
        // and one for the city name.
        mySharedPreferences.saveConfig("Current_City_Code", cityId);
        mySharedPreferences.saveConfig("Current_City", cityName);
    }

    public static void installUpdateApkFile(Context context, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK must already sit at the top of external storage. When storage is not mounted,
        // getSDPath returns an empty string, so the path becomes "/" plus fileName.
        Uri uri = Uri.fromFile(new File(Constants.getSDPath() + "/" + fileName));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void insertHistoryTable(Context context, GlobalEyeEntity geye) {
        // The helper is closed in every case, including when geye is null and nothing is inserted.
        DatebaseHelp dbHelp = new DatebaseHelp(context, true);
        if (geye != null) {
            dbHelp.insertIntoHistoryTable(geye);
        }
        dbHelp.close();
    }

}
