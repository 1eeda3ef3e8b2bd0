/*
 * Implements NewsCollectDao over an ORMLite RuntimeExceptionDao for the NewsCollect table, which
 * is opened through a DBHelper in the constructor. Saving builds the row with
 * NewsCollect.converter. Lookup and removal go by the news_id column, and clearing runs a raw
 * delete over the whole table.
 */
package cn.welravia.external.news.sqlite.dao.Impl;

import android.content.Context;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.sqlite.DBHelper;
import cn.welravia.external.news.sqlite.dao.NewsCollectDao;
import cn.welravia.external.news.sqlite.model.NewsCollect;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

public class NewsCollectDaoImpl implements NewsCollectDao
{

	/**
	 * Every method here goes through this DAO, so database errors surface as unchecked exceptions
	 * rather than SQLException.
	 */
	RuntimeExceptionDao<NewsCollect, Integer> newsCollectDao;

	public NewsCollectDaoImpl(Context context)
	{
		newsCollectDao = new DBHelper(context).getRuntimeExceptionDao(NewsCollect.class);
	}

	@Override
	public void collect(String news_id, NewsContentEntity newsContentEntity, String create_time)
	{
		// Inserts a new row on each call with no check for an existing news_id, so collecting the
		// same id twice leaves two rows.
		newsCollectDao.create(NewsCollect.converter(news_id, newsContentEntity, create_time));
	}

	@Override
	public void deleteCache()
	{
		newsCollectDao.executeRawNoArgs("delete from " + NewsCollect.TABLE_NAME);
	}

	@Override
	public boolean getCollect(String news_id)
	{
		NewsCollect probe = new NewsCollect();
		probe.setNews_id(news_id);
		// Only news_id is set on the probe, so any number of matching rows, duplicates included,
		// makes the result true.
		List<NewsCollect> list = newsCollectDao.queryForMatching(probe);
		if (list.size() > 0)
			return true;
		else
			return false;
	}

	@Override
	public List<NewsCollect> getCollectEntityList()
	{
		return newsCollectDao.queryForAll();
	}
	
	@Override
	public void unCollect(String news_id)
	{
		// The news id is bound as a parameter, and every row with that id is removed, duplicates
		// included.
		newsCollectDao.executeRaw("delete from "+NewsCollect.TABLE_NAME +" where "+NewsCollect.NEWS_ID+"=?", news_id);
	}
}
