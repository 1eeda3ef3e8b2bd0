/*
 * Asks "/actionvideo/listNormal" for the videos of one live-broadcast actionId. The single field
 * is sent as the only parameter, and the reply is read as VideoResponse.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.VideoResponse;

import java.util.Map;

public class VideoRequest implements FFCSRequest<VideoResponse> {
	
	private Long actionId; //实况直播id
	
	/**
	 * Accepts any state, including a null actionId.
	 */
	@Override
	public void check() throws ApiRuleException {
	}

	public Long getActionId() {
		return actionId;
	}

	@Override
	public String getApiMethodName() {
		return "/actionvideo/listNormal";
	}

	@Override
	public Class<VideoResponse> getResponseClass() {
		return VideoResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		FFCSHashMap map = new FFCSHashMap();
		// actionId is a Long, so this uses an FFCSHashMap put that takes non-String values; a
		// never-set actionId is passed as null.
		map.put("actionId", actionId);
		return map;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

}
