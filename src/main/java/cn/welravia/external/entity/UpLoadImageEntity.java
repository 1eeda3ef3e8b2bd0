/*
 * Plain holder for a list of UpLoadImage records, read and set through one getter and setter.
 */
package cn.welravia.external.entity;

import java.util.List;

public class UpLoadImageEntity {
	/**
	 * 图片Entity
	 */
	private List<UpLoadImage> relist;

	public List<UpLoadImage> getRelist() {
		return relist;
	}

	public void setRelist(List<UpLoadImage> relist) {
		this.relist = relist;
	}
}
