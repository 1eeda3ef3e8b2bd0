/*
 * Holds shared settings for the photo-sharing feature: comment page sizes, storage folders built
 * under the SD card root, a connection timeout, preference keys, and a lookup of the current
 * category ID from shared preferences.
 */
package cn.welravia.external.common;

import android.content.Context;

import cn.welravia.wisdom.tools.SdCardTool;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

public class ShootConstants {

	public final static int COMMENTS_COUNT = 10;// 拍客评论固定返回页数
	public final static int SNAPSHOT_COMMENTS_COUNT = 5;// 拍客首页拍照主题评论条数
	public final static String SNAPSHOT_REQUEST_COUNT = "6";// 拍客首页拍照主题大数据量
	
	/**
	 * Evaluated once when the class is initialized, so the derived folder paths below keep
	 * whatever SD card path was reported at that moment.
	 */
	public final static String SHOOT_SD_ROOT = SdCardTool.getSdcardDir() + "/wisdomcity/";
	public final static String SHOOT_IMAGE_TEMP = SHOOT_SD_ROOT + "shoot/temp/";
	public final static String SHOOT_IMAGE_URL = SHOOT_SD_ROOT + "shoot/img/";
	public final static String SHOOT_SAVE_URL = SHOOT_SD_ROOT + "shoot/save/";
	/**
	 * Milliseconds; not final, so other code can change it at run time.
	 */
	public static int CONN_TIMEOUT = 10 * 1000;
	public final static String ACTIONCATEGORY = "ACTIONCATEGORY";
	// 拍照图片上传
	public final static String SHOOT_FILE_NAME = "send.jpg";
	public final static String MOBILE = "shoot_mobile";
	public final static String CITYCODE = "shoot_citycode";

	/**
	 * 获取栏目ID，未设置时取菜单ID
	 */
	public static String getItemId(Context context) {
		// Falls back to the stored menu ID only when the category value is empty; if neither key
		// is set, the second lookup's result is returned as it is.
		String itemId = SharedPreferencesUtil.getValue(context, ACTIONCATEGORY);
		if (StringUtil.isEmpty(itemId)) {
			itemId = SharedPreferencesUtil.getValue(context,
					"k_icity_menuid");
		}
		return itemId;
	}
}
