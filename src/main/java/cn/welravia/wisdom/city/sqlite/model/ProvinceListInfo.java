package cn.welravia.wisdom.city.sqlite.model;

import cn.welravia.wisdom.city.entity.ProvinceEntity;
import cn.welravia.wisdom.tools.TimeUitls;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 对应的表 ：t_province_list_info 字段：省份名称,拼音,插入日期
 */
@DatabaseTable(tableName = "t_province_list_info")
public class ProvinceListInfo {

	/**
	 * ORMLite 通过无参构造创建行对象
	 */
	public ProvinceListInfo() {
	}

	// id
	@DatabaseField(generatedId = true)
	private int id;
	// 省份名称
	@DatabaseField(columnName = "province_name")
	private String provinceName;
	// 拼音
	@DatabaseField(columnName = "pinyin")
	private String pinyin;
	// 插入日期，按日期倒序排列，当前城市所在省份排在前面
	@DatabaseField(columnName = "insert_date")
	private String insertDate;
	// 省份下的市县
	@ForeignCollectionField
	private ForeignCollection<CityListInfo> cities;

	/**
	 * 转换省份（没有定位城市），插入日期为'0'，按拼音排列
	 */
	public static ProvinceListInfo converter(ProvinceEntity entity) {
		return converter(entity, false);
	}

	/**
	 * 转换省份；当前城市所在省份的插入日期为当前时间，其他为'0'
	 */
	public static ProvinceListInfo converter(ProvinceEntity entity, boolean currentCity) {
		return converter(entity, currentCity ? TimeUitls.getCurrentTime() : "0");
	}

	private static ProvinceListInfo converter(ProvinceEntity entity, String insertDate) {
		ProvinceListInfo info = new ProvinceListInfo();
		info.provinceName = entity.getProvinceName();
		info.pinyin = entity.getPinyin();
		info.insertDate = insertDate;
		return info;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getPinyin() {
		return pinyin;
	}

	public ForeignCollection<CityListInfo> getCities() {
		return cities;
	}
}
