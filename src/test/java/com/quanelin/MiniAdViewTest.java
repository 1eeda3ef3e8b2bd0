package com.quanelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import localserver.ReplacementServer;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The banner activates the SDK, shows the served ad and refreshes it; a click opens the offers screen or downloads the apk. */
@RunWith(RobolectricTestRunner.class)
public class MiniAdViewTest {

	private Activity activity;
	private LinearLayout parent;

	@BeforeClass
	public static void server() throws Exception {
		ReplacementServer.start();
	}

	@After
	public void finish() {
		activity.finish();
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 5000; !condition.call(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The first banner shows when the view is made, focused or not; then a focused host refreshes the banner by
	 * itself, an unfocused one only shows what it is handed.
	 */
	private MiniAdView banner(boolean focused) throws Exception {
		activity = focused ? Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get()
				: Robolectric.buildActivity(Activity.class).create().get();
		parent = new LinearLayout(activity);
		activity.setContentView(parent);
		MiniAdView view = new MiniAdView(activity, parent);
		waitFor(() -> view.adText.getText().length() > 0);
		return view;
	}

	@Test
	public void activatesShowsAndRefreshesTheBanner() throws Exception {
		MiniAdView.refreshInterval = 1;
		MiniAdView.lastShowTime = 0;
		MiniAdView view = banner(true);
		waitFor(() -> view.adText.getText().length() > 0);
		String first = view.adText.getText().toString();
		assertEquals(view.adLayout, parent.getChildAt(0));
		assertNotNull(((ImageView) ((LinearLayout) view.adLayout).getChildAt(0)).getDrawable());
		waitFor(() -> !first.equals(view.adText.getText().toString()));
		assertEquals("cn.welravia.wisdom.city", ReplacementServer.start().last("/action/connect/active").param("app_id"));
	}

	@Test
	public void clickOnWebAdOpensTheOffersScreen() throws Exception {
		MiniAdView view = banner(false);
		String url = ReplacementServer.start().root() + "action/offers";
		view.getDisplayAdResponse(null, "offers", url, "");
		shadowOf(Looper.getMainLooper()).idle();
		view.adLayout.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(OffersWebView.class.getName(), started.getComponent().getClassName());
		assertEquals(url, started.getStringExtra("URL"));
	}

	@Test
	public void clickOnApkAdDownloadsWithNotification() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MiniAdView view = banner(false);
		view.getDisplayAdResponse(null, "bus", ReplacementServer.start().root() + "download/citybus.apk", "");
		shadowOf(Looper.getMainLooper()).idle();
		view.adLayout.performClick();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty()
				&& shadowOf(manager).getAllNotifications().get(0).icon == android.R.drawable.stat_sys_download_done);
		Notification done = shadowOf(manager).getAllNotifications().get(0);
		assertTrue(shadowOf(done.contentIntent).getSavedIntent().getData().getPath().endsWith("/download/citybus.apk"));
		assertEquals(20480, new File(Environment.getExternalStorageDirectory(), "download/citybus.apk").length());
	}

	@Test
	public void contentThatIsNotXmlIsAnError() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).create().get();
		List<String> failures = new ArrayList<String>();
		new AdLoader(activity).loadAds(ReplacementServer.start().root() + "action/miniad/image?name=blue&", "",
				new DisplayAdListener() {
					public void getDisplayAdResponse(String imageUrl, String content, String clickUrl, String newBrowser) {
						failures.add("shown");
					}

					public void getDisplayAdResponseFailed(String text) {
						failures.add(text);
					}
				});
		waitFor(() -> !failures.isEmpty());
		assertEquals("Ad content has error.", failures.get(0));
	}
}
