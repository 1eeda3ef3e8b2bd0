package cn.welravia.external.news.entity;

import java.io.Serializable;

/**
 * 新闻正文，comment为正文html；收藏时整条以json存入t_NewsCollect
 */
public class NewsContentEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String resultDetail_id;
	private String title;
	private String pubDate;
	private String source;
	private String link;
	private String comment;
	public String getComment() {
		return comment;
	}
	public String getLink() {
		return link;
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
	public void setResultDetail_id(String resultDetail_id) {
		this.resultDetail_id = resultDetail_id;
	}
}
