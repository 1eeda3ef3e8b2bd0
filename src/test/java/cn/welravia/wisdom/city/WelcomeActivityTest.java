package cn.welravia.wisdom.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ViewFlipper;

import cn.welravia.wisdom.city.home.HomePageActivityTest;
import cn.welravia.wisdom.city.splashs.SplashBo;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import java.io.File;

import localserver.ReplacementServer;


import cn.welravia.wisdom.city.changecity.ChangeCityActivity;
import cn.welravia.wisdom.city.home.HomePageActivity;
import cn.welravia.wisdom.city.utils.MenuUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Start: the launcher goes to the new-user guide once, then to the city choice, then (a city chosen) to the hub. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private Intent launch() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity();
	}

	@Test
	public void routesByFirstRunAndCity() {
		Intent first = launch();
		assertEquals(NewbieGuidActivity.class.getName(), first.getComponent().getClassName());
		assertTrue(first.getBooleanExtra("k_newguid_for_newuser", false));

		assertEquals(ChangeCityActivity.class.getName(), launch().getComponent().getClassName());

		MenuUtil.setCityCode(RuntimeEnvironment.getApplication(), "350100");
		assertEquals(HomePageActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void backBeforeTheDelayOpensNoNextScreen() {
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void guideStartButtonOpensCityChoiceForNewUser() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewbieGuidActivity.class)
				.putExtra("k_newguid_for_newuser", true);
		NewbieGuidActivity guide = Robolectric.buildActivity(NewbieGuidActivity.class, intent).setup().get();
		guide.findViewById(R.id.newbie_start_btn).performClick();
		assertTrue(guide.isFinishing());
		assertEquals(ChangeCityActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsCitySplashImagesFetchedOnCityChange() throws Exception {
		ReplacementServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MenuUtil.setCityCode(activity, "350100");
		SharedPreferencesUtil.setBoolean(activity, "k_first_start", false);
		new SplashBo(activity).reqSplashUrlTask();
		File dir = SplashBo.getSplashDir(activity, "350100");
		HomePageActivityTest.waitFor(() -> new File(dir, "1.png").exists());

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewFlipper splashs = (ViewFlipper) welcome.findViewById(R.id.splash_viewflipper);
		assertEquals(View.VISIBLE, splashs.getVisibility());
		assertEquals(2, splashs.getChildCount());
		welcome.findViewById(R.id.splash_btn_goin_icity).performClick();
		assertEquals(HomePageActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
