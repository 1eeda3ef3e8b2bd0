package cn.welravia.logincn.login;

import java.util.HashMap;
import java.util.Map;

/**
 * 营运商(res/xml/wifi_phone_type 中的每一项)到认证域名的对照:手机号账号和其他账号各一张表
 */
final class CarrierDomainMap {

	static final Map<String, String> phoneDomains = new HashMap<String, String>();
	static final Map<String, String> accountDomains = new HashMap<String, String>();

	static {
		phoneDomains.put("中国电信", "phone.ctwlan");
		phoneDomains.put("中国移动", "phone.cmwlan");
		phoneDomains.put("中国联通", "phone.cuwlan");
		accountDomains.put("中国电信", "ctwlan");
		accountDomains.put("中国移动", "cmwlan");
		accountDomains.put("中国联通", "cuwlan");
	}

	private CarrierDomainMap() {
	}
}
