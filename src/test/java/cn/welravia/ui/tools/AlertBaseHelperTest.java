package cn.welravia.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import cn.welravia.config.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AlertBaseHelper's confirm and message dialogs; their buttons call the listeners. */
@RunWith(RobolectricTestRunner.class)
public class AlertBaseHelperTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private final List<String> clicks = new ArrayList<String>();

	private View.OnClickListener listener(final String name) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicks.add(name);
			}
		};
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void confirmDialog() {
		Dialog dialog = AlertBaseHelper.showConfirm(activity, "", "更新?", "升级", "", listener("sure"), null);
		assertTrue(dialog.isShowing());
		assertEquals("提示", text(dialog, R.id.dialog_title_name));
		assertEquals("取消", text(dialog, R.id.dialog_btn_cancle));
		dialog.findViewById(R.id.dialog_btn_sure).performClick();
		assertEquals("[sure]", clicks.toString());
		dialog.findViewById(R.id.dialog_btn_cancle).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void messageDialogs() {
		Dialog first = AlertBaseHelper.showMessage(activity, "请先登录");
		assertEquals(View.GONE, first.findViewById(R.id.dialog_btn_cancle).getVisibility());
		first.findViewById(R.id.dialog_btn_sure).performClick();
		assertFalse(first.isShowing());

		Dialog second = AlertBaseHelper.showMessage(activity, "标题", "内容", listener("ok"));
		// a new dialog for the same activity replaces the one still showing
		Dialog third = AlertBaseHelper.showMessage(activity, R.string.btn_sure, listener("ok"));
		assertFalse(second.isShowing());
		assertEquals("确定", text(third, R.id.dialog_content));
		third.findViewById(R.id.dialog_btn_sure).performClick();
		assertEquals("[ok]", clicks.toString());
		assertTrue(third.isShowing());
	}
}
