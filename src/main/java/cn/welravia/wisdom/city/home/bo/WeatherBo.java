package cn.welravia.wisdom.city.home.bo;

import android.content.Context;

import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.home.entity.WeatherListEntity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前城市的天气
 */
public class WeatherBo {

	private HttpCallBack<BaseResp> callBack;
	private Context mContext;

	public WeatherBo(HttpCallBack<BaseResp> callBack, Context context) {
		this.callBack = callBack;
		this.mContext = context;
	}

	public void acquireWeather() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", MenuMgr.getInstance().getCityCode(mContext));
		CommonTask task = CommonTask.newInstance(callBack, mContext,
				WeatherListEntity.class);
		task.setParams(params, Config.UrlConfig.URL_WEATHER);
		task.execute();
	}
}
