/*
 * Posts status-bar notifications for APK downloads. showDownloadProgress shows localized progress
 * text, and showDownloadComplete posts a notice that opens the package installer on the downloaded
 * file when tapped. Both methods load the localized string map on first use and post under the
 * caller's notifyId, so reusing one id makes the completion notice replace the progress notice.
 */
package com.quanelin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.Map;

public class DownloadNotifier {
	
	private Map strings;
	private NotificationManager notificationManager;
	public Notification notification;
	private Context  context;
	private String downloadDir;
	/**
	 * This field is static, so each new notifier resets the timestamp that every progress
	 * notification shows.
	 */
	private static long startTime;
	@SuppressWarnings("static-access")
	public DownloadNotifier(Context context)
	{
		this.context = context;
		this.startTime = System.currentTimeMillis(); 
	}

	public void showDownloadProgress(View view,String title ,int notifyId,String progressText)
	{
	    // An empty map is fetched again on the next call.
	    if(strings==null || strings.size()==0)
	    {
	      strings = AppConnect.getLocalizedStrings(context);
	    }
		
		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = (CharSequence)strings.get("downloading");
		// Using the construction time keeps the same timestamp across repeated progress updates.
		notification.when = startTime;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent();		
		// The intent names no target, and FLAG_CANCEL_CURRENT replaces any earlier pending intent
		// with request code 100.
		PendingIntent contentIntent = PendingIntent.getActivity(context,100,intent, PendingIntent.FLAG_CANCEL_CURRENT);	
		// progressText is appended right after the localized prefix, e.g. "45%".
		notification.setLatestEventInfo(context, title, (String)strings.get("finish_download")
				+ progressText, contentIntent);       
	      
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notifyId, notification);
	}
	
	public void showDownloadComplete(View view,String fileName,int notifyId,String fileDir,String contentText)
	{
		 if(strings==null || strings.size()==0)
		 {
		    strings = AppConnect.getLocalizedStrings(context);
		 }
		 this.downloadDir = fileDir;
		 
	      notification = new Notification();
	      notification.icon = android.R.drawable.stat_sys_download_done;
	      notification.tickerText = "";
	      notification.when = System.currentTimeMillis();
	      notification.defaults = Notification.DEFAULT_SOUND;
	      notification.flags = Notification.FLAG_AUTO_CANCEL; 
	      Intent intent = new Intent();		
	      intent.setAction(Intent.ACTION_VIEW);
	      
	      // Install from external storage when mounted, otherwise from internal app storage
	      String state = Environment.getExternalStorageState();
	      if(state.equals(Environment.MEDIA_MOUNTED))
	      {
	        // fileDir is concatenated directly, so it must end with a path separator.
	        intent.setDataAndType(Uri.fromFile(new File(downloadDir + fileName)),"application/vnd.android.package-archive");
	      }
	      else
	      {
	    	// getFileStreamPath resolves fileName inside the app's private files directory.
	    	intent.setDataAndType(Uri.fromFile(context.getFileStreamPath(fileName)),"application/vnd.android.package-archive");
	      }
	      PendingIntent contentIntent = PendingIntent.getActivity(context, 100, intent, 0);	      
	      notification.setLatestEventInfo(context, fileName, contentText, contentIntent);       
	      
	      notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	      notificationManager.notify(notifyId, notification);
	}
}
