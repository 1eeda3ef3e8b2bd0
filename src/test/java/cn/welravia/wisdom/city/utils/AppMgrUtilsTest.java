package cn.welravia.wisdom.city.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.web.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A menu item opens a web page, asks for login first, or installs an outside app it can't find. */
@RunWith(RobolectricTestRunner.class)
public class AppMgrUtilsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private Intent launch(MenuItem item) {
		AppMgrUtils.launchAPP(activity, item, "首页");
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensWebLoginOrDownloadByMenuData() {
		MenuItem web = new MenuItem();
		web.setMenuName("办事指南");
		web.setUrl("http://127.0.0.1/web/guide");
		Intent browser = launch(web);
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals("办事指南", browser.getStringExtra("title"));
		assertEquals("http://127.0.0.1/web/guide", browser.getStringExtra("url"));
		assertEquals("首页", browser.getStringExtra("k_return_title"));

		MenuItem secured = new MenuItem();
		secured.setMain("cn.welravia.wisdom.city.taihai.video.TaiHaiVideoActivity");
		secured.setMustLogin(true);
		assertEquals(LoginActivity.class.getName(), launch(secured).getComponent().getClassName());

		MenuItem outside = new MenuItem();
		outside.setPackage_("com.example.notinstalled");
		outside.setAppUrl("http://127.0.0.1/download/other.apk");
		Intent download = launch(outside);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1/download/other.apk", download.getDataString());
	}
}
