/*
 * Maps one row of the ORMLite table t_widget_info, tying a widget type to a menu id and city code
 * through plain getters and setters. Unlike FavoriteInfoModel and MenuItem it is not Serializable,
 * and it relies on the implicit no-argument constructor that ORMLite needs.
 */
package cn.welravia.wisdom.city.sqlite.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 对应的表 ：t_widget_info
 */
@DatabaseTable(tableName = "t_widget_info")
public class WidgetInfo {
	// id
	@DatabaseField(generatedId = true)
	private int id;
	// 控件类型
	@DatabaseField(columnName = "widget_type")
	private String widgetType;
	// 控件的父menuId
	@DatabaseField(columnName = "menu_id")
	private String menuId;
	// 地市编码
	@DatabaseField(columnName = "city_code")
	private String cityCode;

	public String getCityCode() {
		return cityCode;
	}

	public int getId() {
		return id;
	}

	public String getMenuId() {
		return menuId;
	}

	public String getWidgetType() {
		return widgetType;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public void setWidgetType(String widgetType) {
		this.widgetType = widgetType;
	}
}
