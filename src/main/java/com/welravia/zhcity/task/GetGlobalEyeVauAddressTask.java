/*
 * Asks the global eye web service for the VAU address of one camera channel and wraps it in a
 * one-entry Response, which callers read through getResponse or getVauAddress.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.net.ws.GlobalEyeConstants;
import com.welravia.zhcity.net.ws.GlobalEyeDataSoapOperator;
import com.welravia.zhcity.net.ws.Response;
import com.welravia.zhcity.net.ws.VauAddress;

/**
 * 从全球眼服务器获取摄像头点播Vau地址
 * 
 */
public class GetGlobalEyeVauAddressTask extends CommonAsyncTask {
	private VauAddress vauAddress;
	private Response<VauAddress> response;
	private GlobalEyeDataSoapOperator globalEyeDataSoapOperator = new GlobalEyeDataSoapOperator();

	public GetGlobalEyeVauAddressTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}

	/**
	 * params[0] is the combined unit id and channel number string. No exception is caught here,
	 * and the result is SUCCESS whatever reqVauAdd returns.
	 */
	@Override
	protected Integer doInBackground(Object... params) {
		String puIdAndChannelNo = (String) params[0];
		vauAddress = globalEyeDataSoapOperator.reqVauAdd(puIdAndChannelNo, GlobalEyeConstants.DEAULT_CUIP, 2);
		Response<VauAddress> mResponse = new Response<VauAddress>();
		mResponse.getEntities().add(vauAddress);
		setResponse(mResponse);
		return SUCCESS;
	}

	public Response<VauAddress> getResponse() {
		return response;
	}

	public VauAddress getVauAddress() {
		return vauAddress;
	}

	public void setResponse(Response<VauAddress> response) {
		this.response = response;
	}

	public void setVauAddress(VauAddress vauAddress) {
		this.vauAddress = vauAddress;
	}   

}
