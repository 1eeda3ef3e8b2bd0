package cn.welravia.wisdom.city.home.bo;

import android.content.Context;

import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.home.entity.AdvertisingEntity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页广告
 */
public class AdvertisingBo {

	public void getAdvertising(Context context, HttpCallBack<BaseResp> callBack) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", MenuMgr.getInstance().getCityCode(context));
		CommonTask task = CommonTask.newInstance(callBack, context,
				AdvertisingEntity.class);
		task.setParams(params, Config.UrlConfig.URL_ADVERTISING);
		task.execute();
	}
}
