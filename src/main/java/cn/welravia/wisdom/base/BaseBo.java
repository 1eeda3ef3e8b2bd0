/*
 * Base for helper objects that act for an activity: it keeps the activity, and optionally an HTTP
 * callback, and offers shortcuts that resolve views, colors and drawables through that activity.
 */
package cn.welravia.wisdom.base;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

/**
 * 所以工具类的基类，实例时必须把Activity穿进去，同时回调函数事件
 * 
 */
public class BaseBo {

	protected Activity mActivity;
	/**
	 * Null when the one-argument constructor is used, so subclasses must check it before calling
	 * back.
	 */
	protected HttpCallBack<BaseResp> icall;

	public BaseBo(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public BaseBo(Activity mActivity, HttpCallBack<BaseResp> icall) {
		this.mActivity = mActivity;
		this.icall = icall;
	}

	/**
	 * View findViewById 的快捷方法
	 * 
	 * @param paramInt
	 * @return
	 */
	protected View findViewById(int paramInt) {
		// Finds the view in the activity's current content view; this returns null before
		// setContentView has run.
		return mActivity.findViewById(paramInt);
	}

	protected ColorStateList getColorStateList(int id) {
		// Colors and drawables come from the activity's own resources, so they follow its
		// configuration.
		return mActivity.getResources().getColorStateList(id);
	}

	protected Drawable getDrawable(int id) {
		return mActivity.getResources().getDrawable(id);
	}
}
