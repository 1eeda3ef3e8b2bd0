/*
 * Serializable record of one activity: its id, name, intro, large image and thumbnail URLs,
 * province, city and country ids, type code, single-camera flag and an attached
 * ActionContentEntity. The ALIAS constants hold human-readable labels for these columns. Some
 * labels spell out value codes for status and area fields that this class itself does not carry.
 */
package com.welravia.zhcity.domain;

import java.io.Serializable;

/**
 * Serializing an instance also serializes actionContent, so that type must be Serializable as well
 * or writeObject throws NotSerializableException.
 */
public class ActionEntity implements Serializable{
	
	/**
	 * 活动表
	 */
	public static final String TABLE_ALIAS = "活动";
	public static final String ALIAS_ACTION_ID = "actionId";
	public static final String ALIAS_ACTION_NAME = "活动名称";
	public static final String ALIAS_INTRO = "简介";
	public static final String ALIAS_ADD_TIME = "添加时间";
	public static final String ALIAS_START_TIME = "开始时间";
	public static final String ALIAS_END_TIME = "结束时间";
	public static final String ALIAS_STATUS = "状态标识，0：正常，1：删除，2:不可见";
	/**
	 * As the label states, several city IDs are joined with English commas, and 100000 stands for
	 * all cities.
	 */
	public static final String ALIAS_AREA_CODES = "推荐城市ID,用英文逗号,隔开，全部用100000";
	public static final String ALIAS_IMG_URL = "图片URL";
	public static final String ALIAS_SINGLE_FLAG = "是否单个摄像头，1:单个，0：多个";
	public static final String ALIAS_ORDER_NUM = "排序值(小到大)";
	
	
	/**
	 * Boxed types are used throughout, so a field the source left out reads as null rather than 0.
	 */
	private Long actionId;
	private String actionName;
	private String intro;
	private String imgUrl; //大图
	private String thumUrl;
	
	private String  provinceId; 
	private String  cityId; 
	private String  countryId;
	
	private  Long  typeCode;  
	/**
	 * Per ALIAS_SINGLE_FLAG, 1 means a single camera and 0 means several; the field is null when
	 * unset.
	 */
	private Integer singleFlag; 
	
	private ActionContentEntity actionContent;
	public ActionContentEntity getActionContent() {
		return actionContent;
	}
	public Long getActionId() {
		return actionId;
	}
	
	public String getActionName() {
		return actionName;
	}
	public String getCityId() {
		return cityId;
	}
	public String getCountryId() {
		return countryId;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getIntro() {
		return intro;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public Integer getSingleFlag() {
		return singleFlag;
	}
	
	public String getThumUrl() {
		return thumUrl;
	}
	public Long getTypeCode() {
		return typeCode;
	}
	public void setActionContent(ActionContentEntity actionContent) {
		this.actionContent = actionContent;
	}
	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}
	
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public void setSingleFlag(Integer singleFlag) {
		this.singleFlag = singleFlag;
	}
	
	public void setThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
	public void setTypeCode(Long typeCode) {
		this.typeCode = typeCode;
	}

	
	
}
