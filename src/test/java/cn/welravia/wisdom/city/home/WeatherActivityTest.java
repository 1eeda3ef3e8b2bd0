package cn.welravia.wisdom.city.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.utils.MenuUtil;

import localserver.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The weather screen of the current city, with refresh. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		ReplacementServer.start();
	}

	private static String text(WeatherActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThreeDaysAndRefreshes() {
		MenuUtil.setCityCode(RuntimeEnvironment.getApplication(), "350100");
		MenuUtil.setCityName(RuntimeEnvironment.getApplication(), "福州");
		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		HomePageActivityTest.waitFor(() -> text(weather, R.id.today_type).length() > 0);
		assertEquals("福州天气", text(weather, R.id.top_title));
		assertEquals("晴", text(weather, R.id.today_type));
		assertEquals("18～26", text(weather, R.id.today_temp));
		assertEquals("多云", text(weather, R.id.tomorrow_type));
		assertEquals("小雨", text(weather, R.id.acquired_type));
		assertEquals("后天", text(weather, R.id.acquired_date));

		weather.findViewById(R.id.top_right).performClick();
		HomePageActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(weather.getString(R.string.home_weather_refresh_sucess), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cityWithoutWeatherShowsFailure() {
		MenuUtil.setCityCode(RuntimeEnvironment.getApplication(), "110100");
		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		HomePageActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(weather.getString(R.string.home_weather_fail), ShadowToast.getTextOfLatestToast());
	}
}
