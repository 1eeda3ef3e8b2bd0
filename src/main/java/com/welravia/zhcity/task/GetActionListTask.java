/*
 * Fetches the activity list for a city and type code, then on the UI thread copies it into the
 * shared Constants.actionList before the listener is told the result.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.request.ActionsRequest;
import com.welravia.zhcity.response.ActionsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前位置的活动列表
 * 
 */
public class GetActionListTask extends CommonAsyncTask {
	private List<ActionEntity> list = new ArrayList<ActionEntity>();

	public GetActionListTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}

	/**
	 * params[0] is the city id and params[1] the type code. A null or empty action list leaves the
	 * list empty but returns SUCCESS, while a null reply throws and returns FAIL.
	 */
	@Override
	protected Integer doInBackground(Object... params) {
		String cityId = (String) params[0];
		String typeCode = (String) params[1];
		ActionsRequest request = new ActionsRequest();
		try {
			request.setCityId(cityId);
			request.setTypeCode(typeCode);
			ActionsResponse response = client.execute(request);
			if(response.getActions() != null && response.getActions().size() >0){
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

	/**
	 * Runs on every outcome. After FAIL the list is still empty, so the shared action list is
	 * emptied as well.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		Constants.actionList.clear();
		Constants.actionList.addAll(list);
		super.onPostExecute(result);
	}
	
	public void setList(List<ActionEntity> list) {
		this.list = list;
	}
}
