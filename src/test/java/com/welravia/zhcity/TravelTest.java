package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.wisdom.surfingscene.TravelMain;

import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.map.GlobalEyeMapActivity;
import com.welravia.zhcity.widget.RollingCycle;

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

import vlc.android.VLC;

/** The module's main screen, travel list of the chosen city, an action's cameras, action info, favourites. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

	private static ReplacementServer server;
	private PausedExecutorService executor;

	@BeforeClass
	public static void server() throws Exception {
		server = ReplacementServer.start();
	}

	@Before
	public void setUp() {
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		SurfingSceneApp.isFav.clear();
	}

	private void runTasks() {
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String name(ListView lv, int i) {
		return ((GlobalEyeEntity) lv.getAdapter().getItem(i)).getPuName();
	}

	@Test
	public void launcherEntryOpensTheModuleScreens() {
		// a launcher entry of its own; the app's own launch stays the welcome screen
		android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		assertEquals(cn.welravia.wisdom.city.WelcomeActivity.class.getName(),
				pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()).getComponent().getClassName());
		Intent entry = null;
		for (android.content.pm.ResolveInfo info : pm.queryIntentActivities(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
			if (info.activityInfo.name.equals(IcityMainActivity.class.getName())) {
				entry = new Intent(Intent.ACTION_MAIN).setClassName(info.activityInfo.packageName, info.activityInfo.name);
				assertEquals("信息查询", info.loadLabel(pm).toString());
			}
		}
		org.junit.Assert.assertNotNull(entry);
		IcityMainActivity main = Robolectric.buildActivity(IcityMainActivity.class, entry).setup().get();
		((EditText) main.findViewById(R.id.search_edt)).setText("广场");
		main.findViewById(R.id.search_btn).performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("广场", search.getStringExtra("SEARCH_GEYE_KEY"));
		main.findViewById(R.id.guid_btn).performClick();
		assertEquals("1002", shadowOf(main).getNextStartedActivity().getStringExtra("GEYE_TYPE_KEY"));
		main.findViewById(R.id.travel_btn).performClick();
		assertEquals(TravelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void travelListOfTheChosenCityThenAnActionsCameras() {
		Intent menu = new Intent().putExtra("AREA_CODE", "350100").putExtra("CITY_NAME", "福州市").putExtra("k_icity_menuname", "景区");
		TravelMain trampoline = Robolectric.buildActivity(TravelMain.class, menu).setup().get();
		ActivityController<TravelActivity> controller = Robolectric.buildActivity(TravelActivity.class,
				shadowOf(trampoline).getNextStartedActivity()).setup();
		TravelActivity travel = controller.get();
		runTasks();
		assertEquals("350100", new MySharedPreferences(travel).getConfig("Current_City_Code"));
		ListView normal = travel.findViewById(R.id.travel_lv);
		assertEquals(1, normal.getAdapter().getCount());
		RollingCycle best = travel.findViewById(R.id.main_gridview_layout);
		assertEquals(2, best.getChildCount());
		assertEquals("三坊七巷", ((TextView) travel.findViewById(R.id.show_name_tv)).getText().toString());

		best.getChildAt(0).performClick();
		Intent detailIntent = shadowOf(travel).getNextStartedActivity();
		assertEquals(11L, ((ActionEntity) detailIntent.getSerializableExtra("TRAVEL_GEYE_KEY")).getActionId().longValue());
		TravelDetailActivity detail = Robolectric.buildActivity(TravelDetailActivity.class, detailIntent).setup().get();
		runTasks();
		ListView cameras = detail.findViewById(R.id.travel_geye_layout);
		assertEquals(2, cameras.getAdapter().getCount());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.video_layout).getVisibility());
		RollingCycle videos = detail.findViewById(R.id.travel_gridview_layout);
		assertEquals(2, videos.getChildCount());
		((GridView) videos.getChildAt(0)).performItemClick(null, 1, 1);
		assertEquals("rtsp://127.0.0.1:18554/v2", shadowOf(detail).getNextStartedActivity().getStringExtra("rtsp"));
		cameras.performItemClick(null, 0, 0);
		runTasks();
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(VLC.class.getName(), play.getComponent().getClassName());
		assertEquals("rtsp://127.0.0.1:18554/FZ0104", play.getStringExtra("rtsp"));

		// another city chosen meanwhile: the list follows it on return
		new MySharedPreferences(travel).saveConfig("Current_City_Code", "350200");
		controller.pause().resume();
		runTasks();
		assertEquals("环岛路", ((ActionEntity) normal.getAdapter().getItem(0)).getActionName());
	}

	@Test
	public void actionInfoCamerasPlayWithTheirType() {
		ActionEntity action = new ActionEntity();
		action.setActionId(11L);
		action.setActionName("三坊七巷");
		new MySharedPreferences(RuntimeEnvironment.getApplication()).saveConfig("Current_City_Code", "350100");
		ActionInfoActivity info = Robolectric.buildActivity(ActionInfoActivity.class,
				new Intent().putExtra(ActionInfoActivity.ACTION_ENTITY_KEY, action)).setup().get();
		runTasks();
		ListView cameras = info.findViewById(R.id.action_info_eye_lv);
		assertEquals(2, cameras.getAdapter().getCount());
		int i = "五一广场".equals(name(cameras, 0)) ? 0 : 1;
		cameras.performItemClick(null, i, i);
		runTasks();
		assertEquals(VLC.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		ReplacementServer.Request play = server.last("/surfing/geye/play");
		assertEquals("101", play.param("geyeId"));
		assertEquals("1000", play.param("typeCode"));
		assertEquals("11", play.param("actionId"));
		info.findViewById(R.id.map_btn).performClick();
		assertEquals(GlobalEyeMapActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, SurfingSceneApp.mapList.size());
	}

	@Test
	public void favouriteAddedInADetailListShowsInCollectionAndIsRemoved() {
		ActionEntity action = new ActionEntity();
		action.setActionId(12L);
		action.setTypeCode(1001L);
		TravelDetailActivity detail = Robolectric.buildActivity(TravelDetailActivity.class,
				new Intent().putExtra("TRAVEL_GEYE_KEY", action)).setup().get();
		runTasks();
		ListView cameras = detail.findViewById(R.id.travel_geye_layout);
		cameras.getAdapter().getView(0, null, cameras).findViewById(R.id.fav_btn).performClick();

		CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		ListView favourites = collection.findViewById(R.id.collection_lv);
		assertEquals(1, favourites.getAdapter().getCount());
		assertEquals("鼓山广场", name(favourites, 0));
		assertEquals(View.GONE, collection.findViewById(R.id.empty_layout).getVisibility());
		favourites.performItemClick(null, 0, 0);
		runTasks();
		assertEquals("105", server.last("/surfing/geye/play").param("geyeId"));

		favourites.getAdapter().getView(0, null, favourites).findViewById(R.id.fav_btn).performClick();
		assertTrue(new DatebaseHelp(collection).queryAllOrderByPuName().isEmpty());
		CollectionActivity again = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.empty_layout).getVisibility());
	}
}
