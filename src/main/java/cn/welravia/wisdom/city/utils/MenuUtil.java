/*
 * Stores and reads the current city code and name in shared preferences under two fixed keys,
 * falling back to a caller's default when the stored value is empty. It also derives a province
 * code from the first two characters of a city code.
 */
package cn.welravia.wisdom.city.utils;

import android.content.Context;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 本地数据缓存工具类
 * 
 */
public class MenuUtil {

	/*
	 * 获取当前城市code
	 */
	public static String getCityCode(Context context) {
		return getCityCode(context, "");
	}

	/*
	 * 获取当前城市code
	 */
	public static String getCityCode(Context context, String defaultCode) {
		String cityCode = defaultCode;

		// With a null context, defaultCode is returned without reading preferences.
		if (context != null) {
			cityCode = SharedPreferencesUtil.getValue(context,
					"k_local_city_code");

			// An empty stored code also falls back to defaultCode.
			if (StringUtil.isEmpty(cityCode)) {
				cityCode = defaultCode;
			}
		}

		return cityCode;
	}

	/*
	 * 保存当前城市code
	 */
	public static void setCityCode(Context context, String cityCode) {
		SharedPreferencesUtil.setValue(context, "k_local_city_code", cityCode);
	}

	/*
	 * 保存当前城市名称
	 */
	public static void setCityName(Context context, String cityName) {
		SharedPreferencesUtil.setValue(context, "k_local_city_name", cityName);
	}

	/*
	 * 获取当前城市名称
	 */
	public static String getCityName(Context context) {
		return SharedPreferencesUtil.getValue(context, "k_local_city_name");
	}

	/*
	 * 获取当前城市名称
	 */
	public static String getCityName(Context context, String defaultName) {
		String cityName = getCityName(context);
		if (StringUtil.isEmpty(cityName)) {
			cityName = defaultName;
		}
		return cityName;
	}

	/*
	 * 获取当前省份id
	 */
	public static String getProviceCode(Context context) {
		// The default here is "", so an unset city code yields an empty province code.
		String cityCode = getCityCode(context);
		return getProvinceCode(context, cityCode);
	}

	/*
	 * 获取当前省份id
	 */
	public static String getProvinceCode(Context context, String cityCode) {
		String proviceCode = "";
		// A code of two characters or fewer gives ""; for example "330100" gives "33".
		if (!StringUtil.isEmpty(cityCode) && cityCode.length() > 2) {
			proviceCode = cityCode.substring(0, 2);
		}
		return proviceCode;
	}
}
