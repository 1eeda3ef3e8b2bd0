/*
 * Serializable holder for a status string, a description string and a list of ProvinceEntity
 * objects. Each field has a plain getter and setter with no checks, so any of them may be null.
 */
package cn.welravia.wisdom.city.entity;

import java.io.Serializable;
import java.util.List;

public class ProvinceListEntity implements Serializable {

	private static final long serialVersionUID = 9212949558335250629L;

	private String status;
	private String desc;
	// provinces
	private List<ProvinceEntity> provinces;

	public String getDesc() {
		return desc;
	}

	public List<ProvinceEntity> getProvinces() {
		return provinces;
	}

	public String getStatus() {
		return status;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setProvinces(List<ProvinceEntity> provinces) {
		this.provinces = provinces;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
