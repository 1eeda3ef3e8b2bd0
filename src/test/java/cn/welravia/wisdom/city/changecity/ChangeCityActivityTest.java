package cn.welravia.wisdom.city.changecity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.city.home.HomePageActivity;
import static cn.welravia.wisdom.city.home.HomePageActivityTest.waitFor;
import cn.welravia.wisdom.lbs.LBSLocationClient;

import java.util.ArrayList;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import localserver.ReplacementServer;
import localserver.ServerAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The city list from the server, search, letters, location and picking a city. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCityActivityTest {

	private ChangeCityActivity activity;

	private static ReplacementServer server;

	@BeforeClass
	public static void server() throws Exception {
		server = ReplacementServer.start();
	}

	private void show() {
		ActivityController<ChangeCityActivity> controller = Robolectric.buildActivity(ChangeCityActivity.class)
				.setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
	}

	@Before
	public void open() {
		show();
		waitFor(() -> activity.mProvinceAdapter != null);
	}

	@After
	public void reset() {
		System.clearProperty("wisdom.location");
	}

	private void click(String name) {
		ExpandableListAdapter adapter = activity.mProvinceAdapter;
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				if (name.equals(city(g, c))) {
					activity.mProvinceExList.performItemClick(null, activity.mProvinceExList
							.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
					return;
				}
			}
		}
		throw new AssertionError(name + " not listed");
	}

	private String city(int group, int child) {
		return ((CityEntity) activity.mProvinceAdapter.getChild(group, child)).getCity_name();
	}

	@Test
	public void listsProvincesFromServerAndCachesThem() {
		ExpandableListAdapter adapter = activity.mProvinceAdapter;
		assertEquals(2, adapter.getGroupCount());
		assertTrue(ChangeCityUtil.getCityRequestNetTag(activity));
		assertEquals(2, new ChangeCityBo(activity).getOrderProvinces().size());
	}

	@Test
	public void pickingCityStoresItFetchesMenusAndSplashsAndOpensHub() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click("福州");
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("350100", MenuMgr.getInstance().getCityCode(activity));
		assertEquals("福州", MenuMgr.getInstance().getCityName(activity));
		assertEquals(3, MenuMgr.getInstance().getFirstMenu(activity).size());
		waitFor(() -> {
			for (ReplacementServer.Request r : server.received) {
				if ("2008".equals(r.param("serviceType")) && "350100".equals(r.param("city_code"))) {
					return true;
				}
			}
			return false;
		});
		// the push client's device token is registered, kept and reported to the app server
		waitFor(() -> SharedPreferencesUtil.getBoolean(activity, "k_reg_meg_token"));
		assertTrue(ServerAccess.pushTokenKnown(SharedPreferencesUtil.getValue(activity, "k_device_token")));
	}

	@Test
	public void searchesByPinyinAndLetters() {
		((EditText) activity.findViewById(R.id.city_search)).setText("xm");
		assertEquals(1, activity.mProvinceAdapter.getGroupCount());
		assertEquals("X", activity.groups.isEmpty() ? "" : ((cn.welravia.wisdom.city.entity.ProvinceEntity) activity.mProvinceAdapter.getGroup(0)).getProvinceName());
		assertEquals("厦门", city(0, 0));

		activity.findViewById(R.id.btn_search).performClick();
		assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.city_letters).getVisibility());
		activity.findViewById(R.id.g).performClick();
		assertEquals("G", ((EditText) activity.findViewById(R.id.city_search)).getText().toString());
		assertEquals("广州", city(0, 0));
	}

	@Test
	public void clearedSearchPicksTheTappedCityWhileTheListReloads() {
		EditText search = (EditText) activity.findViewById(R.id.city_search);
		search.setText("sz");
		ChangeCityUtil.setCityRequestNetTag(activity, false);
		search.setText("");
		click("深圳");
		assertEquals("440300", MenuMgr.getInstance().getCityCode(activity));
	}

	@Test
	public void buildCityIsListedAndFoundButOnlyToasts() {
		assertEquals("泉州", city(0, 2));
		click("泉州");
		assertEquals(activity.getString(R.string.city_buiding), ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.city_search)).setText("qz");
		assertEquals("泉州", city(0, 0));
		ShadowToast.reset();
		click("泉州");
		assertEquals(activity.getString(R.string.city_buiding), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		String current = MenuMgr.getInstance().getCityCode(activity);
		((EditText) activity.findViewById(R.id.city_search)).setText("泉");
		HanziSearchResultActivity hanzi = Robolectric
				.buildActivity(HanziSearchResultActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		ShadowToast.reset();
		((android.widget.ListView) hanzi.findViewById(R.id.hanzi_list)).performItemClick(null, 0, 0);
		assertEquals(activity.getString(R.string.city_buiding), ShadowToast.getTextOfLatestToast());
		assertEquals(current, MenuMgr.getInstance().getCityCode(hanzi));
		assertEquals(null, shadowOf(hanzi).getNextStartedActivity());
	}

	@Test
	public void chineseSearchOpensResultScreenWhosePickStoresCity() {
		((EditText) activity.findViewById(R.id.city_search)).setText("深");
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(HanziSearchResultActivity.class.getName(), result.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		ArrayList<CityEntity> found = (ArrayList<CityEntity>) result.getSerializableExtra("searchResult");
		assertEquals("深圳", found.get(0).getCity_name());

		HanziSearchResultActivity hanzi = Robolectric.buildActivity(HanziSearchResultActivity.class, result).setup()
				.get();
		android.widget.ListView list = (android.widget.ListView) hanzi.findViewById(R.id.hanzi_list);
		list.performItemClick(null, 0, 0);
		waitFor(() -> shadowOf(hanzi).peekNextStartedActivity() != null);
		assertEquals(HomePageActivity.class.getName(),
				shadowOf(hanzi).getNextStartedActivity().getComponent().getClassName());
		assertEquals("440300", MenuMgr.getInstance().getCityCode(hanzi));
		assertEquals(2, MenuMgr.getInstance().getFirstMenu(hanzi).size());
	}

	@Test
	public void locatedCityShowsFirst() {
		System.setProperty("wisdom.location", "440300,深圳市");
		LBSLocationClient.getInstance(RuntimeEnvironment.getApplication()).startLocationService();
		waitFor(() -> activity.mProvinceAdapter.getGroupCount() == 3);
		assertEquals(activity.getString(R.string.current_location_city),
				((cn.welravia.wisdom.city.entity.ProvinceEntity) activity.mProvinceAdapter.getGroup(0)).getProvinceName());
		assertEquals("深圳", city(0, 0));
	}

	@Test
	public void offlineListLoadFailsAndTapRetries() {
		ChangeCityUtil.setCityRequestNetTag(activity, false);
		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		show();
		TextView again = (TextView) activity.findViewById(R.id.get_city_data_again);
		waitFor(() -> again.getVisibility() == View.VISIBLE);
		assertEquals(activity.getString(R.string.city_load_fail), again.getText().toString());

		shadowOf(network).setActiveNetworkInfo(online);
		again.performClick();
		waitFor(() -> again.getVisibility() == View.GONE);
		assertTrue(ChangeCityUtil.getCityRequestNetTag(activity));
		assertTrue(activity.mProvinceAdapter.getGroupCount() >= 2);
	}
}
