package com.quanelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import localserver.ReplacementServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The offers screen loads its page; an apk already downloaded is offered for install, in the device's language. */
@RunWith(RobolectricTestRunner.class)
public class OffersWebViewTest {

	@BeforeClass
	public static void server() throws Exception {
		ReplacementServer.start();
	}

	private OffersWebView open(String url) {
		Intent intent = new Intent().putExtra("URL", url);
		return Robolectric.buildActivity(OffersWebView.class, intent).setup().get();
	}

	@Test
	@Config(qualifiers = "zh")
	public void loadsThePageAndOffersInstallOfAnExistingApk() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File apk = new File(Environment.getExternalStorageDirectory(), "download/citybus.apk");
		apk.getParentFile().mkdirs();
		new FileOutputStream(apk).close();
		String page = ReplacementServer.start().root() + "action/offers";
		OffersWebView offers = open(page);
		assertEquals(page, shadowOf(offers.webView).getLastLoadedUrl());

		String link = ReplacementServer.start().root() + "download/citybus.apk";
		shadowOf(offers.webView).getWebViewClient().shouldOverrideUrlLoading(offers.webView, link);
		shadowOf(offers.webView).getDownloadListener().onDownloadStart(link, "", "", "application/vnd.android.package-archive", 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(offers).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void aDownloadWithoutAddressClosesTheScreen() throws Exception {
		OffersWebView offers = open(ReplacementServer.start().root() + "action/offers");
		shadowOf(offers.webView).getDownloadListener().onDownloadStart("", "", "", "", 0);
		assertEquals("The url of download is wrong!", ShadowToast.getTextOfLatestToast());
		assertTrue(offers.isFinishing());
	}
}
