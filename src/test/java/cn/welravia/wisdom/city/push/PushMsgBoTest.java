package cn.welravia.wisdom.city.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import cn.welravia.wisdom.city.MCIntentService;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import com.welravia.android.mc.MCCoreService;
import java.util.List;
import localserver.ReplacementServer;
import localserver.ServerAccess;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Issue 12: device token, a queued message shown and counted, its click, and unregistering. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgBoTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
	}

	private interface Check {
		boolean done();
	}

	private static void waitFor(Check check) throws Exception {
		for (int i = 0; i < 250 && !check.done(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("timed out", check.done());
	}

	@Test
	public void registrationGivesAStoredToken() {
		String token = new PushMsgBo(app).getDeviceToken();
		assertTrue(ServerAccess.pushTokenKnown(token));
		assertEquals(token, SharedPreferencesUtil.getValue(app, "k_device_token"));
		assertEquals(token, new PushMsgBo(app).getDeviceToken());
	}

	@Test
	public void queuedMessageIsShownCountedAndOpensItsUrl() throws Exception {
		String token = new PushMsgBo(app).getDeviceToken();
		assertTrue(ServerAccess.queuePush(token, "停水通知", "1", "http://127.0.0.1/notice"));
		// the core service's first start schedules its alarm, each later tick polls the server
		MCCoreService core = Robolectric.setupService(MCCoreService.class);
		core.onStart(new Intent(), 1);
		core.onStart(new Intent(), 2);
		shadowOf(Looper.getMainLooper()).idle();
		Intent received = shadowOf(app).getNextStartedService();
		while (!"com.welravia.android.mc.RECEIVE".equals(received.getAction())) {
			received = shadowOf(app).getNextStartedService();
		}

		Robolectric.setupService(MCIntentService.class).parseMessage(received);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		assertEquals(1, new PushMsgBo(app).getNewMsgCount());
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("停水通知", shadowOf(shown).getContentTitle().toString());

		shown.contentIntent.send();
		Intent click = shadowOf(app).getNextStartedService();
		assertEquals("com.welravia.android.mc.service.NOTIFICATION_CLICK", click.getAction());
		Robolectric.buildService(MCIntentService.class, click).create().startCommand(0, 1);
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/notice", view.getDataString());
		List<String> receipts = ServerAccess.pushReceipts();
		waitFor(() -> !receipts.isEmpty());
	}

	@Test
	public void unregisterForgetsTheToken() throws Exception {
		PushMsgBo bo = new PushMsgBo(app);
		String token = bo.getDeviceToken();
		bo.onUnRegister();
		assertEquals("", SharedPreferencesUtil.getValue(app, "k_device_token"));
		waitFor(() -> !ServerAccess.pushTokenKnown(token));
		assertFalse(ServerAccess.queuePush(token, "x", "1", "http://127.0.0.1/"));
		assertNotNull(bo);
	}
}
