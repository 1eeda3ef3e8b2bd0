package cn.welravia.external.news.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.welravia.external.news.R;
import cn.welravia.external.news.sqlite.model.NewsCollect;
import cn.welravia.external.news.sqlite.model.NewsIsRead;
import cn.welravia.wisdom.tools.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 新闻数据库：收藏表t_NewsCollect与已读表t_news_is_read
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

	public DBHelper(Context context) {
		super(context, context.getString(R.string.news_db_name), null,
				Integer.parseInt(context.getString(R.string.news_db_version)));
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTableIfNotExists(connectionSource, NewsCollect.class);
			TableUtils.createTableIfNotExists(connectionSource, NewsIsRead.class);
		} catch (SQLException e) {
			Log.e("创建新闻数据库异常:" + e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, NewsCollect.class, true);
			TableUtils.dropTable(connectionSource, NewsIsRead.class, true);
		} catch (SQLException e) {
			Log.e("升级新闻数据库异常:" + e);
		}
		onCreate(database, connectionSource);
	}
}
