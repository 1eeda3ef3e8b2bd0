/*
 * Worker run on a new thread by LoginClient.login: it performs the blocking login with the shared
 * credentials and sends the status to the client's handler as a message with what 0.
 */
package cn.welravia.logincn.login;

import android.os.Message;

import cn.welravia.logincn.LoginState;

/**
 * 局域网登录线程
 */
final class LoginRunnable implements Runnable {

    private LoginClient client;

    LoginRunnable(LoginClient client) {
        this.client = client;
    }

    @Override
    public final void run(){  
    	int statusCode = client.requestLogin(client.info.getAccount(), client.info.getPassword(), client.info.getCarrier());
		if(client.handler != null){
			Message msg = new Message();
			msg.what = 0;
			if(statusCode == 0){
				// Login state is updated only when a handler is set.
				LoginState.onLoginSuccess();
				msg.arg1 = statusCode;
			}else if(statusCode == 1 || statusCode == 2 || statusCode == 5){
				msg.arg1 = statusCode;
			}
			client.handler.sendMessage(msg);
		}
    }
}
