package cn.welravia.wisdom.city.home.widget.bo;

import android.content.Context;

import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.home.widget.entity.PlainTextEntity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * widget数据及浏览数上报
 */
public class CommonWidgetBo {

	private HttpCallBack<BaseResp> callBack;
	private Context mContext;

	public CommonWidgetBo(HttpCallBack<BaseResp> callBack, Context context) {
		this.callBack = callBack;
		this.mContext = context;
	}

	/** 一级菜单widget的数据 */
	public void getWidgetData(String menuId) {
		CommonTask task = CommonTask.newInstance(callBack, mContext,
				PlainTextEntity.class);
		task.setParams(params(menuId), Config.UrlConfig.URL_WIDGET_DATA);
		task.execute();
	}

	/** 上报浏览数 */
	public void reportWidget(String menuId, String widgetType) {
		Map<String, String> params = params(menuId);
		params.put("widget_type", widgetType);
		CommonTask task = CommonTask.newInstance(callBack, mContext, null);
		task.setParams(params, Config.UrlConfig.URL_WIDGET_REPORT);
		task.execute();
	}

	private Map<String, String> params(String menuId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("menu_id", menuId);
		params.put("city_code", MenuMgr.getInstance().getCityCode(mContext));
		return params;
	}
}
