/*
 * Gathers device, app, account and location details and posts them to the server as string maps,
 * in two forms: a channel record and a per-action record. Each send builds a CommonTask with this
 * object as its callback, so every response comes back to call, which only logs on success;
 * progress and network errors are ignored. Both sends read the same stored location keys, the same
 * account mobile and the same city code lookup.
 */
package cn.welravia.wisdom.city.bo;

import android.content.Context;

import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class ReportBo implements HttpCallBack<BaseResp> {

	/**
	 * Used for every resource, preference and device lookup, so both send methods need it to be
	 * non-null.
	 */
	private Context mContext;

	public ReportBo(Context context) {
		this.mContext = context;
	}

	@Override
	public void call(BaseResp pResp) {
		// A failed response is dropped with no logging and no retry.
		if (pResp.isSuccess()) {
			Log.d("上报信息成功");
		}
	}

	@Override
	public void progress(Object... pValues) {

	}

	@Override
	public void onNetWorkError() {

	}

	/**
	 * Reports one channel record. Every value is read at call time and put into the map exactly as
	 * the lookups return it, with no checks.
	 */
	public void sendChannelReport() {
		String imsi = AppHelper.getMobileIMSI(mContext);
		String channelNum = mContext.getString(R.string.umeng_channel);
		String systemVersion = AppHelper.getOSRelease();
		String appversion = String.valueOf(AppHelper.getVersionCode(mContext));
		String systemName = mContext.getString(R.string.os_name);
		String os_type = mContext.getString(R.string.os_type);
		String model = AppHelper.getModel();
		// Joins width and height with an asterisk, so a width of 1080 and a height of 1920 give
		// "1080*1920".
		String screenResolution = AppHelper.getScreenWidth(mContext) + "*"
				+ AppHelper.getScreenHeight(mContext);
		String carieer = AppHelper.getSimOperatorName(mContext);
		String mobileName = AppHelper.getBrand();
		String manufacturer = AppHelper.getManufacturer();
		String appversionName = AppHelper.getVersionName(mContext);
		String lat = SharedPreferencesUtil.getValue(mContext,
				"k_location_lat");
		String lng = SharedPreferencesUtil.getValue(mContext,
				"k_location_lng");
		String imei = AppHelper.getIMEI(mContext);
		String accessType = CommonUtils.getAccessType(mContext);
		String mobile = AccountMgr.getInstance().getMobile(mContext);
		String client_type = mContext.getString(R.string.version_name_update);
		String cityCode = MenuMgr.getInstance().getCityCode(mContext);

		final Map<String, String> params = new HashMap<String, String>();
		params.put("imsi", imsi);
		params.put("channelNum", channelNum);
		// menu_version carries the same version code that is also sent as appversion.
		params.put("menu_version", appversion);
		params.put("os_type", os_type);
		params.put("mobileName", mobileName);
		params.put("systemName", systemName);
		params.put("systemVersion", systemVersion);
		params.put("model", model);
		params.put("screenResolution", screenResolution);
		params.put("carieer", carieer);
		params.put("manufacturer", manufacturer);
		params.put("appversion", appversion);
		params.put("appversionName", appversionName);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("accessType", accessType);
		params.put("mobile", mobile);
		params.put("imei", imei);
		params.put("client_type", client_type);

		params.put("cityCode", cityCode);

		// This object is passed in as the callback, so the task's result is delivered to call.
		CommonTask task = CommonTask.newInstance(this, BaseResp.class);
		task.setParams(params, Config.UrlConfig.URL_CHANNEL_RECORD);
		task.execute();
	}

	/**
	 * Records one user action. actionType and itemId are sent unchecked, together with the user's
	 * mobile, IMSI, city code and stored coordinates.
	 */
	public void sendReport(String actionType, String itemId) {
		String mobile = AccountMgr.getInstance().getMobile(mContext);
		String imsi = AppHelper.getMobileIMSI(mContext);
		String cityCode = MenuMgr.getInstance().getCityCode(mContext);

		String lat = SharedPreferencesUtil.getValue(mContext,
				"k_location_lat");
		String lng = SharedPreferencesUtil.getValue(mContext,
				"k_location_lng");

		CommonTask task = CommonTask.newInstance(this, BaseResp.class);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("imsi", imsi);
		// This map uses snake_case keys such as city_code, while the channel report uses cityCode,
		// so the two endpoints take different field names.
		params.put("city_code", cityCode);
		params.put("action_type", actionType);
		params.put("item_id", itemId);
		params.put("mobile", mobile);
		params.put("lat", lat);
		params.put("lng", lng);
		task.setParams(params, Config.UrlConfig.URL_UPLOAD_RECORD);
		task.execute();
	}

}
