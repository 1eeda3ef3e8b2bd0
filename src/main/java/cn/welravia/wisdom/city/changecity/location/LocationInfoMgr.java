package cn.welravia.wisdom.city.changecity.location;

import android.os.Handler;
import android.os.Looper;

import cn.welravia.wisdom.base.DataManager;
import cn.welravia.wisdom.city.entity.CityEntity;

/**
 * 定位到的城市；变化时在主线程通知观察者
 */
public class LocationInfoMgr extends DataManager {

	private static LocationInfoMgr mInstance = new LocationInfoMgr();

	private CityEntity mCityEntity;

	public static LocationInfoMgr getInstance() {
		return mInstance;
	}

	public CityEntity getCityEntity() {
		return mCityEntity;
	}

	public void setCityEntity(CityEntity cityEntity) {
		this.mCityEntity = cityEntity;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}
}
