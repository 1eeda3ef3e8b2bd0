package cn.welravia.wifi.entity;

import java.util.List;

/**
 * 获取城市热点(AP)列表的返回结果
 */
public class WifiGetApsResponseEntity {

	private List<ApEntity> aps;

	public List<ApEntity> getAps() {
		return aps;
	}

	/**
	 * 一个热点:经纬度(度)和所在区域说明
	 */
	public static class ApEntity {

		private String ap_longitude;
		private String ap_latitude;
		private String ap_zone_desc;

		public String getAp_longitude() {
			return ap_longitude;
		}

		public String getAp_latitude() {
			return ap_latitude;
		}

		public String getAp_zone_desc() {
			return ap_zone_desc;
		}
	}
}
