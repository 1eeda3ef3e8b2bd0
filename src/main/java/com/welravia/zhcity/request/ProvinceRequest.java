package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.ProvinceResponse;

import java.util.Map;

public class ProvinceRequest implements FFCSRequest<ProvinceResponse> {
	

	/**
	 * No parameters: getTextParams returns a new empty map on every call.
	 */
	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public String getApiMethodName() {
		return "/area/listOfProvince";
	}


	@Override
	public Class<ProvinceResponse> getResponseClass() {
		return ProvinceResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		return new FFCSHashMap();
	}

	/**
	 * Always returns null, and setTimestamp keeps nothing.
	 */
	@Override
	public Long getTimestamp() {
		return null;
	}


	@Override
	public void setTimestamp(Long timestamp) {
	}

}
