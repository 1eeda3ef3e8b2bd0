package cn.welravia.wifi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.welravia.wifi.activity.WifiFloatTimeShowActivity;

/**
 * WLAN登录计时服务:记录登录时间,每次启动时弹出已登录时长的悬浮框
 */
public class WifiShowTimeService extends Service {

	private long loginTime = 0;// 登录时间

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (loginTime == 0) {
			loginTime = System.currentTimeMillis();
		}
		long seconds = (System.currentTimeMillis() - loginTime) / 1000;
		Intent show = new Intent(this, WifiFloatTimeShowActivity.class);
		show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		show.putExtra("hour", (int) (seconds / 3600));
		show.putExtra("minute", (int) (seconds / 60 % 60));
		show.putExtra("second", (int) (seconds % 60));
		startActivity(show);
		return START_STICKY;
	}
}
