package cn.welravia.wisdom.city.sqlite.model;

import cn.welravia.wisdom.city.entity.CityEntity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 对应的表 ：t_city_list_info 字段：城市名称,城市编码,拼音首字母,拼音,索引字母,所属省份
 */
@DatabaseTable(tableName = "t_city_list_info")
public class CityListInfo {

	/**
	 * ORMLite 通过无参构造创建行对象
	 */
	public CityListInfo() {
	}

	// id
	@DatabaseField(generatedId = true)
	private int id;
	// 城市名称
	@DatabaseField(columnName = "city_name")
	private String cityName;
	// 城市编码
	@DatabaseField(columnName = "city_code")
	private String cityCode;
	// 拼音首字母，如 "gz"
	@DatabaseField(columnName = "all_first_pin_yin")
	private String allFirstPinYin;
	// 拼音
	@DatabaseField(columnName = "pin_yin")
	private String pinyin;
	// 索引字母（拼音首字母大写）
	@DatabaseField(columnName = "sort_key")
	private String sortKey;
	// "1"：建设中
	@DatabaseField(columnName = "is_build")
	private String isBuild;
	// 所属省份，查询城市时自动读出整行（原始SQL映射也一样）
	@DatabaseField(columnName = "province_id", foreign = true, foreignAutoRefresh = true)
	private ProvinceListInfo province;

	public static CityListInfo converter(CityEntity entity, ProvinceListInfo province) {
		CityListInfo info = new CityListInfo();
		info.cityName = entity.getCity_name();
		info.cityCode = entity.getCity_code();
		info.allFirstPinYin = entity.getAll_first_pin_yin();
		info.pinyin = entity.getPin_yin();
		if (info.pinyin != null && info.pinyin.length() > 0) {
			info.sortKey = info.pinyin.substring(0, 1).toUpperCase();
		}
		info.isBuild = entity.getIs_build();
		info.province = province;
		return info;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getIsBuild() {
		return isBuild;
	}

	public ProvinceListInfo getProvince() {
		return province;
	}
}
