package com.quanelin;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

/**
 * apk下载: 进度与完成通知(DownloadNotifier), 断网时记录(ConnectivityRetryReceiver)
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

	static boolean installStarted;

	private final Context context;
	private final WebView webView;
	private final String fileName;
	private final String fileDir;
	private final DownloadNotifier notifier;
	private final ConnectivityRetryReceiver retryReceiver = new ConnectivityRetryReceiver();

	public DownloadTask(Context context, WebView webView, String url) {
		this.context = context;
		this.webView = webView;
		this.fileName = url.substring(url.lastIndexOf('/') + 1);
		this.fileDir = Environment.getExternalStorageDirectory() + "/download/";
		this.notifier = new DownloadNotifier(context);
	}

	@Override
	protected void onPreExecute() {
		DownloadHelper.networkInterrupted = false;
		context.registerReceiver(retryReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected Boolean doInBackground(String... urls) {
		HttpResponse response = new AdUrlHandler(context).sendRequest(urls[0], null, null);
		if (response == null || response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			return false;
		}
		// SD卡不可用时存到应用目录, 与 DownloadNotifier 的安装路径一致
		File file = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? new File(fileDir + fileName) : context.getFileStreamPath(fileName);
		file.getParentFile().mkdirs();
		HttpEntity entity = response.getEntity();
		long total = entity.getContentLength();
		long done = 0;
		int shown = -1;
		try (InputStream in = entity.getContent(); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int count;
			while (!DownloadHelper.networkInterrupted && (count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				done += count;
				retryReceiver.setRecord(fileName, done, total, urls[0], 0);
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				if (percent / 10 != shown) {
					shown = percent / 10;
					publishProgress(percent);
				}
			}
		} catch (Exception e) {
			return false;
		}
		return !DownloadHelper.networkInterrupted;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		notifier.showDownloadProgress(webView, fileName, fileName.hashCode(), values[0] + "%");
	}

	@Override
	protected void onPostExecute(Boolean success) {
		try {
			context.unregisterReceiver(retryReceiver);
		} catch (IllegalArgumentException e) {
			// 断网时已自行注销
		}
		Map strings = AppConnect.getLocalizedStrings(context);
		if (success) {
			notifier.showDownloadComplete(webView, fileName, fileName.hashCode(), fileDir,
					(String) strings.get("click_to_install"));
		} else {
			Toast.makeText(context, (CharSequence) strings.get("failed_to_download"), Toast.LENGTH_SHORT).show();
		}
	}
}
