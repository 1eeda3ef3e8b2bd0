package cn.welravia.wifi.activity;

import android.widget.AutoCompleteTextView;

import cn.welravia.wifi.R;
import cn.welravia.wifi.widget.AutoComboxEditTextView;
import cn.welravia.wifi.widget.WifiItemOverlay;

import com.baidu.mapapi.MapView;

import localserver.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The APs of the chosen city on the wifi home screen's map. */
@RunWith(RobolectricTestRunner.class)
public class WifiApMapTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void apsOfTheChosenCityAppearOnTheMap() throws Exception {
		WifiHomeActivity home = Robolectric.buildActivity(WifiHomeActivity.class).setup().get();
		final MapView map = (MapView) home.findViewById(R.id.wifi_map);
		// first city offered: 福州, two APs
		WifiLoginTest.waitFor(() -> map.getOverlays().size() == 1
				&& ((WifiItemOverlay) map.getOverlays().get(0)).size() == 2);

		AutoCompleteTextView city = ((AutoComboxEditTextView) home.findViewById(R.id.wifi_city_name))
				.getAutoCompleteTextView();
		city.setText("厦门");
		city.getOnItemClickListener().onItemClick(null, null, 1, 1);
		WifiLoginTest.waitFor(() -> map.getOverlays().size() == 1
				&& ((WifiItemOverlay) map.getOverlays().get(0)).size() == 1);
	}
}
