package com.quanelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import localserver.ReplacementServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web banner loads from the SDK's server, sizes itself, collapses on error, and routes its links. */
@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

	private Activity activity;
	private WebView web;
	private WebViewClient client;

	@BeforeClass
	public static void server() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void banner() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout parent = new LinearLayout(activity);
		activity.setContentView(parent);
		new AdView(activity, parent);
		web = (WebView) parent.getChildAt(0);
		client = shadowOf(web).getWebViewClient();
	}

	private Intent route(String url) {
		client.shouldOverrideUrlLoading(web, url);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void sizesOnLoadAndCollapsesOnError() {
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppConnect.SERVICE_URL + "webad/ad?app_id="));
		client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, web.getLayoutParams().width);
		assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, web.getLayoutParams().height);
		client.onReceivedError(web, -2, "unreachable", shadowOf(web).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, web.getLayoutParams().height);
	}

	@Test
	public void routesTelWtaiMarketAndLoadLinks() throws Exception {
		assertEquals("tel:12345", route("tel:12345").getData().toString());
		Intent wtai = route("wtai://wp/mc;67890");
		assertEquals(Intent.ACTION_DIAL, wtai.getAction());
		assertEquals("tel:67890", wtai.getData().toString());
		assertEquals("market://details?id=com.example.bus", route("market://search?id=com.example.bus").getData().toString());
		String download = ReplacementServer.start().root() + "download/citybus.apk";
		assertNull(route("load://com.example.bus;" + download));
		assertEquals(download, shadowOf(web).getLastLoadedUrl());
	}
}
