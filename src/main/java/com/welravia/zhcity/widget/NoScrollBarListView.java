/*
 * A ListView that measures itself at the full height of all its rows, not a bounded height, unless
 * setHaveScrollbar(true) is called. This lets it sit inside another scrolling container and still
 * show every row.
 */
package com.welravia.zhcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollBarListView extends ListView {
	private boolean haveScrollbar = false;

	public NoScrollBarListView(Context context) {
		super(context);
	}

	public NoScrollBarListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollBarListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!haveScrollbar) {
			// 不在意HeightMeasureSpec原来是什么，只需要一个高度最大模式。
			int expandSpec = View.MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
			// MAX_VALUE >> 2 is a very large size that still fits the size bits of a MeasureSpec
			// alongside the mode bits.
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Only onMeasure reads this flag, so a change takes effect on the next measure pass.
	 */
	public void setHaveScrollbar(boolean haveScrollbar) {
		this.haveScrollbar = haveScrollbar;
	}
}
