/*
 * Requests "/area/listOfInterface" with no parameters and reads the reply as HotAreaResponse. No
 * state is held, so every instance is interchangeable.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.HotAreaResponse;

import java.util.Map;

public class HotAreaRequest implements FFCSRequest<HotAreaResponse> {
	

	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public String getApiMethodName() {
		return "/area/listOfInterface";
	}


	@Override
	public Class<HotAreaResponse> getResponseClass() {
		return HotAreaResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		// Returns a new empty map each time; nothing is shared between calls.
		return new FFCSHashMap();
	}

	@Override
	public Long getTimestamp() {
		return null;
	}


	@Override
	public void setTimestamp(Long timestamp) {
	}

}
