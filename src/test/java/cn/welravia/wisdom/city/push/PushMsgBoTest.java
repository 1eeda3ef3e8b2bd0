package cn.welravia.wisdom.city.push;

import static cn.welravia.wisdom.city.home.HomePageActivityTest.chooseCity;
import static cn.welravia.wisdom.city.home.HomePageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import cn.welravia.wisdom.city.MCIntentService;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.home.HomePageActivity;
import cn.welravia.wisdom.city.home.HomePageActivityTest;
import cn.welravia.wisdom.push.PushUtil;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import com.welravia.android.mc.MCCoreService;
import localserver.ReplacementServer;
import localserver.ServerAccess;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** A queued message shown and counted on the hub, its click, and push off unregistering. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgBoTest {

	private Application app;

	@After
	public void settle() {
		HomePageActivityTest.finishTasks();
	}

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
		chooseCity("350100", "福州");
	}

	@Test
	public void queuedMessageIsShownCountedOnTheHubAndOpensItsUrl() throws Exception {
		String token = token();
		assertTrue(ServerAccess.queuePush(token, "停水通知", "1", "http://127.0.0.1/notice"));
		// the core service's first start schedules its alarm, each later tick polls the server in the background
		MCCoreService core = Robolectric.setupService(MCCoreService.class);
		core.onStart(new Intent(), 1);
		core.onStart(new Intent(), 2);
		Intent[] received = { null };
		waitFor(() -> {
			Intent next = shadowOf(app).getNextStartedService();
			if (next != null && "com.welravia.android.mc.RECEIVE".equals(next.getAction())) {
				received[0] = next;
			}
			return received[0] != null;
		});
		Robolectric.setupService(MCIntentService.class).parseMessage(received[0]);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("停水通知", shadowOf(shown).getContentTitle().toString());

		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		TextView count = (TextView) home.findViewById(R.id.msg_count);
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals("1", count.getText().toString());

		shown.contentIntent.send();
		Intent click = shadowOf(app).getNextStartedService();
		assertEquals("com.welravia.android.mc.service.NOTIFICATION_CLICK", click.getAction());
		Robolectric.buildService(MCIntentService.class, click).create().startCommand(0, 1);
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/notice", view.getDataString());
		waitFor(() -> !ServerAccess.pushReceipts().isEmpty());
	}

	@Test
	public void aMessageWithoutReceiptFlagDoesNotDropTheOthers() {
		String body = "{\\\"title\\\":\\\"停水通知\\\",\\\"content\\\":\\\"x\\\"}";
		Intent received = new Intent("com.welravia.android.mc.RECEIVE").putExtra("MsgArr",
				"[{\"msg\":\"" + body + "\",\"mid\":\"m1\"},{\"msg\":\"" + body + "\",\"mid\":\"m2\",\"rp\":\"0\"}]");
		Robolectric.setupService(MCIntentService.class).parseMessage(received);
		assertEquals(1, new PushMsgBo(app).getNewMsgCount());
	}

	/** No token yet: the push client registers in the background, then the token is kept and reported. */
	private String token() {
		assertEquals("null", new PushMsgBo(app).getDeviceToken());
		waitFor(() -> SharedPreferencesUtil.getBoolean(app, "k_reg_meg_token"));
		return new PushMsgBo(app).getDeviceToken();
	}

	@Test
	public void pushOffUnregistersWhenTheHubStarts() {
		String token = token();
		PushUtil.setPushEnabled(app, false);
		// the hub starts its background jobs 2 s after it first gets the focus
		Robolectric.buildActivity(HomePageActivity.class).setup().windowFocusChanged(true);
		waitFor(() -> !ServerAccess.pushTokenKnown(token));
		assertEquals("", SharedPreferencesUtil.getValue(app, "k_device_token"));
		assertFalse(ServerAccess.queuePush(token, "x", "1", "http://127.0.0.1/"));
	}
}
