/*
 * Asks "/action/showMult" for the video details of one actionId in one city. The two fields set by
 * the caller become the only text parameters, and the reply is read as ActionInfoResponse.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.ActionInfoResponse;

import java.util.Map;

/**
 * 根据actionId获取视频等信息
 */
public class ActionInfoRequest implements FFCSRequest<ActionInfoResponse> {
	
	private Long actionId; //（选填）视频id
    private String cityId; //（必填）公安va的城市id
	
	/**
	 * Throws nothing, so cityId, though noted as required, is not enforced before sending.
	 */
	@Override
	public void check() throws ApiRuleException {
	}

	public Long getActionId() {
		return actionId;
	}
    
	@Override
	public String getApiMethodName() {
		return "/action/showMult";
	}


	public String getCityId() {
		return cityId;
	}

	@Override
	public Class<ActionInfoResponse> getResponseClass() {
		return ActionInfoResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		FFCSHashMap map = new FFCSHashMap();
		// actionId is a Long, so this put relies on an FFCSHashMap overload that takes non-String
		// values; the text form is produced there.
		map.put("actionId",actionId);
        map.put("cityId", cityId);
		return map;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

}
