package cn.welravia.wisdom.city.entity;

import cn.welravia.wisdom.city.sqlite.model.MenuItem;

import java.io.Serializable;

/**
 * 应用搜索结果中的菜单项（旧格式，字段名同服务端JSON），可转换为MenuItem
 */
public class OldMenuItemEntity implements Serializable {

	private static final long serialVersionUID = 2610557321968201470L;

	private String item_id;
	private String item_name;
	private String item_icon;
	private String item_v6_icon;
	private String item_package;
	private String item_main;
	private String item_type;
	private String item_url;
	private String item_apk_url;
	private String item_map;
	private String is_app;
	private boolean must_login;

	public String getItem_name() {
		return item_name;
	}

	/**
	 * 旧格式菜单项转换为菜单表MenuItem
	 */
	public static MenuItem converOldMenuItemToNewMenuItem(OldMenuItemEntity old) {
		MenuItem item = new MenuItem();
		item.setMenuId(old.item_id);
		item.setMenuName(old.item_name);
		item.setIcon(old.item_icon);
		item.setV6Icon(old.item_v6_icon);
		item.setPackage_(old.item_package);
		item.setMain(old.item_main);
		item.setMenuType(old.item_type);
		item.setUrl(old.item_url);
		item.setAppUrl(old.item_apk_url);
		item.setMap(old.item_map);
		item.setIsApp(old.is_app);
		item.setMustLogin(old.must_login);
		return item;
	}
}
