package cn.welravia.wisdom.city.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import cn.welravia.wisdom.city.R;
import localserver.ReplacementServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Account screens: an empty field is refused with a message before any request (the rest runs from the hub). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private PausedExecutorService executor;

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void setUp() {
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	private void settle() {
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private void login(LoginActivity login, String mobile, String password) {
		type(login, R.id.mobile, mobile);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
		settle();
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
		int before = ReplacementServer.start().received.size();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(login, "", "x");
		assertEquals(context.getString(R.string.login_mobile_empty), ShadowToast.getTextOfLatestToast());
		login(login, "13900000003", "");
		assertEquals(context.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());

		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.register_mobile, "13900000003");
		type(register, R.id.register_password, "a");
		type(register, R.id.register_password_again, "b");
		register.findViewById(R.id.top_right).performClick();
		assertEquals(context.getString(R.string.register_password_not_equal), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(register).getNextStartedActivity());
		assertEquals(before, ReplacementServer.start().received.size());
	}
}
