package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.GlobalEyeEntity;

/**
 * 单镜头活动的播放信息
 */
public class SingleActionPlayResponse extends FFCSResponse {
	private GlobalEyeEntity geye;

	public GlobalEyeEntity getGeye() {
		return geye;
	}
}
