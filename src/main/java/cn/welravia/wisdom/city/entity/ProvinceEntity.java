package cn.welravia.wisdom.city.entity;

import cn.welravia.wisdom.city.sqlite.model.CityListInfo;
import cn.welravia.wisdom.city.sqlite.model.ProvinceListInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省份（服务器城市列表 ProvinceListEntity.provinces 的元素）
 */
public class ProvinceEntity implements Serializable {

	private static final long serialVersionUID = -6391840214728462025L;

	// 省份名称
	private String provinceName;
	// 拼音，省份按拼音排序
	private String pinyin;
	// 已开通的市县
	private List<CityEntity> cities;
	// 建设中的市县
	private List<CityEntity> buildCities;

	public ProvinceEntity() {
	}

	/**
	 * 由数据库中的省份转换，市县取自该省份的城市行，建设中的放入buildCities。从不返回null：参数为null时得到没有名称、
	 * 市县为空的省份。
	 */
	public static ProvinceEntity convert(ProvinceListInfo info) {
		ProvinceEntity province = new ProvinceEntity();
		province.cities = new ArrayList<CityEntity>();
		if (info != null) {
			province.provinceName = info.getProvinceName();
			province.pinyin = info.getPinyin();
			if (info.getCities() != null) {
				for (CityListInfo city : info.getCities()) {
					CityEntity entity = CityEntity.converter(city);
					("1".equals(entity.getIs_build()) ? province.getBuildCities() : province.cities).add(entity);
				}
			}
		}
		return province;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getPinyin() {
		return pinyin;
	}

	public List<CityEntity> getCities() {
		return cities;
	}

	public void setCities(List<CityEntity> cities) {
		this.cities = cities;
	}

	/**
	 * 从不返回null
	 */
	public List<CityEntity> getBuildCities() {
		if (buildCities == null) {
			buildCities = new ArrayList<CityEntity>();
		}
		return buildCities;
	}
}
