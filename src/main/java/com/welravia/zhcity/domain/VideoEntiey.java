/*
 * Plain video record holding an id, label, RTSP address, image and thumbnail URLs, media type,
 * intro, country, province and city ids, size and name. Unlike ActionEntity and GlobalEyeEntity it
 * does not implement Serializable. It therefore cannot be passed anywhere a Serializable is
 * required, such as Intent.putExtra with a Serializable argument.
 */
package com.welravia.zhcity.domain;

/**
 *视频
 */
public class VideoEntiey {
	/**
	 * Primitive int, so a record with no id reads as 0 rather than null.
	 */
	private int videoId;
	private String lable;
	private String rtsp;
	private String imgUrl;
	private String mediaType;
	private String intro;
	private String countryId;
	private String provinceId;
	private String cityId;
	private String thumUrl;
	/**
	 * The size is kept as text with no unit or format enforced, so parse it before comparing or
	 * adding sizes.
	 */
	private String  videoSize;
	private String videoName;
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
	public String getLable() {
		return lable;
	}
	public String getMediaType() {
		return mediaType;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public String getRtsp() {
		return rtsp;
	}
	
	public String getThumUrl() {
		return thumUrl;
	}
	public int getVideoId() {
		return videoId;
	}
	public String getVideoName() {
		return videoName;
	}
	public String getVideoSize() {
		return videoSize;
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
	public void setLable(String lable) {
		this.lable = lable;
	}
	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public void setRtsp(String rtsp) {
		this.rtsp = rtsp;
	}
	
	public void setThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}
}
