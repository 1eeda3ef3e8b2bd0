package cn.welravia.wisdom.city.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.home.HomePageActivity;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.sqlite.service.SearchInfoService;
import cn.welravia.wisdom.city.utils.MenuUtil;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.TimeUitls;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import localserver.ReplacementServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The search screen's two tabs, app and web hot words, app keyword search and web search. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private static ReplacementServer server;
	private final PausedExecutorService executor = new PausedExecutorService();
	private Application app;

	@BeforeClass
	public static void start() throws Exception {
		server = ReplacementServer.start();
	}

	@Before
	public void fresh() {
		app = RuntimeEnvironment.getApplication();
		// process-wide singletons: a new test stands for a new process
		ReflectionHelpers.setStaticField(BaiduHotWordMgr.class, "mInstance", null);
		ReflectionHelpers.setStaticField(SearchInfoService.class, "searchInfoService", null);
		ReflectionHelpers.setStaticField(SearchInfoService.class, "baiduDao", null);
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	private SearchActivity open() {
		return open(null);
	}

	private SearchActivity open(Intent intent) {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		settle();
		return activity;
	}

	private void settle() {
		for (int i = 0; i < 4; i++) {
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static View page(SearchActivity activity, int index) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.search_switch_viewpager);
		return ((SearchSwitchPageAdapter) pager.getAdapter()).mListViews.get(index);
	}

	/** The word buttons of a page, row by row. */
	private static List<TextView> words(SearchActivity activity, int index) {
		ViewGroup rows = (ViewGroup) page(activity, index)
				.findViewById(index == 0 ? R.id.search_hot_app : R.id.search_hot_baidu);
		List<TextView> words = new ArrayList<TextView>();
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int w = 0; w < row.getChildCount(); w++) {
				words.add((TextView) row.getChildAt(w));
			}
		}
		return words;
	}

	private static List<String> texts(List<TextView> views) {
		List<String> texts = new ArrayList<String>();
		for (TextView v : views) {
			texts.add(v.getText().toString());
		}
		return texts;
	}

	private static int requests(String path, String serviceType) {
		int n = 0;
		for (ReplacementServer.Request r : server.received) {
			if (r.path.equals(path) && (serviceType == null || serviceType.equals(r.param("serviceType")))) {
				n++;
			}
		}
		return n;
	}

	private void search(SearchActivity activity, int index, String keyword) {
		View page = page(activity, index);
		((EditText) page.findViewById(R.id.app_search_edit)).setText(keyword);
		page.findViewById(R.id.btn_search).performClick();
		settle();
	}

	@Test
	public void hubOpensSearchWhoseTitlesAndSwipesSwitchTabs() {
		MenuUtil.setCityCode(app, "350100");
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.getSlidingMenuView().findViewById(R.id.home_search).performClick();
		Intent entry = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), entry.getComponent().getClassName());
		SearchActivity activity = open(entry);
		assertEquals(home.getString(R.string.home_name),
				((TextView) activity.findViewById(R.id.top_left)).getText().toString());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.search_switch_viewpager);
		activity.findViewById(R.id.baidu_search_channel_title).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.baidu_search_bottom_line).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.app_search_bottom_line).getVisibility());
		pager.setCurrentItem(0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.app_search_bottom_line).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.baidu_search_bottom_line).getVisibility());
	}

	@Test
	public void appHotWordsAreFetchedShownAndKeptForOffline() throws Exception {
		int before = requests("/exter.shtml", "1081");
		List<String> shown = texts(words(open(), 0));
		assertEquals(before + 1, requests("/exter.shtml", "1081"));
		assertEquals(5, shown.size());
		assertTrue(shown.containsAll(List.of("新闻", "路况", "视频", "旅游", "上网")));
		for (int i = 0; i < 250 && SearchInfoService.getInstance(app).getAppHotWords().size() < 5; i++) {
			Thread.sleep(20);
		}

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		List<String> offline = texts(words(open(), 0));
		assertEquals(before + 1, requests("/exter.shtml", "1081"));
		assertTrue(offline.containsAll(shown) && shown.containsAll(offline));
	}

	@Test
	public void webHotWordsAreFetchedAgainOnlyAfterTenMinutes() {
		int before = requests("/hotword/web", null);
		open();
		assertEquals(before + 1, requests("/hotword/web", null));
		SearchActivity second = open();
		assertEquals(before + 1, requests("/hotword/web", null));
		assertEquals(SearchSwitchPageAdapter.MAX_SHOW_WORDS, words(second, 1).size());

		// ten minutes on: reshuffling the words must not restart the fetch timer
		SharedPreferencesUtil.setValue(app, "k_get_baidu_hotword_time", "2000-01-01 00:00:00");
		EditText box = (EditText) page(second, 0).findViewById(R.id.app_search_edit);
		box.setText("a");
		box.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		settle();
		assertEquals(before + 2, requests("/hotword/web", null));
	}

	@Test
	public void webHotWordOpensItsPageInTheBrowser() throws Exception {
		SearchActivity activity = open();
		TextView word = words(activity, 1).get(0);
		word.performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals(server.root() + "websearch?wd=" + URLEncoder.encode(word.getText().toString(), "UTF-8"),
				browser.getStringExtra("url"));
		assertEquals(activity.getString(R.string.search_baidu), browser.getStringExtra("title"));
		assertEquals(activity.getString(R.string.search), browser.getStringExtra("k_return_title"));
		assertEquals("1", browser.getStringExtra("isQuery"));
	}

	@Test
	public void typedWebSearchOpensTheSearchUrl() {
		SearchActivity activity = open();
		search(activity, 1, "寒潮");
		Intent browser = shadowOf(app).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals(Config.UrlConfig.URL_BAIDU_HOTWORLD + "%E5%AF%92%E6%BD%AE&from=1000180a", browser.getStringExtra("url"));
		assertTrue(browser.getStringExtra("url").startsWith(server.root()));
		assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void webPageWithFewerThanEightWordsShowsThemAndSearches() {
		List<BaiduHotWordEntity> few = new ArrayList<BaiduHotWordEntity>();
		for (String w : new String[] { "寒潮来袭", "年货节", "元旦假期" }) {
			BaiduHotWordEntity word = new BaiduHotWordEntity();
			word.setWord(w);
			few.add(word);
		}
		BaiduHotWordMgr.getInstance().refreshData(app, few);
		SharedPreferencesUtil.setValue(app, "k_get_baidu_hotword_time", TimeUitls.getCurrentTime());
		SearchActivity activity = open();
		assertEquals(3, words(activity, 1).size());
		search(activity, 1, "寒潮");
		assertEquals(BrowserActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingTheScreenStopsTheFiveMinuteRefresh() {
		ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
		settle();
		int before = requests("/exter.shtml", "1081");
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		settle();
		assertEquals(before, requests("/exter.shtml", "1081"));
	}

	@Test
	public void appKeywordSearchListsMatchingMenusThatOpenTheirModule() {
		MenuUtil.setCityCode(app, "350100");
		SearchActivity activity = open();
		search(activity, 0, "视频");
		View page = page(activity, 0);
		GridView grid = (GridView) page.findViewById(R.id.search_hot_gridview);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(activity.getString(R.string.search_result_without_num_tip, "视频", 3),
				((TextView) page.findViewById(R.id.search_hot_word_tip)).getText().toString());
		MenuItem first = (MenuItem) grid.getAdapter().getItem(0);
		assertEquals("交通视频", first.getMenuName());
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals(first.getMain(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		search(activity, 0, "没有的应用");
		assertEquals(View.VISIBLE, page.findViewById(R.id.nodata_pic).getVisibility());
		((EditText) page.findViewById(R.id.app_search_edit)).setText("");
		assertEquals(5, words(activity, 0).size());
	}

	@Test
	public void emptyKeywordIsRefused() {
		SearchActivity activity = open();
		int before = requests("/exter.shtml", "1082");
		search(activity, 0, " ");
		assertEquals(activity.getString(R.string.search_keyword_hint), ShadowToast.getTextOfLatestToast());
		assertEquals(before, requests("/exter.shtml", "1082"));
		ShadowToast.reset();
		search(activity, 1, "");
		assertEquals(activity.getString(R.string.search_keyword_hint), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
