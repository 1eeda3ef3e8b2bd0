package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.AreaEntity;

import java.util.List;

/**
 * 热点地市列表
 */
public class HotAreaResponse extends FFCSResponse {
	private List<AreaEntity> area;

	public List<AreaEntity> getArea() {
		return area;
	}
}
