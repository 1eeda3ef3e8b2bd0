package cn.welravia.wisdom.city.personcenter.bo;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import cn.welravia.wisdom.base.BaseBo;
import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.MD5;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 登录：resp.getObj()为Account；登录成功后保存手机号和密码，供自动登录使用
 */
public class LoginBo extends BaseBo {

	/** 保存的登录手机号 */
	public static final String K_LOGIN_MOBILE = "k_login_mobile";

	/** 保存的登录密码（MD5） */
	public static final String K_LOGIN_PASSWORD = "k_login_password";

	public LoginBo(HttpCallBack<BaseResp> icall, Activity activity) {
		super(activity, icall);
	}

	/**
	 * 手机号密码登录
	 */
	public void login(String mobile, String password) {
		request(mobile, MD5.getMD5Str(password));
	}

	/**
	 * 用保存的手机号密码自动登录，未保存时不做任何事
	 */
	public void autoLogin() {
		String mobile = SharedPreferencesUtil.getValue(mActivity, K_LOGIN_MOBILE);
		String password = SharedPreferencesUtil.getValue(mActivity, K_LOGIN_PASSWORD);
		if (StringUtil.isEmpty(mobile) || StringUtil.isEmpty(password)) {
			return;
		}
		request(mobile, password);
	}

	private void request(final String mobile, final String password) {
		CommonTask task = CommonTask.newInstance(new HttpCallBack<BaseResp>() {

			@Override
			public void call(BaseResp resp) {
				if (resp.isSuccess() && resp.getObj() != null) {
					SharedPreferencesUtil.setValue(mActivity, K_LOGIN_MOBILE, mobile);
					SharedPreferencesUtil.setValue(mActivity, K_LOGIN_PASSWORD, password);
				}
				icall.call(resp);
			}

			@Override
			public void progress(Object... values) {
				icall.progress(values);
			}

			@Override
			public void onNetWorkError() {
				icall.onNetWorkError();
			}
		}, mActivity, Account.class);
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("password", password);
		task.setParams(params, Config.UrlConfig.URL_LOGIN);
		task.execute();
	}
}
