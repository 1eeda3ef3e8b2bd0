/*
 * Describes one call to "/action/list", the list request that takes either kind of typeCode.
 * cityId and typeCode go out as text parameters, and the reply is read as ActionsResponse.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.ActionsResponse;

import java.util.Map;

public class ActionsRequest implements FFCSRequest<ActionsResponse> {
	
	private String cityId; //（选填）公安va的城市id，没有填空
    private String typeCode; //（选填）实况直播或者视频监控typecode，没有填空
	
	/**
	 * Empty, so blank or null cityId and typeCode are passed through unchanged.
	 */
	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public String getApiMethodName() {
		return "/action/list";
	}

	public String getCityId() {
		return cityId;
	}

	@Override
	public Class<ActionsResponse> getResponseClass() {
		return ActionsResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		// Both keys are always present in the map, whether or not their setters were called.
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
