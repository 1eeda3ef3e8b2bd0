package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.ActionEntity;

import java.util.List;

/**
 * 精彩活动列表
 */
public class ActionBestResponse extends FFCSResponse {
	private List<ActionEntity> actions;

	public List<ActionEntity> getActions() {
		return actions;
	}
}
