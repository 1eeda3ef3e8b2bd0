/*
 * Plain data holder for the road-notice response body, filled by JsonUtil.toObject in NoticeTask
 * from the raw HTTP result. It carries a status, a description and the list of NoticeInfo items
 * that NoticeAdapter displays.
 */
package cn.welravia.road.notice.entity;

import java.io.Serializable;
import java.util.List;

public class NoticeRoadEntity {
	private String status;

	private String desc;

	/**
	 * Null when the body has no list; NoticeAdapter's add methods ignore a null list.
	 */
	private List<NoticeInfo> list;

	public String getDesc() {
		return desc;
	}

	public List<NoticeInfo> getList() {
		return list;
	}

	public String getStatus() {
		return status;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setList(List<NoticeInfo> list) {
		this.list = list;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * One notice. It is a non-static inner class, so every instance is tied to an enclosing
	 * NoticeRoadEntity object.
	 */
	public class NoticeInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Parsed by NoticeAdapter with the pattern yyyy-MM-dd HH:mm:ss; any other format leaves
		 * the row's date blank.
		 */
		private String happenTime;
		private String iconFileName;
		private String id;
		private String infoType;
		/**
		 * May hold HTML markup, which NoticeAdapter renders with Html.fromHtml.
		 */
		private String roadInfoMsg;
		private String roadInfoTitle;
		private String roadName;

		public String getHappenTime() {
			return happenTime;
		}

		public String getIconFileName() {
			return iconFileName;
		}

		public String getId() {
			return id;
		}

		public String getInfoType() {
			return infoType;
		}

		public String getRoadInfoMsg() {
			return roadInfoMsg;
		}

		public String getRoadInfoTitle() {
			return roadInfoTitle;
		}

		public String getRoadName() {
			return roadName;
		}

		public void setHappenTime(String happenTime) {
			this.happenTime = happenTime;
		}

		public void setIconFileName(String iconFileName) {
			this.iconFileName = iconFileName;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setInfoType(String infoType) {
			this.infoType = infoType;
		}

		public void setRoadInfoMsg(String roadInfoMsg) {
			this.roadInfoMsg = roadInfoMsg;
		}

		public void setRoadInfoTitle(String roadInfoTitle) {
			this.roadInfoTitle = roadInfoTitle;
		}

		public void setRoadName(String roadName) {
			this.roadName = roadName;
		}

	}
}
