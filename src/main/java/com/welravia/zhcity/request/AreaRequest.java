/*
 * Requests "/area/list" with no parameters and reads the reply as AreaResponse. The class holds no
 * fields, so every instance sends the same request.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.AreaResponse;

import java.util.Map;

public class AreaRequest implements FFCSRequest<AreaResponse> {
	

	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public String getApiMethodName() {
		return "/area/list";
	}


	@Override
	public Class<AreaResponse> getResponseClass() {
		return AreaResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		// A new empty map on each call; entries a caller adds do not carry over to the next call.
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
