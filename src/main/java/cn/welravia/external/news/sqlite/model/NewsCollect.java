/*
 * Maps one favourited news item to an ORMLite table row: a generated integer key, the news id, the
 * whole NewsContentEntity stored as JSON text, and a creation-time string. The static name
 * constants are the ones the annotations use, so raw SQL elsewhere can refer to the same table and
 * columns. converter builds a row from an entity, and NewsCollectService parses the JSON back when
 * it reads.
 */
package cn.welravia.external.news.sqlite.model;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.wisdom.tools.JsonUtil;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = NewsCollect.TABLE_NAME)
public class NewsCollect {

	public final static String TABLE_NAME = "t_NewsCollect";

	public final static String ID = "id";
	public final static String NEWS_ID = "news_id";
	/**
	 * The column is named news_info even though the field and accessors say news_detail, so raw
	 * SQL must use this constant.
	 */
	public final static String NEWS_DETAIL = "news_info";
	public final static String CREATE_TIME = "create_time";

	// 主鍵
	@DatabaseField(generatedId = true)
	private int id;

	// 新闻id
	@DatabaseField(columnName = NEWS_ID)
	private String news_id;

	// 咨询json串
	@DatabaseField(columnName = NEWS_DETAIL)
	private String news_detail;
	// 收藏時間
	@DatabaseField(columnName = CREATE_TIME)
	private String create_time;

	/**
	 * Leaves id at 0 so that ORMLite assigns it on create. Readers later see only what survives
	 * the JsonUtil round trip of the entity.
	 */
	public static NewsCollect converter(String news_id, NewsContentEntity newsContentEntity,String createTime)
	{
		NewsCollect newsCollect = new NewsCollect();
		newsCollect.setNews_id(news_id);
		newsCollect.setCreate_time(createTime);
		newsCollect.setNews_detail(JsonUtil.toJson(newsContentEntity));
		return newsCollect;

	}

	public String getCreate_time()
	{
		return create_time;
	}

	public int getId()
	{
		return id;
	}

	public String getNews_detail()
	{
		return news_detail;
	}

	public String getNews_id()
	{
		return news_id;
	}

	public void setCreate_time(String create_time)
	{
		this.create_time = create_time;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setNews_detail(String news_detail)
	{
		this.news_detail = news_detail;
	}

	public void setNews_id(String news_id)
	{
		this.news_id = news_id;
	}

}
