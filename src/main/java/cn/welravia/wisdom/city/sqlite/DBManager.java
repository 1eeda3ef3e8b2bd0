package cn.welravia.wisdom.city.sqlite;

import android.content.Context;

/**
 * 全应用共用一个数据库帮助类
 */
public class DBManager {

	private static DBHelper helper;

	private static Context helperContext;

	public static synchronized DBHelper getHelper(Context context) {
		Context appContext = context.getApplicationContext();
		if (helper == null || helperContext != appContext) {
			helper = new DBHelper(appContext);
			helperContext = appContext;
		}
		return helper;
	}
}
