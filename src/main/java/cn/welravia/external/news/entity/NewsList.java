package cn.welravia.external.news.entity;

import java.io.Serializable;

/**
 * 新闻列表项(newsSummaryList中的一条)
 */
public class NewsList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String resultDetail_id;
	private String title;
	private String description;
	private String pubDate;
	private String source;
	private String imageUrl;
	private String bigImgUrl;
	public String getBigImgUrl() {
		return bigImgUrl;
	}
	public String getDescription() {
		return description;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getPubDate() {
		return pubDate;
	}
	public String getResultDetail_id() {
		return resultDetail_id;
	}
	public String getSource() {
		return source;
	}
	public String getTitle() {
		return title;
	}
}
