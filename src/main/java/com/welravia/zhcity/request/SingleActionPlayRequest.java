/*
 * Builds the "/action/showSingle" request that fetches playback information for one actionId. It
 * carries the same device and user details as the camera play request, but has no geyeId,
 * typeCode, reqFlag, vPlayer or netType. getTextParams sends the 13 fields, and the reply is read
 * as SingleActionPlayResponse.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.SingleActionPlayResponse;

import java.util.Map;

/**
 * 视频播放（根据actionId获取视频信息）
 */
public class SingleActionPlayRequest implements FFCSRequest<SingleActionPlayResponse> {

    private Long actionId; //（选填）实况直播id
    /**
     * deviceType 1, loginFlag 0, plid 2 and streamingType 2 are sent as these initial values
     * unless replaced; all other fields start null.
     */
    private Integer deviceType = 1; //（选填）设备类型(默认1、 pc, 2、mobile)
    private String imei; //（选填）设备imei
    private String imsi; //（选填）sim卡imsi
    private Integer loginFlag = 0; //（必填）登录态(默认0、 未登录,1、登录)
    private String phoneNum; //（选填）用户电话号码
    private Integer plid = 2; //（必填）拉流类型(默认2、 FLV 2、m3u8/hls )
    private Integer streamingType = 2; //（必填）拉流类型(默认2、 FLV 2、m3u8/hls )
    /**
     * Remains null until setTimestampId is called.
     */
    private Long timestampId; //（必填）时间戳标识（前端获取）
    private String userCityId; //（选填）用户城市id
    private String userCountryId; //（选填）用户所在国家id
    private String userId;//（选填）用户登录id）
    private String userProvinceId; //（选填）用户省id

	/**
	 * No validation is done, so a missing actionId or timestampId is only noticed, if at all, by
	 * whatever receives the parameters.
	 */
	@Override
	public void check() throws ApiRuleException {
		
	}

	public Long getActionId() {
		return actionId;
	}

	@Override
	public String getApiMethodName() {
		return "/action/showSingle";
	}

	public Integer getDeviceType() {
		return deviceType;
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public Integer getLoginFlag() {
		return loginFlag;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public Integer getPlid() {
		return plid;
	}

	@Override
	public Class<SingleActionPlayResponse> getResponseClass() {
		return SingleActionPlayResponse.class;
	}

	public Integer getStreamingType() {
		return streamingType;
	}

	@Override
	public Map<String, String> getTextParams() {
		// All 13 keys are put on every call; actionId, timestampId and the Integer fields rely on
		// FFCSHashMap overloads that accept non-String values.
		FFCSHashMap map = new FFCSHashMap();
        map.put("actionId", actionId);
		map.put("timestampId", timestampId);
		map.put("streamingType", streamingType);
        map.put("plid", plid);
        map.put("imsi", imsi);
        map.put("imei", imei);
        map.put("phoneNum", phoneNum);
        map.put("userProvinceId", userProvinceId);
        map.put("userCityId", userCityId);
        map.put("userCountryId", userCountryId);
        map.put("deviceType", deviceType);
        map.put("loginFlag", loginFlag);
        // userId is the last key; like the other user details, it is sent even when it was never
        // set.
        map.put("userId", userId);
		return map;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	public Long getTimestampId() {
		return timestampId;
	}

	public String getUserCityId() {
		return userCityId;
	}

	public String getUserCountryId() {
		return userCountryId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserProvinceId() {
		return userProvinceId;
	}

	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setLoginFlag(Integer loginFlag) {
		this.loginFlag = loginFlag;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPlid(Integer plid) {
		this.plid = plid;
	}

	public void setStreamingType(Integer streamingType) {
		this.streamingType = streamingType;
	}

	/**
	 * Discards the value, so getTimestamp keeps returning null.
	 */
	@Override
	public void setTimestamp(Long timestamp) {

	}

	public void setTimestampId(Long timestampId) {
		this.timestampId = timestampId;
	}

	public void setUserCityId(String userCityId) {
		this.userCityId = userCityId;
	}

	public void setUserCountryId(String userCountryId) {
		this.userCountryId = userCountryId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserProvinceId(String userProvinceId) {
		this.userProvinceId = userProvinceId;
	}
}
