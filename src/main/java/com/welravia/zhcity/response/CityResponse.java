package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.AreaEntity;

import java.util.List;

/**
 * 省内城市列表
 */
public class CityResponse extends FFCSResponse {
	private List<AreaEntity> areas;

	public List<AreaEntity> getAreas() {
		return areas;
	}
}
