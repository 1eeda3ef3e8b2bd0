package com.welravia.android.mc;

import java.util.Date;

import android.net.Uri;

/**
 * 消息中心应用的数据契约：应用表与消息表
 */
public class McContract {

	private static final String AUTHORITY = McConstants.TARGET_APP_PACKAGE + ".provider";

	public static class AppTable {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/app");
	}

	public static class MessageTable {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/message");
	}

	public static class AppRecord {

		private int id;

		private String name;

		private String applicationId;

		private String deviceToken;

		private String icon;

		private String packageName;

		private int isReceive;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getApplicationId() {
			return applicationId;
		}

		public void setApplicationId(String applicationId) {
			this.applicationId = applicationId;
		}

		public String getDeviceToken() {
			return deviceToken;
		}

		public void setDeviceToken(String deviceToken) {
			this.deviceToken = deviceToken;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getPackageName() {
			return packageName;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public int getIsReceive() {
			return isReceive;
		}

		public void setIsReceive(int isReceive) {
			this.isReceive = isReceive;
		}
	}

	public static class MessageRecord {

		private int id;

		private String packageName;

		private String title;

		private String content;

		private String extraData;

		private Date pushTime;

		public void setId(int id) {
			this.id = id;
		}

		public String getPackageName() {
			return packageName;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getExtraData() {
			return extraData;
		}

		public void setExtraData(String extraData) {
			this.extraData = extraData;
		}

		public Date getPushTime() {
			return pushTime;
		}

		public void setPushTime(Date pushTime) {
			this.pushTime = pushTime;
		}
	}
}
