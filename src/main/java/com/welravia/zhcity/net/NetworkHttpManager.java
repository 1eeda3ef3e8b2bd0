/*
 * Static checks of the device's network state that decide how connections are routed. They report
 * whether a system proxy is set, whether any Wi-Fi network is connected, whether any network is
 * active, and whether the current Wi-Fi has one fixed name.
 */
package com.welravia.zhcity.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;

public class NetworkHttpManager {

	public static boolean isChinaNetWifi(Context context) {
		// Lowercases the SSID before an exact comparison, so a name that differs only in letter
		// case still matches.
		return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getSSID().toLowerCase().equals("chinanet");
	}

	public static boolean isWap() {
		return Proxy.getDefaultHost() != null;
	}

	/**
	 * 判断当前网络是否是WIFI
	 * 
	 * @param context
	 *            Activity or Application
	 * @return wifi ? true : false
	 */
	public static boolean isWiFiActive(Context context) {
		
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getApplicationContext().getSystemService( Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {

			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				// Scans every network rather than only the active one, so a connected Wi-Fi counts
				// even when it is not the active network.
				for (int i = 0; i < info.length; i++) {
					if (info[i].getType() == ConnectivityManager.TYPE_WIFI) {
						if (info[i].isConnected()){	
							return true;
						}
					}
				}
			}
		}
		return false;
	}
 

	public static boolean isNetworkAvailable(Activity activity) {
		Context context = activity.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null)
			return false;

		return true;
	}

}
