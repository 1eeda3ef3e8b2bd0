/*
 * Asks "/area/listOfCity" for the cities of one province. setProvinceId supplies the single
 * parameter, getTextParams sends it under "provinceId", and the reply is read as CityResponse.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.CityResponse;

import java.util.Map;

/**
 * 公安va城市查询（通过省id）
 */
public class CityRequest implements FFCSRequest<CityResponse> {

	/**
	 * Stays null until setProvinceId is called.
	 */
	private String provinceId;

	@Override
	public void check() throws ApiRuleException {
	}

	@Override
	public String getApiMethodName() {
		return "/area/listOfCity";
	}

	public String getProvinceId() {
		return provinceId;
	}

	@Override
	public Class<CityResponse> getResponseClass() {
		return CityResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		// provinceId is put even when never set; FFCSHashMap decides what a null value becomes.
		FFCSHashMap map = new FFCSHashMap();
		map.put("provinceId", provinceId);
		return map;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

}
