package cn.welravia.wisdom.city.changecity.location;

import android.content.Context;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * 定位状态
 */
public class LocationBo {

	private Context mContext;

	public LocationBo(Context context) {
		this.mContext = context;
	}

	public void setLocationStatus(boolean success) {
		SharedPreferencesUtil.setBoolean(mContext, "k_location_success",
				success);
	}
}
