package cn.welravia.wisdom.city.home.widget;

import android.content.Context;

import cn.welravia.wisdom.city.R;

/**
 * 实时路况视频widget
 */
public class TrafficRoadVedioWidget extends TrafficWidget {

	public TrafficRoadVedioWidget(Context context) {
		super(context, R.layout.widget_traffic_road_video);
	}
}
