package cn.welravia.external.news.entity;

/**
 * 新闻栏目(newsColumnList中的一项)
 */
public class NewsChannelItem {
	private String requestType;
	private String title;
	private String uiType;
	private String banner;
	public String getBanner() {
		return banner;
	}
	public String getRequestType() {
		return requestType;
	}
	public String getTitle() {
		return title;
	}
	public String getUiType() {
		return uiType;
	}
}
