package cn.welravia.external.shoot.entity;

import java.io.Serializable;

/**
 * 随手拍 one photo post, as the list services return it. thumbnail and link are paths relative to
 * the image root.
 */
public class Shoot implements Serializable {

	private static final long serialVersionUID = 1L;

	private String guid;

	private String title;

	private String desc;

	private String pubDate;

	private int voteCount;

	private int clickCount;

	private String thumbnail;

	private String link;

	private String mobile;

	public String getGuid() {
		return guid;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getPubDate() {
		return pubDate;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public int getClickCount() {
		return clickCount;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getLink() {
		return link;
	}

	public String getMobile() {
		return mobile;
	}
}
