package cn.welravia.wisdom.city.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * 首页一级菜单页面上的widget
 */
public abstract class BaseHomeWidget extends LinearLayout {

	protected Context mContext;

	public BaseHomeWidget(Context context, int layoutId) {
		super(context);
		this.mContext = context;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(layoutId, this, true);
	}
}
