/*
 * Stand-in for the app's wrapper over the map vendor's location SDK (the device's position can't be had here).
 * The position comes from the setting "wisdom.location" (system property): "cityCode,cityName[,lat,lng]",
 * e.g. "440300,深圳市,22.54,114.05". Unset: no position is reported, as when location fails.
 */
package cn.welravia.wisdom.lbs;

import android.content.Context;

import cn.welravia.wisdom.city.changecity.location.LocationInfoMgr;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

public class LBSLocationClient {

	private static LBSLocationClient mInstance;

	private Context mContext;

	private LBSLocationClient(Context context) {
		this.mContext = context.getApplicationContext();
	}

	public static synchronized LBSLocationClient getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new LBSLocationClient(context);
		}
		return mInstance;
	}

	/** Reports the configured position to LocationInfoMgr (and stores lat/lng). */
	public void startLocationService() {
		String setting = System.getProperty("wisdom.location", "");
		String[] parts = setting.split(",");
		if (parts.length < 2) {
			return;
		}
		if (parts.length >= 4) {
			SharedPreferencesUtil.setValue(mContext, "k_location_lat", parts[2].trim());
			SharedPreferencesUtil.setValue(mContext, "k_location_lng", parts[3].trim());
		}
		CityEntity city = new CityEntity();
		city.setCity_code(parts[0].trim());
		city.setCity_name(parts[1].trim());
		LocationInfoMgr.getInstance().setCityEntity(city);
	}

	public void stopLocationService() {
	}
}
