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

		/** 推送token上报 */
		public static String URL_PUSH_TOKEN = GET_HOME_URL() + "1003";

		/** 推送业务反馈 */
		public static String URL_PUSH_FEEDBACK = GET_HOME_URL() + "1004";
	}
}
