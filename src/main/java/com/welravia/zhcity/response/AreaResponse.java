package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.AreaEntity;

import java.util.List;

/**
 * 地市列表
 */
public class AreaResponse extends FFCSResponse {
	private List<AreaEntity> area;

	public List<AreaEntity> getArea() {
		return area;
	}
}
