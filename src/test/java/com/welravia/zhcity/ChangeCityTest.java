package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.welravia.wisdom.city.changecity.location.LocationInfoMgr;
import cn.welravia.wisdom.lbs.LBSLocationClient;

import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.db.MySharedPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Another city picked through MainChangeCity, ChangeCity and SelectCity. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCityTest {

	private PausedExecutorService executor;

	@BeforeClass
	public static void server() throws Exception {
		localserver.ReplacementServer.start();
	}

	@Before
	public void setUp() {
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	private void runTasks() {
		for (int i = 0; i < 3; i++) {
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String name(ListView lv, int position) {
		return ((com.welravia.zhcity.domain.AreaEntity) lv.getAdapter().getItem(position)).getAreaName();
	}

	@Test
	public void provinceThenCitySavesTheCityAndClosesThePickers() {
		MainChangeCity main = Robolectric.buildActivity(MainChangeCity.class).setup().get();
		runTasks();
		ListView hot = main.findViewById(R.id.hot_city_lv);
		// hot cities: those with cameras, most cameras first; the area table was filled after them
		assertEquals(3, hot.getAdapter().getCount());
		assertEquals("福州市", name(hot, 0));
		assertEquals(3, new DatebaseHelp(main).queryAllCity().size());

		main.findViewById(R.id.change_city_tv).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		ChangeCity change = Robolectric.buildActivity(ChangeCity.class, next).setup().get();
		runTasks();
		ListView provinces = change.findViewById(R.id.city_list_lv);
		assertEquals(2, provinces.getAdapter().getCount());
		int fujian = "福建省".equals(name(provinces, 0)) ? 0 : 1;
		provinces.performItemClick(null, fujian, fujian);

		next = shadowOf(change).getNextStartedActivity();
		assertEquals(SelectCity.class.getName(), next.getComponent().getClassName());
		assertEquals("350000", next.getStringExtra(ChangeCity.PARENT_CODE));
		SelectCity select = Robolectric.buildActivity(SelectCity.class, next).setup().get();
		runTasks();
		ListView cities = select.findViewById(R.id.city_list_lv);
		assertEquals(2, cities.getAdapter().getCount());
		int xiamen = "厦门市".equals(name(cities, 0)) ? 0 : 1;
		cities.performItemClick(null, xiamen, xiamen);

		MySharedPreferences prefs = new MySharedPreferences(select);
		assertEquals("350200", prefs.getConfig("Current_City_Code"));
		assertEquals("厦门市", prefs.getConfig("Current_City"));
		assertTrue(main.isFinishing() && change.isFinishing() && select.isFinishing());
	}

	@Test
	public void hotCityTapSavesThatCity() {
		MainChangeCity main = Robolectric.buildActivity(MainChangeCity.class).setup().get();
		runTasks();
		ListView hot = main.findViewById(R.id.hot_city_lv);
		assertFalse(main.isFinishing());
		hot.performItemClick(null, 0, 0);
		assertEquals("350100", new MySharedPreferences(main).getConfig("Current_City_Code"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void currentCityButtonSavesTheLocatedCity() {
		LocationInfoMgr.getInstance().setCityEntity(null);
		MainChangeCity main = Robolectric.buildActivity(MainChangeCity.class).setup().get();
		runTasks();
		// not located yet: nothing is saved and the screen stays
		main.findViewById(R.id.current_city_btn).performClick();
		assertFalse(main.isFinishing());

		System.setProperty("wisdom.location", "330100,杭州市");
		try {
			LBSLocationClient.getInstance(main).startLocationService();
		} finally {
			System.clearProperty("wisdom.location");
		}
		main.findViewById(R.id.current_city_btn).performClick();
		MySharedPreferences prefs = new MySharedPreferences(main);
		assertEquals("杭州市", prefs.getConfig("Current_City"));
		assertEquals("330100", prefs.getConfig("Current_City_Code"));
		assertTrue(main.isFinishing());
		LocationInfoMgr.getInstance().setCityEntity(null);
	}
}
