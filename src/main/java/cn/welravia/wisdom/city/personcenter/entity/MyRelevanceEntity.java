package cn.welravia.wisdom.city.personcenter.entity;

import java.util.List;

/**
 * 我的关联信息
 */
public class MyRelevanceEntity {

	public static class MyRelevance {

		/**
		 * 关联信息分组
		 */
		public static class MyRelevanceGroup {

			/** 分组ID */
			private int keyGroupId;

			private String isPrimaryChk;

			private String isPrivateChk;

			/** 组内的关键字和绑定值 */
			private List<MyRelevanceDetail> keyList;

			public int getKeyGroupId() {
				return keyGroupId;
			}

			public String getIsPrimaryChk() {
				return isPrimaryChk;
			}

			public String getIsPrivateChk() {
				return isPrivateChk;
			}

			public List<MyRelevanceDetail> getKeyList() {
				return keyList;
			}

			/**
			 * 关键字和绑定值
			 */
			public static class MyRelevanceDetail {

				private String keyName;

				private String keyValue;

				public String getKeyName() {
					return keyName;
				}

				public String getKeyValue() {
					return keyValue;
				}
			}
		}
	}
}
