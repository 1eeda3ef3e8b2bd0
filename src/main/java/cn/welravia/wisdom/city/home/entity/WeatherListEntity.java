package cn.welravia.wisdom.city.home.entity;

import java.util.List;

/**
 * 天气：当天及预报
 */
public class WeatherListEntity {

	private List<WeatherEntity> currentList;
	private List<WeatherEntity> forecastList;

	public List<WeatherEntity> getCurrentList() {
		return currentList;
	}

	public List<WeatherEntity> getForecastList() {
		return forecastList;
	}
}
