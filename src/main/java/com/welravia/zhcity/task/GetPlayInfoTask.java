/*
 * Requests playback information for one camera. doInBackground fills a PlayRequest from its seven
 * parameters, the network type and the user's area and device identifiers held by the application,
 * then keeps the server reply for getResponse. SUCCESS is returned only when the reply's trimmed
 * return code equals "1".
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.net.NetworkHttpManager;
import com.welravia.zhcity.request.PlayRequest;

/**
 * 获取播放信息
 * 
 */
public class GetPlayInfoTask extends CommonAsyncTask {

	private FFCSResponse response;

	public GetPlayInfoTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {

		PlayRequest request = new PlayRequest();
		// Parameter order is fixed: camera id, streaming type, plid and request flag as Integer;
		// timestamp id, type code and activity id as Long.
		int globalEyeId = (Integer) params[0];
		int streamingType = (Integer) params[1];
		int plid = (Integer) params[2];
		long timestampId = (Long) params[3];
		Long typeCode = (Long) params[4];
		Long actionId = (Long) params[5];
		int reqFlag = (Integer) params[6];
		
		System.out.println("globalEyeId:" + globalEyeId);
		System.out.println("typeCode:" + typeCode);
		
		if (NetworkHttpManager.isWap()) {
			request.setNetType(1);
		}else {
			request.setNetType(0);
		}

		try {
			request.setGeyeId(globalEyeId);
			request.setTypeCode(typeCode);
			request.setActionId(actionId);
			request.setReqFlag(reqFlag);
			request.setStreamingType(streamingType);
			request.setPlid(plid);
			request.setTimestampId(timestampId);
			// When no area is selected, both the province and the city ids are sent as the fixed
			// code "100000".
			if (SurfingSceneApp.surfingSceneApp.areaEntity != null) {
				request.setUserProvinceId(SurfingSceneApp.surfingSceneApp.areaEntity.getParentCode());
				request.setUserCityId(SurfingSceneApp.surfingSceneApp.areaEntity.getAreaCode());
			}else {
				request.setUserProvinceId("100000");
				request.setUserCityId("100000");
			}
			request.setImsi(SurfingSceneApp.surfingSceneApp.imsi);
			request.setImei(SurfingSceneApp.surfingSceneApp.imei);
			response = client.execute(request);
			// A reply with any other return code returns FAIL, but that reply is still stored, so
			// getResponse can read it.
			if (response != null && response.getReturnCode().trim().equals(SUCCESS_STRING)) {
				return SUCCESS;
			} else {
				return FAIL;
			}

		} catch (Exception exception) {
			exception.printStackTrace();
			return FAIL;
		}
	}

	public FFCSResponse getResponse() {
		return response;
	}

	public void setResponse(FFCSResponse response) {
		this.response = response;
	}

}
