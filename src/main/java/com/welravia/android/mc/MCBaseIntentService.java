/*
 * Runs on the IntentService worker thread and dispatches each start intent by its action. Boot,
 * app-start and connectivity intents go to McHelper.handleWithFileLock, notification clicks go to
 * McHelper.handleIntentAction, and received messages go through parseMessage into the subclass's
 * handleMessage. Intents with any other action are ignored.
 */
package com.welravia.android.mc;

import android.app.IntentService;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MCBaseIntentService extends IntentService {

	public MCBaseIntentService() {
		// The string names the worker thread that the IntentService creates.
		super(".MCIntentService");
	}

	/**
	 * Called when a cloud message has been received.
	 * 
	 * @param DataArray
	 *            the received message objects
	 */
	public abstract void handleMessage(ArrayList<JSONObject> DataArray);

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();

		if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
			McHelper.handleWithFileLock(this, intent);
		} else if ("com.welravia.android.mc.RECEIVE".equals(action)) {
			parseMessage(intent);
		} else if ("com.welravia.android.mc.service.APP_START".equals(action)) {
			McHelper.handleWithFileLock(this, intent);
		} else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			McHelper.handleWithFileLock(this, intent);
		} else if ("com.welravia.android.mc.service.NOTIFICATION_CLICK".equals(action)) {
			McHelper.handleIntentAction(this, intent);
		} 

	}

	/**
	 * The "MsgArr" extra holds a JSON array of message objects. An element is kept only when its
	 * fields named by McConstants.KEY_MAP for "Msg", "MsgID" and "Report" are all non-empty.
	 * handleMessage is called with the kept elements even when none survive; if the JSON is
	 * invalid, the error is logged and handleMessage is not called.
	 */
	public void parseMessage(Intent intent) {
		String result = intent.getStringExtra("MsgArr");
		McHelper.log("客户端收到消息:"+result,"mc");
		if (!McHelper.isEmpty(result)) {
			try {
				JSONArray array = new JSONArray(result);
				ArrayList<JSONObject> arrList = new ArrayList<JSONObject>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = (JSONObject) array.get(i);
					if (json != null
							&& !McHelper.isEmpty(json.optString(McConstants.KEY_MAP
									.get("Msg")))
							&& !McHelper.isEmpty(json.optString(McConstants.KEY_MAP
									.get("MsgID")))
							&& !McHelper.isEmpty(json.optString(McConstants.KEY_MAP
									.get("Report")))) {
						arrList.add(json);
					}

				}
				handleMessage(arrList);
			} catch (JSONException e) {
				McHelper.log("第三方应用接收消息时解析消息失败","mc");
			}
		}
	}

}
