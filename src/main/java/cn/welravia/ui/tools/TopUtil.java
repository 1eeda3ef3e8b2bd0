package cn.welravia.ui.tools;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 顶部标题栏工具
 */
public class TopUtil {

	/**
	 * 设置标题文字
	 */
	public static void updateTitle(Activity activity, int viewId, String title) {
		TextView titleView = (TextView) activity.findViewById(viewId);
		titleView.setText(title);
	}

	public static void updateTitle(Activity activity, int viewId, int strRes) {
		updateTitle(activity, viewId, activity.getString(strRes));
	}

	/**
	 * 设置标题栏右侧按钮图标
	 */
	public static void updateRight(Activity activity, int viewId, int drawableRes) {
		ImageView rightView = (ImageView) activity.findViewById(viewId);
		rightView.setImageResource(drawableRes);
	}
}
