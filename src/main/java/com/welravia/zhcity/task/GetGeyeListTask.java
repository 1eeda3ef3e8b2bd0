/*
 * Builds the list of cameras around the current city. The constructor empties the application's
 * nearbyList and reads the stored city coordinates. doInBackground adds each camera with usable
 * coordinates to nearbyList, setting its distance when the stored coordinates are positive, and
 * onPostExecute sorts nearbyList by distance before the listener runs.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.request.GeyeListRequest;
import com.welravia.zhcity.response.GeyeListResponse;

import java.util.Collections;
import java.util.Comparator;

/**
 * 当前位置的摄像头列表
 * 
 */
public class GetGeyeListTask extends CommonAsyncTask {
	private float lat = 0F;
	private float lon = 0F;
	/**
	 * Application object that owns nearbyList; this task both empties and fills that list, so
	 * readers see it empty from construction until the background loop adds cameras.
	 */
	private SurfingSceneApp app;
	
	public GetGeyeListTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
		MySharedPreferences mySharedPreferences = new MySharedPreferences(context);
		app = (SurfingSceneApp) context.getApplicationContext();
		app.nearbyList.clear();
		lat = mySharedPreferences.getFloatConfig("Current_City_Latitude");
		lon = mySharedPreferences.getFloatConfig("Current_City_Longitude");
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// params[0] is the city id, params[1] the type code and params[2] the value sent as
		// puName, all Strings. Any exception returns FAIL and keeps the cameras already added.
		String cityId = (String) params[0];
		String typeCode = (String) params[1];
		String puName = (String) params[2];
		GeyeListRequest request = new GeyeListRequest();
		try {
			request.setCityId(cityId);
			request.setTypeCode(typeCode);
			request.setPuName(puName);
			GeyeListResponse response = client.execute(request);
			if (response.getGeyes() != null && response.getGeyes().size() > 0) {
				for (GlobalEyeEntity geye : response.getGeyes()) {
					// A camera whose coordinate text is null, blank or "0" is dropped entirely
					// rather than listed without a distance.
					if (geye.getLatitude() == null  || geye.getLongitude() == null
							|| geye.getLatitude().trim().equals("") || geye.getLongitude().trim().equals("")
							|| geye.getLatitude().trim().equals("0") || geye.getLongitude().trim().equals("0") ) {
						continue;
					}
					Double lat1 = Double.valueOf(geye.getLatitude());
					Double lon1 = Double.valueOf(geye.getLongitude());
					// Only positive stored coordinates trigger measuring; otherwise the camera is
					// still added, with its distance left unset.
					if(lat > 0 && lon > 0){
						geye.setDistanct(Constants.getDistance(lat, lon, lat1, lon1));
					}
					app.nearbyList.add(geye);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			return FAIL;
		}
		return SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		Constants.geyeList.clear();
		
		//对返回集合按距离排序
		Comparator<GlobalEyeEntity> comparator = new Comparator<GlobalEyeEntity>() {
			@Override
			public int compare(GlobalEyeEntity lhs, GlobalEyeEntity rhs) {
				// A null distance sorts after every known distance.
				if (lhs.getDistanct() == null || rhs.getDistanct() == null) {
					return lhs.getDistanct() == null ? (rhs.getDistanct() == null ? 0 : 1) : -1;
				}
				return Float.compare(lhs.getDistanct(), rhs.getDistanct());
			}
		};
		Collections.sort(app.nearbyList, comparator);
		super.onPostExecute(result);
	}
	
}
