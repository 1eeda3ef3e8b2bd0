package cn.welravia.wisdom.city;

import java.util.ArrayList;

import org.json.JSONObject;

import cn.welravia.wisdom.city.push.PushMsgBo;
import cn.welravia.wisdom.tools.Log;

import com.welravia.android.mc.AppDataHelper;
import com.welravia.android.mc.MCBaseIntentService;
import com.welravia.android.mc.McConstants;
import com.welravia.android.mc.McHelper;

/**
 * 本应用的消息服务：收到的消息在通知栏展示并计入未读数
 */
public class MCIntentService extends MCBaseIntentService {

	@Override
	public void handleMessage(ArrayList<JSONObject> dataArray) {
		String clientId = AppDataHelper.readConfig(McConstants.CLIENT_ID_KEY);
		PushMsgBo pushMsgBo = new PushMsgBo(this);
		for (JSONObject json : dataArray) {
			try {
				McHelper.showNotification(this, clientId, json, false);
				pushMsgBo.addNewMsg(json);
			} catch (Exception e) {
				Log.e("消息展示失败", e);
			}
		}
	}
}
