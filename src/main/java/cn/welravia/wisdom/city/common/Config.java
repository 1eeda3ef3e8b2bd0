package cn.welravia.wisdom.city.common;

import cn.welravia.config.BaseConfig;

/**
 * 应用接口配置
 */
public class Config {

	public static String URL_BASELINE = "400";

	public static class UrlConfig {

		private static String GET_HOME_URL() {
			return BaseConfig.GET_SERVER_ROOT_URL() + "exter.shtml?baseLine=" + URL_BASELINE + "&serviceType=";
		}

		/** 渠道信息上报 */
		public static String URL_CHANNEL_RECORD = GET_HOME_URL() + "1001";

		/** 使用记录上报 */
		public static String URL_UPLOAD_RECORD = GET_HOME_URL() + "1002";

		/** 城市菜单 */
		public static String URL_MENU = GET_HOME_URL() + "2001";

		/** 省份城市列表 */
		public static String URL_CITY_LIST = GET_HOME_URL() + "2002";

		/** 天气 */
		public static String URL_WEATHER = GET_HOME_URL() + "2003";

		/** 首页广告 */
		public static String URL_ADVERTISING = GET_HOME_URL() + "2004";

		/** 首页widget数据 */
		public static String URL_WIDGET_DATA = GET_HOME_URL() + "2005";

		/** 首页widget浏览数上报 */
		public static String URL_WIDGET_REPORT = GET_HOME_URL() + "2006";

		/** 版本检查 */
		public static String URL_VERSION = GET_HOME_URL() + "2007";

		/** 地市闪屏图 */
		public static String URL_SPLASH = GET_HOME_URL() + "2008";

		/** 首页菜单查询信息 */
		public static String URL_QUERY_INFO = GET_HOME_URL() + "2009";

		/** 推送token上报 */
		public static String URL_PUSH_TOKEN = GET_HOME_URL() + "1003";

		/** 推送业务反馈 */
		public static String URL_PUSH_FEEDBACK = GET_HOME_URL() + "1004";

		/** 应用热词 */
		public static String URL_KEYWORD = GET_HOME_URL() + "1081";

		/** 应用关键字搜索 */
		public static String URL_KEYWORD_SEARCH = GET_HOME_URL() + "1082";

		/** 网页搜索地址，关键字拼接在后 */
		public static String URL_BAIDU_HOTWORLD = BaseConfig.GET_SERVER_ROOT_URL() + "websearch?wd=";

		/** 网页热词 */
		public static String GET_BAIDU_HOTWORLD_URL() {
			return BaseConfig.GET_SERVER_ROOT_URL() + "hotword/web";
		}

		/** 登录 */
		public static String URL_LOGIN = GET_HOME_URL() + "3001";

		/** 注册 */
		public static String URL_REGISTER = GET_HOME_URL() + "3002";

		/** 违章关联信息查询 */
		public static String URL_QUERY_RELEVANCE = GET_HOME_URL() + "3003";
	}
}
