package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.wisdom.surfingscene.GlobalEyeMain;
import cn.welravia.wisdom.surfingscene.TrafficsMain130;

import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Road cameras of a type in the chosen city, opened through the menu trampolines; favourites. */
@RunWith(RobolectricTestRunner.class)
public class RoadActivityTest {

	private PausedExecutorService executor;
	private ActivityController<RoadActivity> controller;

	@BeforeClass
	public static void server() throws Exception {
		localserver.ReplacementServer.start();
	}

	@Before
	public void setUp() {
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	/** Opens the road screen the way a menu item does, through the given trampoline. */
	private RoadActivity open(Class<? extends Activity> entry, String typeCode) {
		Intent menu = new Intent().putExtra("AREA_CODE", "350100").putExtra("CITY_NAME", "福州市")
				.putExtra("k_icity_menuname", "交通实况");
		if (typeCode != null) {
			menu.putExtra("GEYE_TYPE_KEY", typeCode);
		}
		Activity trampoline = Robolectric.buildActivity(entry, menu).setup().get();
		assertTrue(trampoline.isFinishing());
		Intent next = shadowOf(trampoline).getNextStartedActivity();
		controller = Robolectric.buildActivity(RoadActivity.class, next).setup();
		RoadActivity road = controller.get();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return road;
	}

	private static GlobalEyeEntity item(ListView lv, int i) {
		return (GlobalEyeEntity) lv.getAdapter().getItem(i);
	}

	@Test
	public void trafficEntryShowsOnlyThatTypeOfTheCity() {
		RoadActivity road = open(TrafficsMain130.class, null);
		ListView lv = road.findViewById(R.id.road_lv);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("福州南站卡口", item(lv, 0).getPuName());
		assertEquals("交通实况", ((TextView) road.findViewById(R.id.title_tv)).getText().toString());
		assertEquals("350100", new MySharedPreferences(road).getConfig("Current_City_Code"));
	}

	@Test
	public void camerasAreNearestFirstWhenTheCityCentreIsKnown() {
		MySharedPreferences prefs = new MySharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
		prefs.saveFloatConfig("Current_City_Latitude", 26.0840f);
		prefs.saveFloatConfig("Current_City_Longitude", 119.2970f);
		ListView lv = open(GlobalEyeMain.class, "").findViewById(R.id.road_lv);
		// no type: every camera of the city, the nearest to (26.084, 119.297) first
		assertEquals(5, lv.getAdapter().getCount());
		assertEquals("八一七路口", item(lv, 0).getPuName());
		assertEquals("福州南站卡口", item(lv, 4).getPuName());
	}

	@Test
	public void starAddsAndRemovesAFavourite() {
		RoadActivity road = open(GlobalEyeMain.class, "1000");
		ListView lv = road.findViewById(R.id.road_lv);
		lv.measure(0, 0);
		lv.layout(0, 0, 480, 2000);
		String key = item(lv, 0).getPuidAndChannelno();
		DatebaseHelp db = new DatebaseHelp(road);

		lv.getChildAt(0).findViewById(R.id.fav_btn).performClick();
		assertEquals(1, db.queryAllOrderByPuName().size());
		assertEquals(key, db.queryAllOrderByPuName().get(0).getPuidAndChannelno());
		assertTrue(SurfingSceneApp.isFav.containsKey(key));

		lv.getChildAt(0).findViewById(R.id.fav_btn).performClick();
		assertTrue(db.queryAllOrderByPuName().isEmpty());
		assertFalse(SurfingSceneApp.isFav.containsKey(key));
	}

	@Test
	public void anotherCityChosenReloadsOnReturn() {
		RoadActivity road = open(TrafficsMain130.class, null);
		MySharedPreferences prefs = new MySharedPreferences(road);
		prefs.saveConfig("Current_City_Code", "350200");
		prefs.saveConfig("Current_City", "厦门市");
		controller.pause().resume();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = road.findViewById(R.id.road_lv);
		assertEquals(0, lv.getAdapter().getCount());
		assertEquals("厦门市", ((TextView) road.findViewById(R.id.city_name_tv)).getText().toString());
	}
}
