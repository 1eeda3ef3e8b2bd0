/*
 * Stand-in for the video-record library (com.quatevex.libvideorecord), whose code can't be had: a plain
 * stand-in that drives "the camera". startRecord hands the recording to the system capture intent
 * (MediaStore.ACTION_VIDEO_CAPTURE), writing to one file in the app's files folder; startUpload posts that
 * file with the mobile to the replacement server ("libvideorecord/upload" under the server root), or says
 * there is nothing recorded yet.
 */
package com.quatevex.libvideorecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.welravia.config.BaseConfig;

public class SzyVideoRecord {

	/** The file a recording goes to and an upload is read from. */
	public static File videoFile(Activity activity) {
		return new File(activity.getFilesDir(), "szy_video.mp4");
	}

	public void startRecord(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile(activity)));
		activity.startActivity(intent);
	}

	public void startUpload(final Activity activity, final String mobile) {
		final File file = videoFile(activity);
		if (!file.isFile() || file.length() == 0) {
			Toast.makeText(activity, "no video recorded", Toast.LENGTH_SHORT).show();
			return;
		}
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(BaseConfig.GET_SERVER_ROOT_URL()
							+ "libvideorecord/upload?mobile=" + URLEncoder.encode(mobile, "UTF-8") + "&name="
							+ URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "video/mp4");
					OutputStream out = conn.getOutputStream();
					InputStream in = new FileInputStream(file);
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
}
