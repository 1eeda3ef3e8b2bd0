package cn.welravia.wisdom.city.personcenter.bo;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import cn.welravia.wisdom.base.BaseBo;
import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.MD5;

/**
 * 注册帐户
 */
public class RegisterBo extends BaseBo {

	public RegisterBo(HttpCallBack<BaseResp> icall, Activity activity) {
		super(activity, icall);
	}

	public void register(String mobile, String userName, String password) {
		CommonTask task = CommonTask.newInstance(icall, mActivity, null);
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("userName", userName);
		params.put("password", MD5.getMD5Str(password));
		task.setParams(params, Config.UrlConfig.URL_REGISTER);
		task.execute();
	}
}
