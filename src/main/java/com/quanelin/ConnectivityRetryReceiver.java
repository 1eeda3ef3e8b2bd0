/*
 * Saves the current download's progress when a connectivity broadcast arrives while the device is
 * offline. It sets DownloadHelper.networkInterrupted and adds the file name to a ";"-separated
 * list in shared preferences. It also writes a record line to a .txt cache file named after the
 * download. setRecord must be called first, because the fields it fills are the data that gets
 * saved.
 */
package com.quanelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;

public class ConnectivityRetryReceiver extends BroadcastReceiver {
	private String fileName;
	private float downloadedBytes;
	private float totalBytes;
	private String url;   //地址
	private int status;


	/**
	 * @Description:保存当前的下载记录信息
	 * @Title: setRecord
	 */
	protected void setRecord(String fileName,float downloadedBytes,float totalBytes,String url,int status){
		this.fileName=fileName;
		this.downloadedBytes=downloadedBytes;
		this.totalBytes=totalBytes;
		this.url=url;
		this.status=status;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Only connectivity broadcasts are handled, and only the disconnected state saves
			// anything; a reconnect is ignored.
			if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				//网络断开时保存下载记录
				if(!new SDKUtils(context).isConnect()){
					//把本地的配置信息存入到配置文件中
					String data=fileName+";"+downloadedBytes+";"+totalBytes+";"+url+";"+status+";";
					DownloadHelper.networkInterrupted=true;
					SharedPreferences preferences = context.getSharedPreferences("DownloadDate",
		                Activity.MODE_PRIVATE);
					String local_filename = preferences.getString("download_filename", "");
					 // The duplicate check is a substring match on the stored list. A file name
					 // already in the list, or one contained in a longer stored name, is not saved
					 // again.
					 if(!"".equals(fileName)&&(SDKUtils.isNull(local_filename)||!local_filename.contains(fileName))) {
						 Editor editor = preferences.edit();
						 editor.putString("download_filename", local_filename+fileName+";");
						 editor.commit();

						 //写入本地
						 SDKUtils utils = new SDKUtils(context);

						 // The record file swaps the extension, so "app.apk" becomes "app.txt". A
						 // name without a "." makes substring throw, and the outer catch then
						 // skips unregistering.
						 String recordFileName=fileName.substring(0, fileName.lastIndexOf("."))+".txt";

						 utils.saveDataToLocal(data, recordFileName, "/Android/data/cache/downloadCache",
								 false);
					 }
					//注销广播
					context.unregisterReceiver(this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


}
