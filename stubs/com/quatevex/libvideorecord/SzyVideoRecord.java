/*
 * Stand-in for the video-record library (com.quatevex.libvideorecord), whose code can't be had: a plain
 * stand-in that drives "the camera". startRecord hands the recording to the system capture intent
 * (MediaStore.ACTION_VIDEO_CAPTURE), which keeps the video among the device's videos; startUpload posts the
 * newest of those videos with the mobile to the replacement server ("libvideorecord/upload" under the
 * server root), or says there is nothing recorded yet.
 */
package com.quatevex.libvideorecord;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.welravia.config.BaseConfig;

public class SzyVideoRecord {

	public void startRecord(Activity activity) {
		activity.startActivity(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
	}

	public void startUpload(final Activity activity, final String mobile) {
		final Uri video = newestVideo(activity);
		if (video == null) {
			Toast.makeText(activity, "no video recorded", Toast.LENGTH_SHORT).show();
			return;
		}
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(BaseConfig.GET_SERVER_ROOT_URL()
							+ "libvideorecord/upload?mobile=" + URLEncoder.encode(mobile, "UTF-8") + "&name="
							+ URLEncoder.encode(video.getLastPathSegment(), "UTF-8")).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "video/mp4");
					OutputStream out = conn.getOutputStream();
					InputStream in = activity.getContentResolver().openInputStream(video);
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					in.close();
					out.close();
					boolean ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
					conn.disconnect();
					return ok;
				} catch (Exception e) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				Toast.makeText(activity, ok ? "video uploaded" : "video upload failed", Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}

	/** The newest video the camera kept, or null. */
	private static Uri newestVideo(Activity activity) {
		Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media._ID }, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					cursor.getLong(0)) : null;
		} finally {
			cursor.close();
		}
	}
}
