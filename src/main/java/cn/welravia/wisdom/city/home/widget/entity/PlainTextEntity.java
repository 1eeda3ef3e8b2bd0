package cn.welravia.wisdom.city.home.widget.entity;

import java.util.List;

/**
 * widget的数据：标题、链接、图片
 */
public class PlainTextEntity {

	private List<PlainTextData> data;

	public List<PlainTextData> getData() {
		return data;
	}

	public static class PlainTextData {
		private String title;
		private String url;
		private String img;

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		public String getImg() {
			return img;
		}
	}
}
