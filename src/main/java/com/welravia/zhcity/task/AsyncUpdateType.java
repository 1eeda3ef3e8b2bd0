/*
 * Integer codes that tell an AsyncUpdate listener which task finished. Each task is built with one
 * of these codes, and CommonAsyncTask passes it unchanged to updateViews together with the result,
 * so every value has to stay distinct for a listener to tell the tasks apart.
 */
package com.welravia.zhcity.task;

/***
 * 异步更新界面用的常量
 * 
 */
public final class AsyncUpdateType {
	/**
	 * Equals the default update type CommonAsyncTask holds before its constructor sets the real
	 * one.
	 */
	public static final int NONE = 0;
	public static final int CHECK_VERSION = 1;  //检测最新版本
	public static final int GET_AREAS_TASK = 2;  //获取行政区域
	public static final int GET_HOT_CITY_TASK = 3;  //获取热点城市
	public static final int GET_GEYE_LIST_TASK = 4;  //获取周边摄像头列表
	public static final int GET_ACTION_TASK = 5;
	public static final int GET_ROAD_OR_TRAVEL_TASK = 6;  //景区_ 道路信息
	public static final int GET_GEYE_PLAY_INFO_TASK = 10;  //单个摄像头点播
	public static final int GET_GEYE_PLAY_CALLBACK_TASK = 11;  //VAU信令
	public static final int GET_LOCTAION_TASK = 12;   //获取经纬度
	public static final int GET_ACTION_INFO_TASK = 13;  //活动点播
	public static final int DOWN_UPDATE_FILE_TASK = 14;  // 下载更新文件
	public static final int SEARCH_TASK = 15;   //搜索
	public static final int GET_ACTION_SINGLE_PLAY_INFO_TASK = 16;  //单个摄像头 活动点播
	public static final int ACTION_BEST_TASK = 17;  //精彩活动列表
	public static final int ACTION_NORMAL_TASK = 18;  //非位置化活动列表
	public static final int USER_LOGIN_TASK = 19;
	public static final int USER_LOGIN_GLOBAL_TASK = 20;
	public static final int USER_LOGIN_GLOBAL_VAU_TASK = 21;

	/**
	 * New codes continue the sequence, and each must differ from every value above because the
	 * listener matches on the number alone.
	 */
	public static final int VIDEO_LIST_TASK = 22;
	public static final int GET_PUSH_NOTICE_TASK = 23;
	public static final int GET_PUSH_GEYES_TASK = 24;
	public static final int GET_PUSH_ACTIONS_TASK = 25;
	public static final int GET_FEEDBACK_TASK = 26;  // 帮助与反馈---反馈
	public static final int GET_OPINION_TASK = 27;  //帮助与反馈意见反馈
	public static final int GET_PROVINCE_TASK = 28;  //获得省份列表
	public static final int GET_CITY_TASK = 29;  //根据省份 获取城市列表
	public static final int GET_BACK_GEYE_PLAY_INFO_TASK = 30;  //获取 备用摄像头
}
