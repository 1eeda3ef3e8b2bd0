/*
 * Downloads the province list in the background and appends it to list, which getList returns
 * directly.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.request.ProvinceRequest;
import com.welravia.zhcity.response.ProvinceResponse;

import java.util.ArrayList;
import java.util.List;

public class ProvinceTask extends CommonAsyncTask {
	private List<AreaEntity> list = new ArrayList<AreaEntity>();
	public ProvinceTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}


	@Override
	protected Integer doInBackground(Object... params) {
		ProvinceRequest request = new ProvinceRequest() ;
		try {
			
			// The request takes no parameters, so any arguments passed to execute are ignored.
			ProvinceResponse response = client.execute(request);
		   // A null response or a null area list still gives SUCCESS with an empty list; only an
		   // exception gives FAIL.
		   if(response!=null){
			   if(response.getAreas()!=null){
			list.addAll(response.getAreas()) ;
			   }
		   }
		} catch (Exception e) {
			e.printStackTrace();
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
