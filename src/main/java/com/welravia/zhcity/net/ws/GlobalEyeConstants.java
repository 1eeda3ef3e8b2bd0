package com.welravia.zhcity.net.ws;

import cn.welravia.config.BaseConfig;

/**
 * 全球眼平台地址与常量; 服务器地址取自设置 wisdom.server.root (本机的替代服务器)
 */
public class GlobalEyeConstants {

	/** CMS WebService 地址 */
	public static final String CMS_WSDL = BaseConfig.GET_SERVER_ROOT_URL() + "surfing/cms";
	public static final String CMS_NAMESPACE = "http://cms.globaleye/";
	/** PSS 点播地址查询 */
	public static final String PSS_ADDRESS = BaseConfig.GET_SERVER_ROOT_URL() + "surfing/pss";
	/** 查询VAU地址时默认的客户端IP */
	public static final String DEAULT_CUIP = "127.0.0.1";
	public static final int LOGIN_FAIL = -1;
}
