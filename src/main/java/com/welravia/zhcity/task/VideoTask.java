/*
 * Fetches the videos for one action id in the background and appends them to list, which is read
 * back through getList.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.domain.VideoEntiey;
import com.welravia.zhcity.request.VideoRequest;
import com.welravia.zhcity.response.VideoResponse;

import java.util.ArrayList;
import java.util.List;

public class VideoTask extends CommonAsyncTask {
	private List<VideoEntiey> list = new ArrayList<VideoEntiey>();
	public VideoTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}


	@SuppressWarnings("unchecked")
	@Override
	protected Integer doInBackground(Object... params) {
		// The single argument must be a Long action id; it is cast before the try block.
		Long actionId = (Long)params[0] ;
		VideoRequest request = new VideoRequest() ;
		try {
			request.setActionId(actionId);
			VideoResponse response =client.execute(request);
			// Null videos leave the list empty with SUCCESS, while a null response throws and
			// yields FAIL.
			if(response.getVideos()!=null){
				list.addAll(response.getVideos()) ;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return FAIL;
		}
	
		return SUCCESS;
	}

	public List<VideoEntiey> getList() {
		return list;
	}


	public void setList(List<VideoEntiey> list) {
		this.list = list;
	}
	
	

	

}
