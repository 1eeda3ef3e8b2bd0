/*
 * Serializable wrapper that carries a list of Shoot records, so the whole list can be passed or
 * stored as one object.
 */
package cn.welravia.external.entity;

import cn.welravia.external.shoot.entity.Shoot;

import java.io.Serializable;
import java.util.List;

/**
 * 爱城事
 */
public class ShootEntity  implements Serializable{
	
	private static final long serialVersionUID = 8101493899075688322L;

	/**
	 * 拍客列表
	 */
	private List<Shoot> list; 
	
	public List<Shoot> getList() {
		return list;
	}

	public void setList(List<Shoot> list) {
		this.list = list;
	}
	
}
