package cn.welravia.logincn.login;

import android.content.Context;
import android.os.Handler;

import cn.welravia.logincn.LoginState;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * WLAN普通账号登录和注销
 */
public class LoginManager {

	private Context context;
	private Handler handler;

	public LoginManager(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 普通登录,结果由handler的消息(what=0,arg1=状态)返回
	 */
	public void generalLoginCN(String account, String password, String carrier) {
		LoginState.setContext(context);
		new LoginClient(context, handler).login(account, password, carrier, null);
	}

	/**
	 * 普通注销:请求保存的注销地址,门户返回150即注销成功.
	 * 请求在工作线程上进行,本方法等待其结果.
	 */
	public boolean generalLogoutCN() {
		final LoginClient client = new LoginClient(context, handler);
		FutureTask<Boolean> logout = new FutureTask<Boolean>(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return client.logoff();
			}
		});
		new Thread(logout).start();
		try {
			return logout.get();
		} catch (Exception e) {
			return false;
		}
	}
}
