/*
 * Builds the request URLs for the photo-sharing service: each one joins the server root, a fixed
 * page path, a baseline parameter and a serviceType code.
 */
package cn.welravia.external.common;

import cn.welravia.config.BaseConfig;

public class UrlConfig {

	public final static String BASELINE = "400";
	public final static String URL_PROJECT_DIR = "exter.shtml?";
	
	/**
	 * Ends with '&' so a further parameter can be appended directly, e.g. root +
	 * "exter.shtml?baseLine=400&serviceType=1048".
	 */
	public static String GET_HOME_URL() {
		return BaseConfig.GET_SERVER_ROOT_URL() + URL_PROJECT_DIR + "baseLine=" + BASELINE + "&";
	}
	
	// 拍照参数
	public static String REQUEST_SHOOT_HOT = "1048";
	/**
	 * The codes are not final, but the URL constants below copy them during class initialization,
	 * so changing a code later does not change its URL.
	 */
	public static String REQUEST_SHOOT_LIST = "1049";
	public static String REQUEST_SHOOT_COMMENT = "1050";
	public static String REQUEST_SHOOT_VOTE = "1051";
	public static String REQUEST_SHOOT_ADD_CLICK = "1052";
	public static String REQUEST_SHOOT_SEND = "1053";// 拍照发送
	public static String REQUEST_SHOOT_ADD_COMMENT = "1054";// 增加评语
	public static String REQUEST_SHOOT_MY = "1055";
	
	// 拍照接口
	public final static String URL_SHOOT_HOT = GET_HOME_URL()
			+ "serviceType=" + REQUEST_SHOOT_HOT;
	/**
	 * Every URL constant calls GET_HOME_URL once at class load, which fixes the server root as it
	 * was at that moment.
	 */
	public final static String URL_SHOOT_LIST = GET_HOME_URL()
			+ "serviceType=" + REQUEST_SHOOT_LIST;
	public final static String URL_SHOOT_COMMENT = GET_HOME_URL()
			+ "serviceType=" + REQUEST_SHOOT_COMMENT;
	public final static String URL_SHOOT_VOTE = GET_HOME_URL()
			+ "serviceType=" + REQUEST_SHOOT_VOTE;
	public final static String URL_SHOOT_ADD_CLICK = GET_HOME_URL()
			+ "serviceType=" + REQUEST_SHOOT_ADD_CLICK;

	public final static String URL_SHOOT_ADD_COMMENT = GET_HOME_URL()
			+ "serviceType=" + REQUEST_SHOOT_ADD_COMMENT;
	public final static String URL_SHOOT_SEND = GET_HOME_URL()
			+ "serviceType=" + REQUEST_SHOOT_SEND;
	public final static String URL_SHOOT_MY = GET_HOME_URL()
			+ "serviceType=" + REQUEST_SHOOT_MY;
}
