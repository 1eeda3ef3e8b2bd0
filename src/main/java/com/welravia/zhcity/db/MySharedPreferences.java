/*
 * Wraps a single private Android SharedPreferences file, named by perfer_name, behind typed read
 * and save methods keyed by the string constants declared below. Every call reopens the store
 * through the held Context, so instances cache nothing of their own and all of them see the same
 * values. Saves write one key and call commit, which writes to disk before returning. Reads return
 * a fallback when the key is missing.
 */
package com.welravia.zhcity.db;

import android.content.Context;
import android.content.SharedPreferences.Editor;

public class MySharedPreferences {
	
	/**
	 * Used only to open the preferences file; whatever Context is passed stays referenced for as
	 * long as this object lives.
	 */
	private Context mContext;
	/**
	 * Renaming this file name makes every read fall back to its default, because values saved
	 * under the old name are no longer opened.
	 */
	public static final String perfer_name = "SurfingScene_prefenrences";
	
	public static final String IS_AUTO_LOGIN = "IS_AUTO_LOGIN";
	public static final String LOGIN_USER_NAME = "LOGIN_USER_NAME";
	public static final String LOGIN_USER_AREA = "LOGIN_USER_AREA";
	public static final String LOGIN_USER_PASSWORD = "LOGIN_USER_PASSWORD";
	
	
	public static final String BEGIN_DATE_KEY = "BEGIN_DATE_KEY";
	public static final String END_DATE_KEY = "END_DATE_KEY";
	public static final String DATE_FLOW_TIPS = "DATE_FLOW_TIPS";
	public static final String Current_City = "Current_City";
	public static final String Current_Address = "Current_Address";
	public static final String Current_City_Latitude = "Current_City_Latitude";
	public static final String Current_City_Longitude = "Current_City_Longitude";
	public static final String Current_City_Code = "Current_City_Code";
	//push
	public static final String PUSH_FIRST_KEY = "PUSH_FIRST_KEY";
	public static final String LAST_PUSH_DATE = "LAST_PUSH_DATE";
	public static final String PUSH_NOTIC_COUNT = "PUSH_NOTIC_COUNT";
	public static final String PUSH_GEYE_COUNT = "PUSH_GEYE_COUNT";
	public static final String PUSH_ACTION_COUNT = "PUSH_ACTION_COUNT";
	public static final String Video_Format = "Video_Format";
	
	
	
	

	public MySharedPreferences(Context mContext){
		this.mContext = mContext;
	}
	
	public boolean getBooleanConfig(String key,
			boolean defaultValue) {
		return mContext.getSharedPreferences(perfer_name,
				Context.MODE_PRIVATE).getBoolean(key, defaultValue);
	}
	
	/**
	 * A missing key yields the empty string, so callers cannot tell an unset key from a saved
	 * empty value.
	 */
	public  String getConfig(String key) {
		return mContext.getSharedPreferences(perfer_name,
				Context.MODE_PRIVATE).getString(key, "");
	}
	
	public  float getFloatConfig(String key) {
		return mContext.getSharedPreferences(perfer_name,
				Context.MODE_PRIVATE).getFloat(key, 0);
	}

	
	/**
	 * Missing keys read as 0; use the two-argument overload when 0 is a meaningful stored value.
	 */
	public int getIntConfig(String key){
		return mContext.getSharedPreferences(perfer_name,
				Context.MODE_PRIVATE).getInt(key, 0);
	}
	
	public int getIntConfig(String key, int defaultValue) {
		return mContext.getSharedPreferences(perfer_name,Context.MODE_PRIVATE)
				.getInt(key, defaultValue);
	}
	
	public void saveBooleanConfig(String key, boolean value) {
		Editor edit = mContext.getSharedPreferences(perfer_name,
				Context.MODE_PRIVATE).edit();
		edit.putBoolean(key, value).commit();
	}
	
	public void saveConfig(String key, String value) {
		Editor edit = mContext.getSharedPreferences(perfer_name,
				Context.MODE_PRIVATE).edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	
	/**
	 * The boxed value is unboxed for putFloat, so passing null throws NullPointerException before
	 * anything is written.
	 */
	public void saveFloatConfig(String key, Float value) {
		Editor edit = mContext.getSharedPreferences(perfer_name,
				Context.MODE_PRIVATE).edit();
		edit.putFloat(key, value).commit();
	}

	public void saveIntConfig(String key, int value) {
		Editor edit = mContext.getSharedPreferences(perfer_name,
				Context.MODE_PRIVATE).edit();
		edit.putInt(key, value);
		edit.commit();
	}


}
