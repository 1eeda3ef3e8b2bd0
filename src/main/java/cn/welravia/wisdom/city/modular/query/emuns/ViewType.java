package cn.welravia.wisdom.city.modular.query.emuns;

import cn.welravia.wisdom.city.home.widget.ImageHomeWidget;
import cn.welravia.wisdom.city.home.widget.PlainTextWidget;
import cn.welravia.wisdom.city.home.widget.TourWidget;
import cn.welravia.wisdom.city.home.widget.TrafficRoadVedioWidget;
import cn.welravia.wisdom.city.home.widget.TrafficWidget;

/**
 * 可由ViewFactory创建的控件类型
 */
public enum ViewType {

	PLAIN_TEXT(PlainTextWidget.class), IMAGE(ImageHomeWidget.class), TOUR(TourWidget.class), TRAFFIC(
			TrafficWidget.class), ROAD_VIDEO(TrafficRoadVedioWidget.class);

	private final Class<?> clazz;

	ViewType(Class<?> clazz) {
		this.clazz = clazz;
	}

	public Class<?> getClazz() {
		return clazz;
	}
}
