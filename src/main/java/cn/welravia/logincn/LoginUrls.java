package cn.welravia.logincn;

import cn.welravia.config.BaseConfig;

/**
 * WLAN认证门户的地址和登录表单字段名.
 * 门户地址取自设置 "wifi.portal.root",默认为本机的替代服务器.
 */
public class LoginUrls {

	private static String root() {
		return System.getProperty("wifi.portal.root", BaseConfig.GET_SERVER_ROOT_URL());
	}

	/**
	 * 探测地址:未认证时被门户拦截
	 */
	public static String getProbeUrl() {
		return root() + "wifi/probe";
	}

	/**
	 * 探测失败时使用的备用地址,也作为登录表单的原始地址
	 */
	public static String getFallbackUrl() {
		return root() + "wifi/probe?retry=1";
	}

	/**
	 * 认证页的标记
	 */
	public static String getPortalMarker() {
		return "WISPAccessGatewayParam";
	}

	/**
	 * 页面中没有跳转地址时使用的认证页地址
	 */
	public static String getDefaultRedirectUrl() {
		return root() + "wifi/portal";
	}

	public static String getUserNameKey() {
		return "UserName";
	}

	public static String getPasswordKey() {
		return "Password";
	}

	public static String getButtonKey() {
		return "button";
	}

	public static String getFlagKey() {
		return "FNAME";
	}

	public static String getOriginUrlKey() {
		return "OriginatingServer";
	}
}
