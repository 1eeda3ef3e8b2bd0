/*
 * Records which news items have been read as a lazy singleton. It keeps a static ORMLite DAO over
 * the NewsIsRead table, built from the first Context seen. After getInstance, isExist and setRead
 * query and insert by news id.
 */
package cn.welravia.external.news.sqlite.service;

import android.content.Context;

import cn.welravia.external.news.sqlite.DBHelper;
import cn.welravia.external.news.sqlite.model.NewsIsRead;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

/**
 * 资讯已读记录的存储单例服务
 * 
 * 每次相关的数据库操作时，需要通过{@link #getInstance(Context context)}获取本服务实例，然后调用相关的方法进行数据库操作
 */ 
public class NewsIsReadService
{
	
	/**
	 * Static and created only once, so later getInstance calls never open another DBHelper.
	 */
	private static RuntimeExceptionDao<NewsIsRead, Integer> newsIsReadDao;

	private static NewsIsReadService newsIsReadService;

	private NewsIsReadService(Context context)
	{
		if (newsIsReadDao == null)
		{
			newsIsReadDao = new DBHelper(context).getRuntimeExceptionDao(NewsIsRead.class);
		}
	}

	public static NewsIsReadService getInstance(Context context)
	{
		if (newsIsReadService == null)
		{
			// 初始化Service
			newsIsReadService = new NewsIsReadService(context);
		}

		return newsIsReadService;
	}
	
	public boolean isExist(String news_id){
		NewsIsRead isRead = new NewsIsRead();
		isRead.setNews_id(news_id);
		List<NewsIsRead> list=newsIsReadDao.queryForMatching(isRead);
		if(list.size()>0)
			return true;
		else
			return false;
	}
	
	public void setRead(String news_id){
		NewsIsRead isRead=new NewsIsRead();
		isRead.setNews_id(news_id);
		// Always inserts, so marking the same id twice adds a second row; isExist still reports
		// true in either case.
		newsIsReadDao.create(isRead);
	}
	

}
