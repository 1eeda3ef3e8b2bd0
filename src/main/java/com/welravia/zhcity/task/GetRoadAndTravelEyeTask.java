/*
 * Fetches a city's eye list from the server in the background and gives each eye a distance from
 * the stored current-city position when both positions are usable. Then, on the UI thread, it
 * rewrites the shared Constants.geyeList: eyes with a distance come first, sorted nearest first,
 * and the rest follow in response order.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.request.GeyeListRequest;
import com.welravia.zhcity.response.GeyeListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetRoadAndTravelEyeTask extends CommonAsyncTask {
	/**
	 * Holds only eyes that received a distance, which the comparator in onPostExecute depends on.
	 */
	private List<GlobalEyeEntity> distanctList = new ArrayList<GlobalEyeEntity>();
	private List<GlobalEyeEntity> noneDistanctList = new ArrayList<GlobalEyeEntity>() ;
	private float lat =0;
	private float lon = 0;
	public GetRoadAndTravelEyeTask(AsyncUpdate asyncUpdate, Context context,
			int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
		// The reference position is read once here, so a city change after construction is not
		// seen by this task.
		MySharedPreferences prefs = new MySharedPreferences(context);
		lat = prefs.getFloatConfig("Current_City_Latitude");
		lon = prefs.getFloatConfig("Current_City_Longitude");
	}


	@Override
	protected Integer doInBackground(Object... params) {
		// Callers pass the city id, type code and name as three Strings, in that order.
		String cityId = (String)params[0];
		String typeCode = (String) params[1];
		String puName = (String) params[2] ;
		GeyeListRequest request = new GeyeListRequest() ;
	
		
		try {
			request.setCityId(cityId);
			request.setTypeCode(typeCode);
			request.setPuName(puName);
			GeyeListResponse response =client.execute(request);

			
			if(response.getGeyes()!=null&&response.getGeyes().size() > 0 ){
				if (response.getGeyes().size() > 0 ) {
					for (GlobalEyeEntity geye : response.getGeyes())
					{
						if(geye.getLatitude()!=null&&geye.getLongitude()!=null){
						Double lt = Double.valueOf(geye.getLatitude());
						Double lg = Double.valueOf(geye.getLongitude());
						System.out.println(geye.getPuName()+":经度:"+lt+",纬度:"+lg);
						
					    if(lat>0&&lon>0){
					    	System.out.println("============");
					    }
					    
					    // A distance is computed only when the eye's coordinates are non-zero and
					    // both stored coordinates are positive; otherwise the eye goes to the
					    // unsorted group.
					    if(lt!=0.0&&lg!=0.0&&lat>0&&lon>0){
					    	geye.setDistanct(Constants.getDistance(lat, lon,lt,lg));
					    	distanctList.add(geye);
					    }else{
					    	noneDistanctList.add(geye);
					    }
						}else{
							noneDistanctList.add(geye);
							 
						}
					    
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return FAIL;
		}
	
		return SUCCESS;
	}
	
	public List<GlobalEyeEntity> getList() {
		return Constants.geyeList;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// The shared list is cleared even when the result is FAIL, so a failed fetch leaves it
		// empty.
		Constants.geyeList.clear();
		if(result==SUCCESS){
			Comparator c = new Comparator<GlobalEyeEntity>() {

				@Override
				public int compare(GlobalEyeEntity lhs, GlobalEyeEntity rhs) {
					int back=-1;
					// Every entry of distanctList has a distance, so the order is ascending:
					// distances 1200 and 350 put the 350 eye first.
					if (lhs.getDistanct() != null && rhs.getDistanct() != null) {
						if (lhs.getDistanct() < rhs.getDistanct()) {
							back = -1;
						} else if (lhs.getDistanct().equals(rhs.getDistanct())) {
							back = 0;
						} else if (lhs.getDistanct() > rhs.getDistanct()) {
							back = 1;
						}
					}
					return back;
				}
				
			} ;

			try{
				// A sort failure is only logged; both groups are still published in their current
				// order.
				Collections.sort(distanctList, c);
			}catch(Exception e ){
				e.printStackTrace() ;
			}
			Constants.geyeList.addAll(distanctList);
			Constants.geyeList.addAll(noneDistanctList);
			distanctList.clear();
			// Both lists are nulled here, so this publishing step can run only once per task
			// instance.
			distanctList = null ;
			noneDistanctList .clear() ;
			noneDistanctList = null ;
			
			
		}
		super.onPostExecute(result);
	}
	
	

	

}
