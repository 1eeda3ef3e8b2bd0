/*
 * Declares the favourite-news storage operations: add a news item, list all stored rows, remove by
 * news id, clear everything, and test whether a news id is stored.
 */
package cn.welravia.external.news.sqlite.dao;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.sqlite.model.NewsCollect;

import java.util.List;

public interface NewsCollectDao
{

	public void collect(String news_id, NewsContentEntity newsContentEntity, String create_time);
	
	public List<NewsCollect> getCollectEntityList();
	
	public void unCollect(String news_id);
	
	public void deleteCache();

	public boolean getCollect(String news_id);
}
