package cn.welravia.wisdom.city.push;

import android.content.Context;

/**
 * 消息推送（推送的issue实现；这里只有首页、天气、切换城市调用的成员）
 */
public class PushMsgBo {

	private Context mContext;

	public PushMsgBo(Context context) {
		this.mContext = context;
	}

	public int getNewMsgCount() {
		return 0;
	}

	public int getNewPersonMsgCount() {
		return 0;
	}

	public boolean startServiceFlag() {
		return false;
	}

	public void refreshData() {
	}

	public void initData() {
	}

	public void onUnRegister() {
	}

	public void pushFeedback(String bizId) {
	}

	public String getDeviceToken() {
		return "";
	}

	public void regToken(String token) {
	}
}
