package cn.welravia.wisdom.city.push;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import com.welravia.android.mc.AppDataHelper;
import com.welravia.android.mc.MCCoreService;
import com.welravia.android.mc.MCRegistration;
import com.welravia.android.mc.McConstants;
import com.welravia.android.mc.McHelper;

/**
 * 消息推送：设备token、消息服务、未读消息数
 */
public class PushMsgBo {

	private static final String APP_ID = "wisdomcity";

	private static final String APP_KEY = "wisdomcity-android";

	private static final String K_DEVICE_TOKEN = "k_device_token";

	private static final String K_NEW_MSG_COUNT = "k_new_msg_count";

	private static final String K_NEW_PERSON_MSG_COUNT = "k_new_person_msg_count";

	private final Context mContext;

	public PushMsgBo(Context context) {
		this.mContext = context.getApplicationContext();
	}

	/**
	 * 设备token：已保存的；还没有时为"null"，并在后台线程向消息服务器注册（网络不能在主线程），
	 * 得到后保存并上报应用服务器
	 */
	public String getDeviceToken() {
		String token = SharedPreferencesUtil.getValue(mContext, K_DEVICE_TOKEN);
		if (StringUtil.isEmpty(token)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (McHelper.isEmpty(AppDataHelper.readConfig(McConstants.CLIENT_ID_KEY))) {
						McHelper.initClient(mContext);
					}
					final String token = new MCRegistration().register(mContext, APP_KEY, APP_ID,
							mContext.getPackageName());
					if (McHelper.isNotEmpty(token)) {
						SharedPreferencesUtil.setValue(mContext, K_DEVICE_TOKEN, token);
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								SharedPreferencesUtil.setBoolean(mContext, "k_reg_meg_token", false);
								regToken(token);
							}
						});
					}
				}
			}).start();
			return "null";
		}
		return token;
	}

	/** 向应用服务器上报token，成功后k_reg_meg_token为true */
	public void regToken(String deviceToken) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("device_token", deviceToken);
		params.put("city_code", MenuMgr.getInstance().getCityCode(mContext));
		params.put("imsi", AppHelper.getMobileIMSI(mContext));
		params.put("mobile", AccountMgr.getInstance().getMobile(mContext));
		send(params, Config.UrlConfig.URL_PUSH_TOKEN, "k_reg_meg_token");
	}

	/** 业务反馈，如6号业务为天气 */
	public void pushFeedback(String bizId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("biz_id", bizId);
		params.put("device_token", SharedPreferencesUtil.getValue(mContext, K_DEVICE_TOKEN));
		params.put("city_code", MenuMgr.getInstance().getCityCode(mContext));
		send(params, Config.UrlConfig.URL_PUSH_FEEDBACK, null);
	}

	/** 消息服务是否在运行 */
	public boolean startServiceFlag() {
		return McHelper.findCoreService(mContext) != null;
	}

	/** 服务在运行：立即取一次消息 */
	public void refreshData() {
		mContext.startService(new Intent(mContext, MCCoreService.class));
	}

	/** 服务未运行：启动消息服务 */
	public void initData() {
		McHelper.startServiceIfNotRunning(mContext);
	}

	/** 关闭推送：注销token，停止消息服务 */
	public void onUnRegister() {
		final String token = SharedPreferencesUtil.getValue(mContext, K_DEVICE_TOKEN);
		SharedPreferencesUtil.setValue(mContext, K_DEVICE_TOKEN, "");
		mContext.stopService(new Intent(mContext, MCCoreService.class));
		if (!StringUtil.isEmpty(token)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					new MCRegistration().cancelRegister(mContext, APP_ID, token);
				}
			}).start();
		}
	}

	/** 收到一条消息：未读数加一，带用户id的也计入个人消息 */
	public void addNewMsg(JSONObject msg) {
		increase(K_NEW_MSG_COUNT);
		if (!McHelper.isEmpty(msg.optString(McConstants.KEY_MAP.get("userId"), null))) {
			increase(K_NEW_PERSON_MSG_COUNT);
		}
	}

	public int getNewMsgCount() {
		return (int) SharedPreferencesUtil.getLong(mContext, K_NEW_MSG_COUNT);
	}

	public int getNewPersonMsgCount() {
		return (int) SharedPreferencesUtil.getLong(mContext, K_NEW_PERSON_MSG_COUNT);
	}

	private synchronized void increase(String key) {
		SharedPreferencesUtil.setLong(mContext, key, SharedPreferencesUtil.getLong(mContext, key) + 1);
	}

	private void send(Map<String, String> params, String url, final String successKey) {
		CommonTask task = CommonTask.newInstance(new HttpCallBack<BaseResp>() {
			@Override
			public void call(BaseResp resp) {
				if (resp.isSuccess() && successKey != null) {
					SharedPreferencesUtil.setBoolean(mContext, successKey, true);
				}
				Log.d("推送上报：" + resp.getStatus());
			}

			@Override
			public void progress(Object... values) {
			}

			@Override
			public void onNetWorkError() {
			}
		}, BaseResp.class);
		task.setParams(params, url);
		task.execute();
	}
}
