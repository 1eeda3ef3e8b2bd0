package cn.welravia.wisdom.city.personcenter.entity;

import java.io.Serializable;

/**
 * 登录帐户
 */
public class Account implements Serializable {

	private static final long serialVersionUID = 1L;

	private AccountData data;

	public AccountData getData() {
		return data;
	}

	public static class AccountData implements Serializable {

		private static final long serialVersionUID = 1L;

		private String userName;

		private String mobile;

		private String levelName;

		private String iconUrl;

		public String getUserName() {
			return userName;
		}

		public String getMobile() {
			return mobile;
		}

		public String getLevelName() {
			return levelName;
		}

		public String getIconUrl() {
			return iconUrl;
		}
	}
}
