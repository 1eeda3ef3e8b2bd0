package com.quanelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** When the network drops during a download, the first record is kept in the preferences and on the sd card. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityRetryReceiverTest {

	@Test
	public void savesTheFirstRecordWhenTheNetworkDrops() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ConnectivityRetryReceiver receiver = new ConnectivityRetryReceiver();
		receiver.setRecord("citybus.apk", 8192, 20480, "http://127.0.0.1/download/citybus.apk", 0);
		app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(DownloadHelper.networkInterrupted);
		assertEquals("citybus.apk;", app.getSharedPreferences("DownloadDate", 0).getString("download_filename", ""));
		File record = new File(Environment.getExternalStorageDirectory(), "Android/data/cache/downloadCache/citybus.txt");
		assertEquals("citybus.apk;8192.0;20480.0;http://127.0.0.1/download/citybus.apk;0;", new String(Files.readAllBytes(record.toPath()), "UTF-8"));
		for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			assertTrue(wrapper.getBroadcastReceiver() != receiver);
		}
	}
}
