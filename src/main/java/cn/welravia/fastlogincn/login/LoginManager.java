package cn.welravia.fastlogincn.login;

import android.content.Context;
import android.os.Handler;

/**
 * 一键登录方式的注销:与普通方式相同,请求保存的注销地址
 */
public class LoginManager extends cn.welravia.logincn.login.LoginManager {

	public LoginManager(Context context, Handler handler) {
		super(context, handler);
	}

	public boolean LogoutCN() {
		return generalLogoutCN();
	}
}
