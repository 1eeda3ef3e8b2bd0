package com.welravia.zhcity;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口: 全局配置、用户终端信息与各界面共享的摄像头数据
 */
public class SurfingSceneApp extends Application {

	/** 播放请求来源(reqFlag) */
	public static final int PLAY_REQ_NOT_FROM_ACCOUNT = 0;
	public static final int PLAY_REQ_FROM_SEARCH = 1;
	public static final int PLAY_REQ_FROM_MAP = 2;
	public static final int PLAY_REQ_FROM_PUSH = 3;

	public static SurfingSceneApp surfingSceneApp;
	/** 地图界面显示的摄像头 */
	public static List<GlobalEyeEntity> mapList = new ArrayList<GlobalEyeEntity>();
	/** 已收藏摄像头, 键为 puid^channel */
	public static Map<String, Boolean> isFav = new HashMap<String, Boolean>();
	public static String myfav;

	public MySharedPreferences preferences;
	public AreaEntity areaEntity;
	public String imsi;
	public String imei;
	/** 周边摄像头(按距离排序) */
	public List<GlobalEyeEntity> nearbyList = new ArrayList<GlobalEyeEntity>();

	@Override
	public void onCreate() {
		super.onCreate();
		surfingSceneApp = this;
		preferences = new MySharedPreferences(this);
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId();
			imei = tm.getDeviceId();
		} catch (Exception e) {
			// 无读取电话状态权限时不带终端信息
		}
	}
}
