/*
 * Server reply for a located activity, holding the activity entity and its cameras; the task code
 * reads the cameras and checks the list for null and empty before iterating.
 */
package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.util.List;

/***
 * 位置化活动信息
 * 
 */
public class ActionInfoResponse extends FFCSResponse {
	private ActionEntity action;
	private List<GlobalEyeEntity> geyes;
	public ActionEntity getAction() {
		return action;
	}
	public List<GlobalEyeEntity> getGeyes() {
		return geyes;
	}
	public void setAction(ActionEntity action) {
		this.action = action;
	}
	public void setGeyes(List<GlobalEyeEntity> geyes) {
		this.geyes = geyes;
	}
}
