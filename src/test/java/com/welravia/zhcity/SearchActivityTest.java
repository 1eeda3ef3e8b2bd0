package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Cameras searched by name, of a type and city, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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

	private SearchActivity search(String name, String typeCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
				.putExtra("SEARCH_GEYE_KEY", name).putExtra("TYPE_CODE_KEY", typeCode)
				.putExtra("AREA_CODE", "350100").putExtra("CITY_NAME", "福州市");
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String name(ListView lv, int i) {
		return ((GlobalEyeEntity) lv.getAdapter().getItem(i)).getPuName();
	}

	@Test
	public void nameAndTypeNarrowTheCamerasNearestFirst() {
		new MySharedPreferences(RuntimeEnvironment.getApplication()).saveFloatConfig("Current_City_Latitude", 26.06f);
		new MySharedPreferences(RuntimeEnvironment.getApplication()).saveFloatConfig("Current_City_Longitude", 119.39f);
		SearchActivity activity = search("广场", "");
		ListView lv = activity.findViewById(R.id.search_lv);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("鼓山广场", name(lv, 0));
		assertEquals("五一广场", name(lv, 1));
		assertEquals("广场", ((TextView) activity.findViewById(R.id.search_key_tv)).getText().toString());

		lv = search("广场", "1000").findViewById(R.id.search_lv);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("五一广场", name(lv, 0));
	}
}
