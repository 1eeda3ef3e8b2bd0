package cn.welravia.wisdom.city.home.widget;

import android.content.Context;

import cn.welravia.wisdom.city.R;

/**
 * 游乐园等widget
 */
public class TourWidget extends BaseHomeWidget {

	public TourWidget(Context context) {
		super(context, R.layout.widget_tour);
	}
}
