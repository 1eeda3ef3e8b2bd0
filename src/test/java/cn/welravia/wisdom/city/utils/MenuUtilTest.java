package cn.welravia.wisdom.city.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MenuUtil keeps the current city in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class MenuUtilTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void keepsCurrentCity() {
		assertEquals("350100", MenuUtil.getCityCode(context, "350100"));
		MenuUtil.setCityCode(context, "360100");
		MenuUtil.setCityName(context, "南昌");
		assertEquals("360100", MenuUtil.getCityCode(context));
		assertEquals("南昌", MenuUtil.getCityName(context, "福州"));
		assertEquals("36", MenuUtil.getProviceCode(context));
	}

	@Test
	public void emptyValuesFallBack() {
		MenuUtil.setCityCode(context, "");
		assertEquals("350100", MenuUtil.getCityCode(context, "350100"));
		assertEquals("福州", MenuUtil.getCityName(context, "福州"));
		assertEquals("", MenuUtil.getProvinceCode(context, "35"));
	}
}
