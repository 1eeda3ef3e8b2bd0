/*
 * Carries three unrelated strings (request type, item type and banner URL) through getters and
 * setters; nothing checks or links them, so any of them may be null.
 */
package cn.welravia.external.news.entity;

public class NewsItemTitleEntity{
	private String requestType;
	private String itemType;
	private String bannerUrl;
	public String getBannerUrl() {
		return bannerUrl;
	}
	public String getItemType() {
		return itemType;
	}
	public String getRequestType() {
		return requestType;
	}
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}
}
