/*
 * Area record holding its code, name, parent code (linking areas into a hierarchy), default order,
 * type, longitude and latitude as strings, a camera count and a first-letter index for the city.
 * toString adds no area fields and defers entirely to the superclass.
 */
package com.welravia.zhcity.domain;

/**
 * 地区
 */
public class AreaEntity extends ObjectEntity{

	/**
	 * 地区ID
	 */
	private String areaCode;
	/**
	 * 地区名称
	 */
	private String areaName;
	/**
	 * 父区ID
	 */
	private String parentCode;
	/**
	 * 平台默认排序
	 */
	private String areaOrder;
	/**
	 * 地区类型
	 */
	private String areaType;
	/**
	 * 经度
	 */
	private String longitude;
	/**
	 * 纬度
	 */
	private String latitiude; 

	/*
	 * 摄像头个数
	 */
	private Integer count;
	
	/*
	 * 城市首字母
	 */
	private int cityIndex;

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getAreaOrder() {
		return areaOrder;
	}

	public String getAreaType() {
		return areaType;
	}

	/**
	 * cityIndex is a primitive int, so an area whose index was never set reports 0, while getCount
	 * returns null in that case.
	 */
	public int getCityIndex() {
		return cityIndex;
	}

	public Integer getCount() {
		return count;
	}

	/**
	 * Both coordinates are strings and must be parsed, for example with Double.parseDouble, before
	 * any distance arithmetic.
	 */
	public String getLatitiude() {
		return latitiude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setAreaOrder(String areaOrder) {
		this.areaOrder = areaOrder;
	}

	public void setAreaType(String areaType) {
		this.areaType = areaType;
	}

	public void setCityIndex(int cityIndex) {
		this.cityIndex = cityIndex;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setLatitiude(String latitiude) {
		this.latitiude = latitiude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	
}
