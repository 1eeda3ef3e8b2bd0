/*
 * Plain data entity for one category type, holding name, id, parent id, an icon URL and an icon
 * bitmap on top of what AbstractEntity provides.
 */
package com.welravia.zhcity.net.ws;

import android.graphics.Bitmap;

@SuppressWarnings("serial")
public class GlobalEyeTypeEntity extends AbstractEntity {

	/**
	 * 类目名称
	 */
	private String typename;
	/**
	 * 类目ID
	 */
	private String typeid;
	/**
	 * 父ID
	 */
	private String parentid;
	/**
	 * 分类图标的网络地址绝对路径
	 */
	private String iconUrl;
	/**
	 * 分类图标
	 */
	private Bitmap icon;

	public Bitmap getIcon() {
		return icon;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getParentid() {
		return parentid;
	}

	public String getTypeid() {
		return typeid;
	}

	public String getTypename() {
		return typename;
	}

	/**
	 * No code here loads the bitmap from iconUrl; the two are set independently, so a URL may sit
	 * beside a null bitmap.
	 */
	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

}
