/*
 * Downloads the area list and copies each entry into a new AreaEntity numbered by its position. On
 * success it publishes the list to Constants.areasList and stores it in the local database.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.request.AreaRequest;
import com.welravia.zhcity.response.AreaResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 地市列表
 * 
 */
public class GetAreasTask extends CommonAsyncTask {

	private List<AreaEntity> list = new ArrayList<AreaEntity>();

	public GetAreasTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		AreaRequest request = new AreaRequest();
		try {
			AreaResponse response = client.execute(request);
			if (response.getArea() != null) {
				// cityIndex is the entry's position in the reply, so the third area gets index 2.
				for(int i = 0;i<response.getArea().size();i++){
					AreaEntity areaEntity = new AreaEntity();
					areaEntity.setCityIndex(i);
					areaEntity.setAreaCode(response.getArea().get(i).getAreaCode());
					areaEntity.setAreaName(response.getArea().get(i).getAreaName());
					areaEntity.setParentCode(response.getArea().get(i).getParentCode());
					list.add(areaEntity);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			return FAIL;
		}
		return SUCCESS;
	}

	/**
	 * The shared list is cleared even on FAIL, so it never keeps areas from an earlier download.
	 * The database is written only after a successful download with at least one area, and the
	 * helper is closed right after the insert.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		Constants.areasList.clear();
		if (result == SUCCESS) {
			Constants.areasList.addAll(list);
			if (list != null && list.size() > 0) {
				DatebaseHelp datebaseHelper = new DatebaseHelp(context);
				datebaseHelper.insertIntoAreasTable(list);
				datebaseHelper.close();
			}
		}
		super.onPostExecute(result);
	}

}
