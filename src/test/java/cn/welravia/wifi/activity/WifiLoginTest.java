package cn.welravia.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.welravia.wifi.R;
import cn.welravia.wifi.service.WifiShowTimeService;
import cn.welravia.wifi.widget.AutoComboxEditTextView;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import java.util.function.BooleanSupplier;

import localserver.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WLAN portal login from the wifi home screen, the login timer and logging out from it. */
@RunWith(RobolectricTestRunner.class)
public class WifiLoginTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Fills the form (carrier: the first one offered), presses login and returns the toast shown. */
	private static String login(String account, String password) throws InterruptedException {
		WifiHomeActivity home = Robolectric.buildActivity(WifiHomeActivity.class).setup().get();
		((EditText) home.findViewById(R.id.userno_auto_edit)).setText(account);
		((EditText) home.findViewById(R.id.password)).setText(password);
		final int toasts = ShadowToast.shownToastCount();
		home.findViewById(R.id.wifi_btn_other_login).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void registeredAccountLogsInAndTheTimerRuns() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("登录成功", login("13800000001", "wlan123"));
		assertEquals("general_login", SharedPreferencesUtil.getValue(app, "wifi_login_type"));

		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(WifiShowTimeService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(WifiShowTimeService.class, service).create().startCommand(0, 1);
		Intent show = shadowOf(app).getNextStartedActivity();
		assertEquals(WifiFloatTimeShowActivity.class.getName(), show.getComponent().getClassName());

		WifiFloatTimeShowActivity timer = Robolectric.buildActivity(WifiFloatTimeShowActivity.class, show)
				.setup().get();
		final TextView time = (TextView) timer.findViewById(R.id.time_show);
		// the window opens at the login time and counts up each second
		assertEquals("00:00:00", time.getText().toString());
		waitFor(() -> !"00:00:00".equals(time.getText().toString()));
		assertTrue(time.getText().toString().matches("00:00:0[1-9]"));
	}

	@Test
	public void wrongPasswordOrEmptyAccountIsRefused() throws Exception {
		// a phone number account (phone domain) with a wrong password
		assertEquals("账号或密码错误", login("13800000001", "wrong"));
		// an empty account goes to the portal under the account domain and is refused there
		assertEquals("账号或密码错误", login("", "wlan123"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void carrierNotInTheListIsNotTaken() {
		WifiHomeActivity home = Robolectric.buildActivity(WifiHomeActivity.class).setup().get();
		((EditText) home.findViewById(R.id.userno_auto_edit)).setText("13800000001");
		((EditText) home.findViewById(R.id.password)).setText("wlan123");
		((AutoComboxEditTextView) home.findViewById(R.id.wifi_phone_type_name)).setText("中国广电");
		home.findViewById(R.id.wifi_btn_other_login).performClick();
		assertEquals("请从列表中选择营运商", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void logoutFromTheTimerEndsTheSession() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("登录成功", login("fzwlan01", "wlan456"));

		WifiFloatTimeShowActivity timer = Robolectric.buildActivity(WifiFloatTimeShowActivity.class).setup().get();
		timer.findViewById(R.id.login_out).performClick();
		assertEquals("安全退出", ShadowToast.getTextOfLatestToast());
		assertTrue(timer.isFinishing());
		assertEquals(WifiShowTimeService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// the portal has ended the session: a second logout finds none
		WifiFloatTimeShowActivity again = Robolectric.buildActivity(WifiFloatTimeShowActivity.class).setup().get();
		again.findViewById(R.id.login_out).performClick();
		assertEquals("chinaNet已掉线", ShadowToast.getTextOfLatestToast());
	}
}
