package cn.welravia.wisdom.city.setting.about;

import android.content.Context;

import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 联网检查新版本
 */
public class VersionCheckBo {

	private Context mContext;
	private HttpCallBack<BaseResp> callBack;

	public VersionCheckBo(Context context, HttpCallBack<BaseResp> callBack) {
		this.mContext = context;
		this.callBack = callBack;
	}

	public void check() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version_code",
				String.valueOf(AppHelper.getVersionCode(mContext)));
		params.put("os_type", mContext.getString(R.string.os_type));
		CommonTask task = CommonTask.newInstance(callBack, mContext,
				VersionResp.class);
		task.setParams(params, Config.UrlConfig.URL_VERSION);
		task.execute();
	}
}
