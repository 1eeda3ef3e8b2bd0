/*
 * Gives lazy singleton access to favourite-news storage. The first getInstance call builds a
 * NewsCollectDaoImpl from its Context, and later calls reuse it without using their Context. Most
 * methods pass straight to the DAO, while getCollectList turns the stored JSON rows back into
 * NewsContentEntity objects.
 */
package cn.welravia.external.news.sqlite.service;

import android.content.Context;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.sqlite.dao.Impl.NewsCollectDaoImpl;
import cn.welravia.external.news.sqlite.model.NewsCollect;
import cn.welravia.wisdom.tools.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯收藏的存储单例服务
 * 
 * 每次相关的数据库操作时，需要通过{@link #getInstance(Context context)}获取本服务实例，然后调用相关的方法进行数据库操作
 */ 
public class NewsCollectService
{
	
	/**
	 * Static, so the DAO and its DBHelper outlive the Context they were built from, and the
	 * constructor's null check creates them only once.
	 */
	private static NewsCollectDaoImpl newsCollectDaoImpl;
	private static NewsCollectService newsCollectService;

	private NewsCollectService(Context context)
	{
		if (newsCollectDaoImpl == null)
		{
			newsCollectDaoImpl = new NewsCollectDaoImpl(context);
		}
	}

	/**
	 * Not synchronized; only the Context passed on the first call is used.
	 */
	public static NewsCollectService getInstance(Context context)
	{
		if (newsCollectService == null)
		{
			// 初始化Service
			newsCollectService = new NewsCollectService(context);
		}

		return newsCollectService;
	}
	
	public void collect(String news_id, NewsContentEntity newsContentEntity,String create_time)
	{
		newsCollectDaoImpl.collect(news_id, newsContentEntity, create_time);
	}
	
	public void deleteCache()
	{
		newsCollectDaoImpl.deleteCache();
	}
	
	public boolean getCollect(String news_id)
	{
		return newsCollectDaoImpl.getCollect(news_id);
	}
	
	public List<NewsContentEntity> getCollectList()
	{
		List<NewsContentEntity> contentList = new ArrayList<NewsContentEntity>();
		List<NewsCollect> list = newsCollectDaoImpl.getCollectEntityList();
		
		for(NewsCollect item : list)
		{
			NewsContentEntity entity = JsonUtil.toObject(item.getNews_detail(), NewsContentEntity.class);
			// Rows whose JSON yields null are dropped, so three stored rows with one such row
			// return two entities.
			if(entity!=null)
				contentList.add(entity);
		}
		return contentList;
	}
	
	public void unCollect(String news_id)
	{
		newsCollectDaoImpl.unCollect(news_id);
	}

}
