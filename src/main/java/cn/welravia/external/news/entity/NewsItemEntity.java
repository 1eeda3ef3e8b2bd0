/*
 * Holds one news response with a status string, a description string and a list of NewsChannelItem
 * entries, each set and read through plain accessors without checks.
 */
package cn.welravia.external.news.entity;

import java.util.List;

public class NewsItemEntity {
	private String status;
	private String desc;
	/**
	 * Stays null until setNewsColumnList is called, and the getter hands back the stored reference
	 * as is.
	 */
	private List<NewsChannelItem> newsColumnList;
	public String getDesc() {
		return desc;
	}
	public List<NewsChannelItem> getNewsColumnList() {
		return newsColumnList;
	}
	
	public String getStatus() {
		return status;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setNewsColumnList(List<NewsChannelItem> newsColumnList) {
		this.newsColumnList = newsColumnList;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
