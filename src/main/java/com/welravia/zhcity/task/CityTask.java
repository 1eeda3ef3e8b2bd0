/*
 * Fetches the cities of one province in the background and keeps them in a list read through
 * getList after the listener is told the result.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.request.CityRequest;
import com.welravia.zhcity.response.CityResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取城市列表
 * 
 */
public class CityTask extends CommonAsyncTask {

	private List<AreaEntity> list = new ArrayList<AreaEntity>();

	public CityTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}

	/**
	 * params[0] is the province id as a String. A null reply or a null area list returns SUCCESS
	 * with an empty list, and any exception returns FAIL.
	 */
	@Override
	protected Integer doInBackground(Object... params) {
		String provinceId = (String) params[0];
		CityRequest request = new CityRequest();
		try {
			request.setProvinceId(provinceId);
			CityResponse response = client.execute(request);
			if (response != null && response.getAreas() != null) {
				list.addAll(response.getAreas());
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			return FAIL;
		}
		return SUCCESS;
	}

	public List<AreaEntity> getList() {
		return list;
	}

	public void setList(List<AreaEntity> list) {
		this.list = list;
	}

}
