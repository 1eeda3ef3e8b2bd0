package cn.welravia.wisdom.city.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WelcomeActivity;
import cn.welravia.wisdom.city.breakrules.bo.QueryRelevanceBo;
import cn.welravia.wisdom.city.home.adapter.HomeViewPagerAdapter;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.personcenter.PersonCenterActivity;
import cn.welravia.wisdom.city.personcenter.RegisterActivity;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.setting.SettingPageActivity;
import cn.welravia.wisdom.city.taihai.video.TaiHaiVideoActivity;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import localserver.ReplacementServer;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs reached from the launcher through the hub's left menu. */
@RunWith(RobolectricTestRunner.class)
public class HubAccountTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private ActivityController<HomePageActivity> controller;

	private HomePageActivity home;

	@After
	public void settle() {
		HomePageActivityTest.finishTasks();
	}

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void launch() {
		SharedPreferencesUtil.setBoolean(context, "k_first_start", false);
		HomePageActivityTest.chooseCity("350100", "福州");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		controller = Robolectric.buildActivity(HomePageActivity.class, shadowOf(welcome).getNextStartedActivity())
				.setup();
		controller.windowFocusChanged(true);
		home = controller.get();
	}

	/** Opens a screen of the hub's left menu. */
	private <T extends Activity> T fromLeftMenu(int id, Class<T> screen) {
		home.getSlidingMenuView().findViewById(id).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private void register(String mobile, String name, String password) {
		RegisterActivity register = fromLeftMenu(R.id.register, RegisterActivity.class);
		type(register, R.id.register_mobile, mobile);
		type(register, R.id.register_username, name);
		type(register, R.id.register_password, password);
		type(register, R.id.register_password_again, password);
		register.findViewById(R.id.top_right).performClick();
		HomePageActivityTest.waitFor(() -> register.isFinishing());
	}

	private LoginActivity login(String mobile, String password) {
		LoginActivity login = fromLeftMenu(R.id.login, LoginActivity.class);
		type(login, R.id.mobile, mobile);
		type(login, R.id.password, password);
		ShadowToast.reset();
		login.findViewById(R.id.login).performClick();
		HomePageActivityTest.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return login;
	}

	/** Back on the hub. */
	private void returnToHub() {
		controller.pause().resume();
	}

	private String nickName() {
		return ((TextView) home.findViewById(R.id.nick_name)).getText().toString();
	}

	@Test
	public void registerLogInSeeUserOnHubThenLogOut() {
		register("13900000101", "小李", "pw101");
		login("13900000101", "pw101");
		// after login the account's violation relevance is fetched and kept
		HomePageActivityTest.waitFor(() -> SharedPreferencesUtil.getValue(context, QueryRelevanceBo.K_WZ_RELEVANCE)
				.equals("{\"status\":\"0\",\"list\":[]}"));
		returnToHub();
		assertEquals(View.VISIBLE, home.findViewById(R.id.login_user_info).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.login_layout).getVisibility());
		assertEquals("小李", nickName());
		assertEquals("LV1", ((TextView) home.findViewById(R.id.level)).getText().toString());

		PersonCenterActivity center = fromLeftMenu(R.id.login_user_info, PersonCenterActivity.class);
		assertEquals("小李", ((TextView) center.findViewById(R.id.personcenter_username)).getText().toString());
		center.findViewById(R.id.personcenter_btn_eixt).performClick();
		returnToHub();
		assertEquals(View.VISIBLE, home.findViewById(R.id.login_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.login_user_info).getVisibility());
	}

	@Test
	public void wrongPasswordIsRefusedAndTheHubAutoLogsInWithTheStoredOne() {
		register("13900000102", "", "pw102");
		LoginActivity refused = login("13900000102", "nope");
		assertFalse(refused.isFinishing());
		returnToHub();
		assertEquals(View.VISIBLE, home.findViewById(R.id.login_layout).getVisibility());

		login("13900000102", "pw102");
		// leaving the app logs out; the next start logs in again with the stored credentials
		AccountMgr.getInstance().loginOut(context);
		launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		HomePageActivityTest.waitFor(() -> "13900000102".equals(nickName()));
		assertEquals(View.VISIBLE, home.findViewById(R.id.login_user_info).getVisibility());
	}

	@Test
	public void chosenBackgroundChangesTheHub() throws Exception {
		File picture = new File(context.getCacheDir(), "bg.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		SettingPageActivity settings = fromLeftMenu(R.id.home_setting, SettingPageActivity.class);
		settings.findViewById(R.id.change_home_bg).performClick();
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap background = ((BitmapDrawable) home.getSlidingMenuView().getBackground()).getBitmap();
		assertEquals(40, background.getWidth());
		assertEquals(60, background.getHeight());
	}

	@Test
	public void videoUploadWhileLoggedOutOpensLogin() {
		AdapterView<?> navigation = (AdapterView<?>) home.getSlidingMenuView().findViewById(R.id.meun_navigation);
		navigation.performItemClick(null, 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		View page = (View) ((HomeViewPagerAdapter) home.getViewPager().getAdapter()).getViewMap().get("convertView3");
		AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.home_menu_list);
		AdapterView<?> grid = (AdapterView<?>) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.home_menu_grid);
		grid.performItemClick(null, 0, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(TaiHaiVideoActivity.class.getName(), intent.getComponent().getClassName());
		TaiHaiVideoActivity video = Robolectric.buildActivity(TaiHaiVideoActivity.class, intent).setup().get();

		video.findViewById(R.id.upload_taihai).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(video).getNextStartedActivity().getComponent().getClassName());
	}
}
