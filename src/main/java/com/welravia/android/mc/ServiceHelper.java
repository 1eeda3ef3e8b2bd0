package com.welravia.android.mc;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 核心服务的定时任务：注册客户端，取消息并分发
 */
public class ServiceHelper {

	/** 在后台线程取消息：网络不能在主线程 */
	public void runScheduledTask(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				poll(context);
			}
		}).start();
	}

	private void poll(Context context) {
		if (!McHelper.isNetworkAvailable(context)) {
			return;
		}
		if (McHelper.isEmpty(AppDataHelper.readConfig(McConstants.CLIENT_ID_KEY)) || McHelper.DES3_KEY == null) {
			McHelper.initClient(context);
		}
		String clientId = AppDataHelper.readConfig(McConstants.CLIENT_ID_KEY);
		if (McHelper.isEmpty(clientId)) {
			return;
		}
		AppDataHelper.writeConfig(McConstants.IS_CAN_STOP_KEY, "1");
		try {
			Bundle result = new HttpApiClient().pushMsg(clientId);
			if (result != null) {
				dispatch(context, clientId, new JSONArray(result.getString("MsgArr")));
				String interval = result.getString("Interval");
				if (McHelper.isNotEmpty(interval)) {
					long time = Long.parseLong(interval) * McConstants.ONE_MINUTE_MILLIS;
					MCCoreService.isChangeTime = time != MCCoreService.intvalTime;
					MCCoreService.intvalTime = time;
				}
			}
		} catch (Exception e) {
			McHelper.log("取消息失败：" + e, "mc");
		} finally {
			AppDataHelper.writeConfig(McConstants.IS_CAN_STOP_KEY, "0");
		}
	}

	/** 本SDK的消息直接通知，其他应用的消息广播给该应用并存入消息中心 */
	private void dispatch(Context context, String clientId, JSONArray messages) throws Exception {
		for (int i = 0; i < messages.length(); i++) {
			JSONObject message = messages.getJSONObject(i);
			String packageName = message.optString(McConstants.KEY_MAP.get("packageName"), McConstants.PACKAGE_NAME);
			if (McConstants.PACKAGE_NAME.equals(packageName)) {
				McHelper.showNotification(context, clientId, message, true);
			} else {
				String array = new JSONArray().put(message).toString();
				Intent intent = new Intent(McConstants.RECEIVE_ACTION);
				intent.putExtra("MsgArr", array);
				intent.addCategory(packageName);
				context.sendBroadcast(intent);
				McHelper.saveMessages(context, array, packageName);
			}
		}
	}
}
