package cn.welravia.wisdom.city.home.entity;

/**
 * 一天的天气；icon为"大图地址,小图地址"
 */
public class WeatherEntity {

	private String icon;
	private String low;
	private String high;
	private String condition;
	private String day_of_week;

	public String getIcon() {
		return icon;
	}

	public String getLow() {
		return low;
	}

	public String getHigh() {
		return high;
	}

	public String getCondition() {
		return condition;
	}

	public String getDay_of_week() {
		return day_of_week;
	}
}
