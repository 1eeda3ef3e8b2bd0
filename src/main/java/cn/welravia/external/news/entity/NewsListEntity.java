/*
 * Holds one news-summary response with a status string, a description string and a list of
 * NewsList entries, each set and read through plain accessors without checks.
 */
package cn.welravia.external.news.entity;

import java.util.List;

public class NewsListEntity {
	private String status;
	private String desc;
	/**
	 * Stays null until setNewsSummaryList is called, and the getter returns the stored reference
	 * unchanged.
	 */
	private List<NewsList> newsSummaryList;
	public String getDesc() {
		return desc;
	}
	public List<NewsList> getNewsSummaryList() {
		return newsSummaryList;
	}
	
	public String getStatus() {
		return status;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setNewsSummaryList(List<NewsList> newsSummaryList) {
		this.newsSummaryList = newsSummaryList;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
