package cn.welravia.wisdom.city.home.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.home.widget.interfaces.OnEditClickListener;

/**
 * 公交交通widget：点击输入框时让首页的子控件可获得焦点
 */
public class TrafficWidget extends BaseHomeWidget {

	public TrafficWidget(Context context) {
		this(context, R.layout.widget_traffic);
	}

	TrafficWidget(Context context, int layoutId) {
		super(context, layoutId);
	}

	public void setOnEditClickListener(final OnEditClickListener listener) {
		findViewById(R.id.auto_select_edit).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onClick(v, ViewGroup.FOCUS_AFTER_DESCENDANTS);
						v.requestFocus();
					}
				});
	}
}
