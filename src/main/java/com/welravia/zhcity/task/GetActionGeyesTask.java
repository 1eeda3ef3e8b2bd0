/*
 * Loads the cameras of one located activity and orders them by distance from the stored
 * current-city coordinates. The constructor reads those coordinates from shared preferences.
 * doInBackground requests the cameras and places each one either in a measured list, with its
 * distance set, or in an unmeasured list. It then sorts the measured list in ascending order and
 * appends the unmeasured cameras in reply order, and the caller reads the merged list through
 * getActionGeyeList.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.request.ActionInfoRequest;
import com.welravia.zhcity.response.ActionInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 根据位置化活动获取摄像头列表
 * 
 */
public class GetActionGeyesTask extends CommonAsyncTask {
	
	private List<GlobalEyeEntity> distanctList = new ArrayList<GlobalEyeEntity>();
	private List<GlobalEyeEntity> noneDistanctList = new ArrayList<GlobalEyeEntity>();
	
	/**
	 * Stored latitude of the current city in degrees; a value of 0 here or in lon turns off
	 * distance measuring for every camera.
	 */
	private float lat = 0F;
	private float lon = 0F;
	
	public GetActionGeyesTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
		MySharedPreferences mySharedPreferences = new MySharedPreferences(context);
		lat = mySharedPreferences.getFloatConfig("Current_City_Latitude");
		lon = mySharedPreferences.getFloatConfig("Current_City_Longitude");
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// Expects params[0] as a Long activity id and params[1] as a String city id. A null reply,
		// or coordinate text that Double.valueOf cannot parse, throws inside the try block and
		// returns FAIL.
		Long actionId = (Long) params[0];
		String cityId = (String) params[1];
		ActionInfoRequest request = new ActionInfoRequest();
		try {
			request.setActionId(actionId);
			request.setCityId(cityId);
			ActionInfoResponse response = client.execute(request);
			if(response.getGeyes() != null && response.getGeyes().size() >0){
				for (GlobalEyeEntity geye : response.getGeyes()) {
					// A camera is measured only when both coordinates are non-null, not blank and
					// not the text "0" after trimming; for example, a latitude of " 0 " sends the
					// camera straight to the unmeasured list.
					if (geye.getLatitude() != null && geye.getLongitude() != null
							&& !geye.getLatitude().trim().equals("") && !geye.getLongitude().trim().equals("")
							&& !geye.getLatitude().trim().equals("0") && !geye.getLongitude().trim().equals("0") ) {
						Double lat1 = Double.valueOf(geye.getLatitude());
						Double lon1 = Double.valueOf(geye.getLongitude());
						// Text such as "0.0" passes the string checks, so zero is tested again as
						// a number; without a stored city centre there is nothing to measure from.
						if(lat1 !=0 && lon1 !=0 && lat != 0 && lon != 0){
							// Stored city coordinates and camera coordinates are both degrees.
							geye.setDistanct(Constants.getDistance(lat, lon, lat1, lon1));
							distanctList.add(geye);
						}else {
							noneDistanctList.add(geye);
						}
					}else {
						noneDistanctList.add(geye);
					}
				}
				//对返回集合按距离排序
				Comparator<GlobalEyeEntity> comparator = new Comparator<GlobalEyeEntity>() {
					@Override
					public int compare(GlobalEyeEntity lhs, GlobalEyeEntity rhs) {
						if (lhs.getDistanct() == null || rhs.getDistanct() == null || lhs.getDistanct() < rhs.getDistanct()) {
							return -1;
						} else if (lhs.getDistanct().doubleValue() == rhs.getDistanct().doubleValue()) {
							return 0;
						} else if (lhs.getDistanct() > rhs.getDistanct()) {
							return 1;
						}
						return -1;
					}
				};
				// Example: distances 5.0, 1.2 and 3.4 sort to 1.2, 3.4, 5.0, and the unmeasured
				// cameras then follow in the order the server sent them.
				Collections.sort(distanctList, comparator);
				distanctList.addAll(noneDistanctList);
				noneDistanctList.clear();
				noneDistanctList = null;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			return FAIL;
		}
		return SUCCESS;
	}

	public List<GlobalEyeEntity> getActionGeyeList() {
		return distanctList;
	}

	public void setActionGeyeList(List<GlobalEyeEntity> geyelist) {
		this.distanctList = geyelist;
	}
}
