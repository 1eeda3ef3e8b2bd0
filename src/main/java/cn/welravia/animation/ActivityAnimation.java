package cn.welravia.animation;

import android.app.Activity;

import cn.welravia.config.R;

/**
 * 界面切换动画
 */
public class ActivityAnimation {

	/**
	 * 进入新界面：新界面从右侧推入，当前界面向左推出
	 */
	public static void HomePendingTransitionIn(Activity activity) {
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 返回：上一界面从左侧推入，当前界面向右推出
	 */
	public static void HomePendingTransitionOut(Activity activity) {
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
