/*
 * Builds the "/geye/play" request that starts or ends playback of one camera stream. The caller
 * sets geyeId and timestampId plus whatever device and user details are known. getTextParams sends
 * 18 keys, and the reply is read as PlayResponse. PlayCallbackRequest later reports on that play
 * using the timestampId the play call returns.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.PlayResponse;

import java.util.Map;

import vlc.android.VLC;

/**
 * 视频监控播放
 */
public class PlayRequest implements FFCSRequest<PlayResponse> {

    private Long actionId; //（选填）实况直播id
    /**
     * Fields with initialisers (deviceType 1, loginFlag 0, plid 2, streamingType 2, netType 0) are
     * sent with those values unless a setter changes them; every other field stays null until set.
     */
    private Integer deviceType = 1; //（选填）设备类型(默认1、 pc, 2、mobile)
    private Integer geyeId; //（必填）视频监控code
    private String imei; //（选填）设备imei
    private String imsi; //（选填）sim卡imsi
    private Integer loginFlag = 0; //（必填）登录态(默认0、 未登录,1、登录)
    private String phoneNum; //（选填）用户电话号码
    private Integer plid = 2; //（必填）拉流类型(默认2、 FLV 2、m3u8/hls )
    /**
     * Stays null unless setReqFlag is called, for example with 1 to start or 3 to end, as the note
     * lists.
     */
    private Integer reqFlag; //（选填）1：开始播放;3: 结束播放
    private Integer streamingType = 2; //（必填）拉流类型(默认2、 FLV 2、m3u8/hls )
    private Long timestampId; //（必填）时间戳标识（前端获取）
    /**
     * Held as a Long here, unlike the String typeCode of the list requests, so a code taken from
     * those needs converting before setTypeCode.
     */
    private Long typeCode; //（选填）视频监控type对应城市公安网格摄像头code
    private String userCityId; //（选填）用户城市id
    private String userCountryId; //（选填）用户所在国家id
    private String userId;//（选填）用户登录id）
    private String userProvinceId; //（选填）用户省id
    private Float vPlayer; //（选填）player版本
    private Integer netType = 0;//（选填）网络类型（默认0、 wi-fi）

	/**
	 * Performs no checks, so geyeId and timestampId may still be null when the map is built.
	 */
	@Override
	public void check() throws ApiRuleException {
		
	}

	public Long getActionId() {
		return actionId;
	}

	@Override
	public String getApiMethodName() {
		return "/geye/play";
	}

	public Integer getDeviceType() {
		return deviceType;
	}

	public Integer getGeyeId() {
		return geyeId;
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

public Integer getNetType() {
		return netType;
	}


public String getPhoneNum() {
		return phoneNum;
	}

	public Integer getPlid() {
		return plid;
	}

	public Integer getReqFlag() {
		return reqFlag;
	}

	@Override
	public Class<PlayResponse> getResponseClass() {
		return PlayResponse.class;
	}

	public Integer getStreamingType() {
		return streamingType;
	}

	@Override
	public Map<String, String> getTextParams() {
		// Every field except vPlayer is put under a key of the same name; numeric fields go
		// through FFCSHashMap overloads that accept non-String values.
		FFCSHashMap map = new FFCSHashMap();
        map.put("geyeId", geyeId);
        map.put("typeCode", typeCode);
        map.put("actionId", actionId);
        map.put("reqFlag", reqFlag);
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
        map.put("userId", userId);
        // The version is read from VLC.VERION each time the map is built.
        map.put("vPlayer", VLC.VERION);
        // netType is put last and carries its default of 0 unless setNetType was called.
        map.put("netType", netType);
		return map;
	}

	/**
	 * Always null, since setTimestamp stores nothing; the play call is identified by timestampId
	 * instead.
	 */
	@Override
	public Long getTimestamp() {
		return null;
	}

	public Long getTimestampId() {
		return timestampId;
	}

	public Long getTypeCode() {
		return typeCode;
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

	public Float getvPlayer() {
		return vPlayer;
	}

	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}

	public void setGeyeId(Integer geyeId) {
		this.geyeId = geyeId;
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

public void setNetType(Integer netType) {
	this.netType = netType;
}

public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPlid(Integer plid) {
		this.plid = plid;
	}

	public void setReqFlag(Integer reqFlag) {
		this.reqFlag = reqFlag;
	}

	public void setStreamingType(Integer streamingType) {
		this.streamingType = streamingType;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	public void setTimestampId(Long timestampId) {
		this.timestampId = timestampId;
	}

	public void setTypeCode(Long typeCode) {
		this.typeCode = typeCode;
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

	public void setvPlayer(Float vPlayer) {
		this.vPlayer = vPlayer;
	}
}
