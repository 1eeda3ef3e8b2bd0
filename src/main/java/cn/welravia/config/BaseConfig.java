package cn.welravia.config;

/**
 * 服务器地址，来自设置"wisdom.server.root"（默认本机的替代服务器）
 */
public class BaseConfig {

	public static String GET_SERVER_ROOT_URL() {
		return System.getProperty("wisdom.server.root", "http://127.0.0.1:18080/");
	}

	public static String GET_IMAGE_ROOT_URL() {
		return GET_SERVER_ROOT_URL() + "images/";
	}
}
