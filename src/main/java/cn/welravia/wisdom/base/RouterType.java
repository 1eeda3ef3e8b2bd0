/*
 * Maps route keys to fully qualified activity class names, filled once in a static block. getValue
 * returns null for any unmapped key, including K_COMMON, which has no entry.
 */
package cn.welravia.wisdom.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由类型配置信息
 * 
 * 
 */
public class RouterType {

	public static final String K_INNER_LOGIN = "inner_login"; // 内部登录流程
	public static final String K_INNER_SHARE = "inner_share_friends"; // 内部分享给好友流程
	public static final String K_COMMON = "k_common"; // 通用

	/** 配置信息 **/
	private static Map<String, String> routerMap = new HashMap<String, String>();
	static {

		/** 内部登录流程 **/
		routerMap.put(K_INNER_LOGIN, "cn.welravia.wisdom.city.LoginActivity");

		/** 内部分享给好友流程 **/
		routerMap.put(K_INNER_SHARE, "cn.welravia.wisdom.city.SMSShareActivity");
	}

	public static String getValue(String k) {
		return routerMap.get(k);
	}

}
