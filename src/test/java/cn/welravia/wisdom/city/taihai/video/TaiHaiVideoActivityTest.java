package cn.welravia.wisdom.city.taihai.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.MediaStore;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.tools.JsonUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logged in: record starts the camera, upload goes to the library without a login prompt (logged out: from the hub). */
@RunWith(RobolectricTestRunner.class)
public class TaiHaiVideoActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void loggedInRecordAndUploadGoToTheLibrary() {
		AccountMgr.getInstance().refresh(context,
				JsonUtil.toObject("{\"data\":{\"mobile\":\"13900000010\"}}", Account.class));
		TaiHaiVideoActivity activity = Robolectric.buildActivity(TaiHaiVideoActivity.class).setup().get();

		activity.findViewById(R.id.record_taihai).performClick();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());

		// logged in: no login prompt; the library looks for the recording (none on this device)
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		activity.findViewById(R.id.upload_taihai).performClick();
		assertSame(before, ShadowDialog.getLatestDialog());
		assertEquals("no video recorded", ShadowToast.getTextOfLatestToast());
	}
}
