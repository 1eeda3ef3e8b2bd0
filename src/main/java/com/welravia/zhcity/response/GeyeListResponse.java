package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.util.List;

/**
 * 摄像头列表
 */
public class GeyeListResponse extends FFCSResponse {
	private List<GlobalEyeEntity> geyes;

	public List<GlobalEyeEntity> getGeyes() {
		return geyes;
	}
}
