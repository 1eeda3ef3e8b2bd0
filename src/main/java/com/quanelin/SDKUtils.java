package com.quanelin;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

/**
 * SDK工具: 网络状态, 拨号, 浏览器, 本地保存, 广告宽度
 */
public class SDKUtils {

	Context context;
	View adContainer;
	ViewGroup parentLayout;

	public SDKUtils(Context context) {
		this.context = context;
	}

	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 用系统浏览器打开 */
	void openUrlByBrowser(String browser, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 当前接入点是否为wap (cmwap/ctwap/uniwap) */
	boolean isCmwap() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.getExtraInfo() != null && info.getExtraInfo().toLowerCase().contains("wap");
	}

	void callTel(String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	boolean isConnect() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 写入SD卡下的 dir/fileName */
	void saveDataToLocal(String data, String fileName, String dir, boolean append) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return;
		}
		File folder = new File(Environment.getExternalStorageDirectory() + dir);
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, fileName), append)) {
			out.write(data.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	int initAdWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
