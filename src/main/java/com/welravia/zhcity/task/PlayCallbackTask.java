/*
 * Reports one eye's playback outcome to the server in the background: status, sub-status, play
 * duration and an error message. The result says only whether the request finished without an
 * exception, not what the reply contained; the reply is kept for getResponse.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.request.PlayCallbackRequest;

public class PlayCallbackTask extends CommonAsyncTask {
	private FFCSResponse response;
	public PlayCallbackTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}


	@SuppressWarnings("unchecked")
	@Override
	protected Integer doInBackground(Object... params) {
		PlayCallbackRequest  request  = new PlayCallbackRequest() ;
		// Expects six arguments: Integer eye id, Long timestamp id, Integer status, Integer
		// sub-status, Long duration and String message.
		int geyeId = (Integer)params[0] ;
		long timestampId = (Long)params[1] ;
		int playStatus = (Integer)params[2] ; 
		int playSubStatus = (Integer)params[3] ;
		long playLongTime = (Long)params[4] ;
		String msg =(String)params[5] ;
		System.out.println("msg>>"+msg);
		try {
			request.setGeyeId(geyeId);
			request.setTimestampId(timestampId);
			request.setPlayStatus(playStatus);
			request.setPlaySubStatus(playSubStatus);
			request.setPlayLongTime(playLongTime);
			request.setCallBackError(msg) ;
			response =client.execute(request);
		} catch (Exception e) {
			e.printStackTrace();
			return FAIL;
		}
	
		return SUCCESS;
	}


	

	public FFCSResponse getResponse() {
		return response;
	}


	public void setResponse(FFCSResponse response) {
		this.response = response;
	}

 

}
