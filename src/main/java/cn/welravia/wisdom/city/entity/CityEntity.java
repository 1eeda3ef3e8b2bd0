package cn.welravia.wisdom.city.entity;

import cn.welravia.wisdom.city.sqlite.model.CityListInfo;

import java.io.Serializable;

/**
 * 城市（服务器城市列表 provinces[].cities / buildCities 的元素）
 */
public class CityEntity implements Serializable {

	private static final long serialVersionUID = 3508716327650129417L;

	// 城市编码
	private String city_code;
	// 城市名称
	private String city_name;
	// "1"：建设中
	private String is_build;
	// 拼音
	private String pin_yin;
	// 拼音首字母
	private String all_first_pin_yin;

	public CityEntity() {
	}

	/**
	 * 由数据库中的城市转换
	 */
	public static CityEntity converter(CityListInfo info) {
		CityEntity city = new CityEntity();
		city.city_code = info.getCityCode();
		city.city_name = info.getCityName();
		city.pin_yin = info.getPinyin();
		city.is_build = info.getIsBuild();
		return city;
	}

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getIs_build() {
		return is_build;
	}

	public String getPin_yin() {
		return pin_yin;
	}

	public String getAll_first_pin_yin() {
		return all_first_pin_yin;
	}
}
