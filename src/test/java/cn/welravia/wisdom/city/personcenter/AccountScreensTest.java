package cn.welravia.wisdom.city.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.breakrules.bo.QueryRelevanceBo;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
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

/** Account screens: register then log in (the relevance is fetched), a wrong password or an empty field is refused, log out. */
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

	/** Registers on the register screen and returns the login screen it opens. */
	private LoginActivity register(String mobile, String name, String password) {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.register_mobile, mobile);
		type(register, R.id.register_username, name);
		type(register, R.id.register_password, password);
		type(register, R.id.register_password_again, password);
		register.findViewById(R.id.top_right).performClick();
		settle();
		Intent next = shadowOf(register).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(register.isFinishing());
		return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
	}

	private void login(LoginActivity login, String mobile, String password) {
		type(login, R.id.mobile, mobile);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
		settle();
	}

	@Test
	public void registerThenLogInThenLogOut() {
		LoginActivity login = register("13900000001", "小王", "secret1");
		login(login, "13900000001", "secret1");
		assertTrue(login.isFinishing());
		assertEquals("小王", AccountMgr.getInstance().getAccount(context).getData().getUserName());
		assertEquals("13900000001", AccountMgr.getInstance().getMobile(context));
		// after login the account's violation relevance is fetched and kept
		settle();
		assertEquals("{\"status\":\"0\",\"list\":[]}",
				SharedPreferencesUtil.getValue(context, QueryRelevanceBo.K_WZ_RELEVANCE));

		PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		assertEquals("小王", ((TextView) center.findViewById(R.id.personcenter_username)).getText().toString());
		assertEquals("LV1", ((TextView) center.findViewById(R.id.personcenter_rank)).getText().toString());
		center.findViewById(R.id.personcenter_btn_eixt).performClick();
		assertFalse(AccountMgr.getInstance().isLogin(context));
		assertTrue(center.isFinishing());
	}

	@Test
	public void wrongPasswordOrUnknownMobileIsRefused() {
		LoginActivity login = register("13900000002", "", "right");
		login(login, "13900000002", "wrong");
		assertFalse(AccountMgr.getInstance().isLogin(context));
		assertFalse(login.isFinishing());
		assertEquals("wrong mobile or password", ShadowToast.getTextOfLatestToast());

		login(login, "13900000099", "right");
		assertFalse(AccountMgr.getInstance().isLogin(context));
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
