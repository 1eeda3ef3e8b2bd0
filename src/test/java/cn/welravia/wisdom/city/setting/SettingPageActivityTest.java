package cn.welravia.wisdom.city.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.push.PushUtil;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings: the chosen picture becomes the home background, push on/off, the new-user guide. */
@RunWith(RobolectricTestRunner.class)
public class SettingPageActivityTest {

	private final Application context = RuntimeEnvironment.getApplication();

	private final SettingPageActivity activity = Robolectric.buildActivity(SettingPageActivity.class).setup().get();

	@Test
	public void chosenPictureBecomesHomeBackground() throws Exception {
		final List<String> received = new ArrayList<String>();
		LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				received.add(intent.getAction());
			}
		}, new IntentFilter("homeBgChange"));
		byte[] picture = { 7, 8, 9 };
		File chosen = new File(context.getCacheDir(), "chosen.png");
		Files.write(chosen.toPath(), picture);

		activity.findViewById(R.id.change_home_bg).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

		shadowOf(Looper.getMainLooper()).idle();
		String path = SharedPreferencesUtil.getValue(context, "k_home_bg");
		assertArrayEquals(picture, Files.readAllBytes(new File(path).toPath()));
		assertEquals("[homeBgChange]", received.toString());
	}

	@Test
	public void pushSwitchesOffAndOn() {
		CheckBox push = (CheckBox) activity.findViewById(R.id.push_setting);
		assertTrue(push.isChecked());
		push.performClick();
		assertFalse(PushUtil.getPushEnabled(context));
		push.performClick();
		assertTrue(PushUtil.getPushEnabled(context));
		assertNotNull(shadowOf(context).getNextStartedService());
	}

	@Test
	public void guideOpensForAnExistingUser() {
		activity.findViewById(R.id.newbie_btn).performClick();
		Intent guide = shadowOf(activity).getNextStartedActivity();
		assertEquals("cn.welravia.wisdom.city.NewbieGuidActivity", guide.getComponent().getClassName());
		assertFalse(guide.hasExtra("k_newguid_for_newuser"));
	}
}
