package cn.welravia.wisdom.city.changecity;

import android.content.Context;

import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.city.entity.ProvinceEntity;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import java.util.List;

/**
 * 切换城市的本地标记
 */
public class ChangeCityUtil {

	/**
	 * 城市列表是否已从服务器取到并存入数据库
	 */
	public static boolean getCityRequestNetTag(Context context) {
		return SharedPreferencesUtil.getBoolean(context,
				"k_city_request_net_tag", false);
	}

	public static void setCityRequestNetTag(Context context, boolean tag) {
		SharedPreferencesUtil.setBoolean(context, "k_city_request_net_tag",
				tag);
	}

	/**
	 * 是否可以加载城市列表，默认可以
	 */
	public static boolean getCityIsSend(Context context) {
		return SharedPreferencesUtil.getBoolean(context, "k_city_is_send",
				true);
	}

	/**
	 * 城市所在的省份；找不到时返回名称为城市编码的空省份，不与任何省份名称相符
	 */
	public static ProvinceEntity getProvinceFromCity(String cityCode,
			List<ProvinceEntity> provinces) {
		if (provinces != null) {
			for (ProvinceEntity province : provinces) {
				if (province.getCities() == null) {
					continue;
				}
				for (CityEntity city : province.getCities()) {
					if (cityCode != null && cityCode.equals(city.getCity_code())) {
						return province;
					}
				}
			}
		}
		ProvinceEntity none = new ProvinceEntity();
		none.setProvinceName(String.valueOf(cityCode));
		return none;
	}
}
