package cn.welravia.wisdom.city.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.push.PushUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings: push on/off, the new-user guide (the home background runs from the hub). */
@RunWith(RobolectricTestRunner.class)
public class SettingPageActivityTest {

	private final Application context = RuntimeEnvironment.getApplication();

	private final SettingPageActivity activity = Robolectric.buildActivity(SettingPageActivity.class).setup().get();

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
