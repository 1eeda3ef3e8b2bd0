/*
 * Describes one call to "/action/listBest". The caller sets cityId and typeCode, and getTextParams
 * sends both. getResponseClass names ActionBestResponse as the type the reply is read into. The
 * timestamp hooks store nothing.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.ActionBestResponse;

import java.util.Map;

/**
 * 实况直播
 */
public class ActionBestRequest implements FFCSRequest<ActionBestResponse> {
	
	private String cityId; //（选填）公安va的城市id，没有值就填空
    private String typeCode; //（选填）实况直播type对应城市公安网格摄像头code，没有值就填空
	
	/**
	 * Accepts any field state, so unset values reach getTextParams as null.
	 */
	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public String getApiMethodName() {
		return "/action/listBest";
	}

	public String getCityId() {
		return cityId;
	}

	@Override
	public Class<ActionBestResponse> getResponseClass() {
		return ActionBestResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		// Both keys are put on every call, even while a field is still null; how FFCSHashMap
		// handles a null value is decided in that class.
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
