/*
 * Join record tying an activity, by actionId, to one camera, by geyeId, together with region ids,
 * add and update times, image URLs, camera name, replay flag, order and type code. The times are
 * kept twice, as a Date and as a separate preformatted string. The setters never derive one from
 * the other, so each pair must be set on its own. The geye field can carry the full
 * GlobalEyeEntity for the linked camera.
 */
package com.welravia.zhcity.domain;

import java.util.Date;

public class ActionGeye extends ObjectEntity{

	private Long   actionId;
	/**
	 * Held as Long here while GlobalEyeEntity keeps geyeId as Integer, so matching the two needs a
	 * conversion; Long.equals on an Integer returns false.
	 */
	private Long    geyeId;
	private String  cityId;
	private String  provinceId;
	private String  countryId;
	private Date addTime;
	private Date updateTime;
	private String addTimeString;
	private String updateTimeString;
	private String thumRul;
	private String imgUrl;
	private String puName;
	private Integer replayFlag;
	/**
	 * Stored as text, so ordering by it with String.compareTo puts "10" before "9"; parse it first
	 * for numeric order.
	 */
	private String orderNum;
	private String typeCode;
	
	private GlobalEyeEntity geye;
	public Long getActionId() {
		return actionId;
	}
	/**
	 * Returns the same mutable Date instance, so a caller that changes it also changes this
	 * record.
	 */
	public Date getAddTime() {
		return addTime;
	}
	public String getAddTimeString() {
		return addTimeString;
	}
	public String getCityId() {
		return cityId;
	}
	public String getCountryId() {
		return countryId;
	}
	public GlobalEyeEntity getGeye() {
		return geye;
	}
	public Long getGeyeId() {
		return geyeId;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	
	public String getOrderNum() {
		return orderNum;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public String getPuName() {
		return puName;
	}
	
	public Integer getReplayFlag() {
		return replayFlag;
	}
	public String getThumRul() {
		return thumRul;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public String getUpdateTimeString() {
		return updateTimeString;
	}
	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}
	
	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}
	public void setAddTimeString(String addTimeString) {
		this.addTimeString = addTimeString;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	public void setGeye(GlobalEyeEntity geye) {
		this.geye = geye;
	}
	public void setGeyeId(Long geyeId) {
		this.geyeId = geyeId;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public void setPuName(String puName) {
		this.puName = puName;
	}
	
	public void setReplayFlag(Integer replayFlag) {
		this.replayFlag = replayFlag;
	}
	public void setThumRul(String thumRul) {
		this.thumRul = thumRul;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public void setUpdateTimeString(String updateTimeString) {
		this.updateTimeString = updateTimeString;
	}
	
	
}
