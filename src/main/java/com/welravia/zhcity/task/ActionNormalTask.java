/*
 * Fetches the non-located activity list for a city and type code in the background and keeps it in
 * a list that the caller reads through getList after the listener is told the result.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.request.ActionNormalRequest;
import com.welravia.zhcity.response.ActionNormalResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 非位置化活动列表获取
 * 
 */
public class ActionNormalTask extends CommonAsyncTask {
	private List<ActionEntity> list = new ArrayList<ActionEntity>();

	public ActionNormalTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}

	/**
	 * params[0] is the city id and params[1] the type code. A null reply or a null action list
	 * leaves the list empty but still returns SUCCESS, while any exception returns FAIL.
	 */
	@Override
	protected Integer doInBackground(Object... params) {
		String cityId = (String) params[0];
		String typeCode = (String) params[1];
		ActionNormalRequest request = new ActionNormalRequest();
		try {
			request.setCityId(cityId);
			request.setTypeCode(typeCode);
			ActionNormalResponse response = client.execute(request);
			if (response != null && response.getActions() != null) {
				list.addAll(response.getActions());
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			return FAIL;
		}
		return SUCCESS;
	}

	public List<ActionEntity> getList() {
		return list;
	}

	public void setList(List<ActionEntity> list) {
		this.list = list;
	}

}
