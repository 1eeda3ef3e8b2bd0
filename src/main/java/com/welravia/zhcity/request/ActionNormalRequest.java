/*
 * Describes one call to "/action/listNormal". It has the same shape as the live-broadcast list
 * request: cityId and typeCode are set by the caller, sent as text parameters, and the reply is
 * read as ActionNormalResponse. Timestamps are not kept.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.ActionNormalResponse;

import java.util.Map;

/**
 * 视频监控
 */
public class ActionNormalRequest implements FFCSRequest<ActionNormalResponse> {
	
	private String cityId; //（选填）公安va的城市id,没有值就填空
    private String typeCode; //（选填）视频监控type对应城市公安网格摄像头code
	
	/**
	 * No validation runs here; both fields may still be null when the map is built.
	 */
	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public String getApiMethodName() {
		return "/action/listNormal";
	}

	public String getCityId() {
		return cityId;
	}

	@Override
	public Class<ActionNormalResponse> getResponseClass() {
		return ActionNormalResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		// A new map is built on each call, so setters called afterwards affect only later maps.
		FFCSHashMap map = new FFCSHashMap();
        map.put("cityId", cityId);
        map.put("typeCode", typeCode);
		return map;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
}
