package cn.welravia.wisdom.city.modular.query.entity;

/**
 * 城市某一菜单项的查询信息（首页菜单显示标记）
 */
public class QueryInfo {

	private String item_id;

	public String getItem_id() {
		return item_id;
	}
}
