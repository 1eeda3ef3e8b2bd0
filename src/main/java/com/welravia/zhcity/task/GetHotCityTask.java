/*
 * Fetches the hot city list and, on success, publishes it to Constants.hotCityList before the
 * listener is told the result.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.request.HotAreaRequest;
import com.welravia.zhcity.response.HotAreaResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点地市获取
 * 
 */
public class GetHotCityTask extends CommonAsyncTask {
	private List<AreaEntity> list = new ArrayList<AreaEntity>();

	public GetHotCityTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}

	/**
	 * A null area list returns SUCCESS with nothing added, while a null reply or a failed request
	 * returns FAIL.
	 */
	@Override
	protected Integer doInBackground(Object... params) {
		HotAreaRequest request = new HotAreaRequest();
		try {
			HotAreaResponse response = client.execute(request);
			if (response.getArea() != null) {
				list.addAll(response.getArea());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return FAIL;
		}
		return SUCCESS;
	}

	/**
	 * The shared list is cleared on every outcome, so after FAIL it stays empty instead of keeping
	 * the previous hot cities.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		Constants.hotCityList.clear();
		if (result == SUCCESS) {
			Constants.hotCityList.addAll(list);
		}	
		super.onPostExecute(result);
	}

}
