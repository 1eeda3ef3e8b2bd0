/*
 * Sends one play-info request for an action, carrying the user's area and device identifiers, and
 * reports SUCCESS only when the server's trimmed return code equals SUCCESS_STRING.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.request.SingleActionPlayRequest;

public class GetSingleActionPlayInfoTask extends CommonAsyncTask {
	private FFCSResponse response;
	public GetSingleActionPlayInfoTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}


	@SuppressWarnings("unchecked")
	@Override
	protected Integer doInBackground(Object... params) {
		SingleActionPlayRequest  request  = new SingleActionPlayRequest() ;
		// Arguments are a Long action id, an Integer streaming type, an Integer plid and a Long
		// timestamp id, in that order.
		Long actionId = (Long)params[0] ;
		int streamingType = (Integer)params[1];
		int plid = (Integer)params[2] ;
		long timestampId = (Long) params[3];
		try {
			request.setActionId(actionId);
			request.setStreamingType(streamingType);
			request.setPlid(plid);
			request.setTimestampId(timestampId);
			// Without a selected area, the province id and city id both fall back to the same
			// fixed code.
			if(SurfingSceneApp.surfingSceneApp.areaEntity!=null){
				request.setUserProvinceId(SurfingSceneApp.surfingSceneApp.areaEntity.getParentCode()) ;
				request.setUserCityId(SurfingSceneApp.surfingSceneApp.areaEntity.getAreaCode());
			}else{
				request.setUserProvinceId("100000");
				request.setUserCityId("100000");
			}
			request.setImsi(SurfingSceneApp.surfingSceneApp.imsi); 
			request.setImei(SurfingSceneApp.surfingSceneApp.imei);
			
			// The response stays in the field even when the result is FAIL, so getResponse still
			// returns what came back.
			response = client.execute(request);  
			
			if(response!=null){
				// A null return code throws inside the try, so it also yields FAIL.
				if(response.getReturnCode().trim().equals(SUCCESS_STRING)){
					return SUCCESS ;
				}else{
				return FAIL ;
				}
			}else{
				return FAIL ;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return FAIL ;
		}
	}


	

	public FFCSResponse getResponse() {
		return response;
	}


	public void setResponse(FFCSResponse response) {
		this.response = response;
	}

 

}
