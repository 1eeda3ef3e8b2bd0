/*
 * Maps one read marker to an ORMLite table row, made of a generated key and the id of a news item
 * that has been opened; NewsIsReadService inserts these rows and matches on news_id.
 */
package cn.welravia.external.news.sqlite.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = NewsIsRead.TABLE_NAME)
public class NewsIsRead {

	public final static String TABLE_NAME = "t_news_is_read";

	public final static String ID = "id";
	public final static String NEWS_ID = "news_id";

	// 主鍵
	@DatabaseField(generatedId = true)
	private int id;

	// 新聞id
	@DatabaseField(columnName = NEWS_ID)
	private String news_id;

	public int getId() {
		return id;
	}

	public String getNews_id() {
		return news_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

}
