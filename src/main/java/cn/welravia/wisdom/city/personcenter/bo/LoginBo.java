package cn.welravia.wisdom.city.personcenter.bo;

import android.app.Activity;

import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

/**
 * 登录（账户的issue实现；未保存账户时自动登录不做任何事）
 */
public class LoginBo {

	private HttpCallBack<BaseResp> callBack;
	private Activity mActivity;

	public LoginBo(HttpCallBack<BaseResp> callBack, Activity activity) {
		this.callBack = callBack;
		this.mActivity = activity;
	}

	public void autoLogin() {
	}
}
