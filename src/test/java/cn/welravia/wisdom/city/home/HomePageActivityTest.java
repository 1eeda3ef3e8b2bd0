package cn.welravia.wisdom.city.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.welravia.widget.InterceptViewPager;
import cn.welravia.wisdom.city.R;
import cn.welravia.widget.SubViewPager;
import cn.welravia.wisdom.city.bo.AllMenuBo;
import cn.welravia.wisdom.city.bo.MenuBo;
import cn.welravia.wisdom.city.changecity.ChangeCityActivity;
import cn.welravia.wisdom.city.home.adapter.HomeViewPagerAdapter;
import cn.welravia.wisdom.city.modular.query.QueryInfoDataMgr;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.utils.MenuUtil;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.ReplacementServer;
import localserver.ServerAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hub of the chosen city, its menu pages and what they open. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

	private ActivityController<HomePageActivity> controller;
	private HomePageActivity home;
	private InterceptViewPager pager;

	private static ReplacementServer server;

	@BeforeClass
	public static void server() throws Exception {
		server = ReplacementServer.start();
	}

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Lets the tasks the hub started (version check, reports, ...) finish inside the test that started them,
	 * so that no callback reaches a later test.
	 */
	public static void finishTasks() {
		java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void settle() {
		finishTasks();
	}

	/** The city's menus as a city pick stores them. */
	public static void chooseCity(String code, String name) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MenuUtil.setCityCode(activity, code);
		MenuUtil.setCityName(activity, name);
		final boolean[] done = { false };
		MenuBo bo = new MenuBo(activity);
		bo.setHttpCallBack(new HttpCallBack<BaseResp>() {
			@Override
			public void call(BaseResp resp) {
				done[0] = true;
			}

			@Override
			public void progress(Object... values) {
			}

			@Override
			public void onNetWorkError() {
			}
		});
		bo.request(activity, code, "");
		waitFor(() -> done[0]);
	}

	@Before
	public void open() {
		chooseCity("350100", "福州");
		controller = Robolectric.buildActivity(HomePageActivity.class).setup();
		controller.windowFocusChanged(true);
		home = controller.get();
		pager = home.getViewPager();
		waitFor(() -> pager.getAdapter() != null);
	}

	@Test
	public void hubShowsCityMenuPagesAndOpensModuleEntry() {
		assertEquals(4, pager.getAdapter().getCount());
		AdapterView<?> navigation = (AdapterView<?>) home.getSlidingMenuView().findViewById(R.id.meun_navigation);
		assertEquals(4, navigation.getAdapter().getCount());
		int track = home.findViewById(R.id.scroll_bg).getLayoutParams().width;
		assertEquals(0, track % 4);
		assertEquals(track / 4, home.findViewById(R.id.scroll_img).getLayoutParams().width);

		navigation.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		View page = (View) ((HomeViewPagerAdapter) pager.getAdapter())
				.getViewMap().get("convertView1");
		assertEquals("资讯", ((TextView) page.findViewById(R.id.first_menu_title)).getText().toString());

		AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.home_menu_list);
		AdapterView<?> grid = (AdapterView<?>) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.home_menu_grid);
		int reports = ServerAccess.usageReports().size();
		grid.performItemClick(null, 0, 0);
		Intent module = shadowOf(home).getNextStartedActivity();
		assertEquals("cn.welravia.news.NewsRead", module.getComponent().getClassName());
		assertEquals("350100", module.getStringExtra("k_icity_citycode"));
		assertEquals("福州", module.getStringExtra("CITY_NAME"));
		assertEquals("350100", module.getStringExtra("AREA_CODE"));
		assertEquals("新闻", module.getStringExtra("k_icity_menuname"));
		assertEquals("1", module.getStringExtra("k_news_android_url"));
		waitFor(() -> ServerAccess.usageReports().size() > reports);
		Map<String, String> report = ServerAccess.usageReports().get(reports);
		assertEquals("menu", report.get("action_type"));
		assertEquals("1011", report.get("item_id"));
		assertEquals("350100", report.get("city_code"));
	}

	@Test
	public void pageZeroShowsWeatherCityHotServicesAndBadges() {
		View page = (View) ((HomeViewPagerAdapter) pager.getAdapter())
				.getViewMap().get("convertView0");
		waitFor(() -> "晴".equals(((TextView) page.findViewById(R.id.weather)).getText().toString()));
		assertEquals("18°/26°", ((TextView) page.findViewById(R.id.temperature)).getText().toString());
		assertEquals("福州", ((TextView) page.findViewById(R.id.city_name)).getText().toString());
		AdapterView<?> hot = (AdapterView<?>) page.findViewById(R.id.home_menu_hot_grid);
		assertEquals(3, hot.getAdapter().getCount());
		waitFor(() -> QueryInfoDataMgr.getInstance().getQueryInfo("350100", "1021") != null);
		View notices = hot.getAdapter().getView(1, null, hot);
		assertEquals("路况公告", ((TextView) notices.findViewById(R.id.gird_item_content)).getText().toString());
		assertEquals(View.VISIBLE, notices.findViewById(R.id.is_app).getVisibility());
		assertEquals(View.GONE, hot.getAdapter().getView(0, null, hot).findViewById(R.id.is_app).getVisibility());
		AdapterView<?> commonly = (AdapterView<?>) page.findViewById(R.id.home_menu_commonly_grid);
		assertEquals(3, commonly.getAdapter().getCount());
	}

	/** The hub's showing dialog (not one of an earlier test's screen). */
	private Dialog dialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			Context context = dialog.getContext();
			while (context instanceof ContextWrapper && context != home) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if (context == home && dialog.isShowing()) {
				return dialog;
			}
		}
		return null;
	}

	private View page(int position) {
		return (View) ((HomeViewPagerAdapter) pager.getAdapter()).getViewMap().get("convertView" + position);
	}

	@Test
	public void cityBarOpensCityChoiceAndCityChangeRebuildsPages() {
		page(0).findViewById(R.id.change_city).performClick();
		Intent change = shadowOf(home).getNextStartedActivity();
		assertEquals(ChangeCityActivity.class.getName(), change.getComponent().getClassName());
		assertEquals(home.getString(R.string.city_change), change.getStringExtra("k_result_title"));

		chooseCity("440300", "深圳");
		controller.newIntent(new Intent(home, HomePageActivity.class).putExtra("k_result_title",
				home.getString(R.string.city_change)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, pager.getAdapter().getCount());
	}

	@Test
	public void swipeToMenuPageSyncsMenus() {
		AllMenuBo.loadMenuSuccess = false;
		pager.setCurrentItem(1);
		waitFor(() -> AllMenuBo.loadMenuSuccess);
		ReplacementServer.Request sync = null;
		for (ReplacementServer.Request r : server.received) {
			if ("2001".equals(r.param("serviceType"))) {
				sync = r;
			}
		}
		assertEquals("3", sync.param("menu_ver"));
	}

	@Test
	public void leftMenuOpensLoginWithReturnTitle() {
		home.getSlidingMenuView().findViewById(R.id.login).performClick();
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(home.getString(R.string.home_name), login.getStringExtra("k_return_title"));
	}

	@Test
	public void adsShowAndOpenTheirTarget() {
		SubViewPager ads = (SubViewPager) page(0).findViewById(R.id.advertising);
		waitFor(() -> ads.getAdapter() != null);
		assertEquals(2, ads.getAdapter().getCount());
		java.util.Set<String> opened = new java.util.TreeSet<String>();
		for (int i = 0; i < ads.getChildCount(); i++) {
			ads.getChildAt(i).performClick();
			opened.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals("[cn.welravia.road.notice.activity.NoticeMainActivity, cn.welravia.wisdom.city.web.BrowserActivity]",
				opened.toString());
	}

	@Test
	public void startupSendsChannelReportAndOffersUpdate() {
		int reports = ServerAccess.channelReports().size();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		waitFor(() -> ServerAccess.channelReports().size() > reports);
		assertEquals("350100", ServerAccess.channelReports().get(reports).get("cityCode"));
		waitFor(() -> dialog() != null);
		dialog().findViewById(R.id.dialog_btn_sure).performClick();
		Intent download = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(download.getDataString().endsWith("/download/wisdomcity.apk"));
		assertTrue(!home.isFinishing());
	}

	@Test
	public void backHidesHelpClosesMenuWarnsThenExitsAllScreens() {
		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		View help = home.findViewById(R.id.help_img);
		assertEquals(View.VISIBLE, help.getVisibility());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertEquals(View.GONE, help.getVisibility());

		home.getSlidingMenuView().showOrHideView();
		assertTrue(!home.getSlidingMenuView().getIsOpen());
		home.dispatchKeyEvent(back);
		assertTrue(home.getSlidingMenuView().getIsOpen());
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		home.dispatchKeyEvent(back);
		assertEquals(home.getString(R.string.exit_platform), ShadowToast.getTextOfLatestToast());
		home.dispatchKeyEvent(back);
		waitFor(() -> home.isFinishing());
		assertTrue(weather.isFinishing());
	}

	@Test
	public void menuPageWidgetsShowDataAndReportViews() {
		pager.setCurrentItem(1, false);
		ListView texts = (ListView) page(1).findViewById(R.id.list_plaintext);
		waitFor(() -> texts.getAdapter() != null);
		assertEquals(2, texts.getAdapter().getCount());

		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		page(2).findViewById(R.id.auto_select_edit).performClick();
		assertEquals(ViewGroup.FOCUS_AFTER_DESCENDANTS,
				((ViewGroup) home.findViewById(R.id.full_screen)).getDescendantFocusability());
		waitFor(() -> {
			for (ReplacementServer.Request r : server.received) {
				if ("2006".equals(r.param("serviceType")) && "20".equals(r.param("menu_id"))
						&& "4".equals(r.param("widget_type"))) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void customBackgroundFollowsSettingBroadcast() throws Exception {
		File picture = new File(home.getCacheDir(), "bg.png");
		Bitmap bitmap = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		SharedPreferencesUtil.setValue(home, "k_home_bg", picture.getPath());
		LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("homeBgChange"));
		shadowOf(Looper.getMainLooper()).idle();
		// the chosen picture, not the built-in background it falls back to
		assertEquals(12, ((BitmapDrawable) home.getSlidingMenuView().getBackground()).getBitmap().getWidth());
	}

	@Test
	public void forcedUpdateDeclinedExits() {
		shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionCode = 0;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		waitFor(() -> dialog() != null);
		dialog().findViewById(R.id.dialog_btn_cancle).performClick();
		assertEquals(home.getString(R.string.version_high_update_desc), ShadowToast.getTextOfLatestToast());
		waitFor(() -> home.isFinishing());
	}
}
