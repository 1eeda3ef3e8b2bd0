package cn.welravia.wisdom.city.sqlite.service;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import cn.welravia.wisdom.city.sqlite.DBManager;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.sqlite.model.WidgetInfo;
import cn.welravia.wisdom.tools.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

/**
 * 菜单表t_menu与控件表t_widget_info
 */
public class MenuService {

	/** 一级菜单的父id */
	public static final String ROOT_MENU_ID = "0";

	private static MenuService mInstance;

	private final Context mContext;

	private final RuntimeExceptionDao<MenuItem, Integer> menuDao;

	private final RuntimeExceptionDao<WidgetInfo, Integer> widgetDao;

	private MenuService(Context context) {
		mContext = context;
		menuDao = DBManager.getHelper(context).getRuntimeExceptionDao(MenuItem.class);
		widgetDao = DBManager.getHelper(context).getRuntimeExceptionDao(WidgetInfo.class);
	}

	public static synchronized MenuService getInstance(Context context) {
		if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
			mInstance = new MenuService(context.getApplicationContext());
		}
		return mInstance;
	}

	/** 城市菜单版本，没有菜单时为"" */
	public String getMenuVer(String cityCode) {
		List<MenuItem> items = menuDao.queryForEq("city_code", cityCode);
		return items.isEmpty() || items.get(0).getMenuVer() == null ? "" : items.get(0).getMenuVer();
	}

	/** 父菜单下的菜单，按menu_order排序 */
	public List<MenuItem> getMenus(String cityCode, String parentId) {
		try {
			QueryBuilder<MenuItem, Integer> qb = menuDao.queryBuilder();
			qb.where().eq("city_code", cityCode).and().eq("menu_parent_id", parentId);
			return qb.orderBy("menu_order", true).query();
		} catch (Exception e) {
			Log.e("查询菜单失败", e);
			return new ArrayList<MenuItem>();
		}
	}

	/** 推荐菜单（recommend为"1"），按recommend_order排序 */
	public List<MenuItem> getHotRecommend(String cityCode) {
		try {
			QueryBuilder<MenuItem, Integer> qb = menuDao.queryBuilder();
			qb.where().eq("city_code", cityCode).and().eq("recommend", "1");
			return qb.orderBy("recommend_order", true).query();
		} catch (Exception e) {
			Log.e("查询推荐菜单失败", e);
			return new ArrayList<MenuItem>();
		}
	}

	public WidgetInfo getWidget(String cityCode, String menuId) {
		try {
			QueryBuilder<WidgetInfo, Integer> qb = widgetDao.queryBuilder();
			qb.where().eq("city_code", cityCode).and().eq("menu_id", menuId);
			return qb.queryForFirst();
		} catch (Exception e) {
			Log.e("查询控件失败", e);
			return null;
		}
	}

	/** 替换城市的全部菜单 */
	public void saveMenus(String cityCode, List<MenuItem> items) {
		try {
			DeleteBuilder<MenuItem, Integer> db = menuDao.deleteBuilder();
			db.where().eq("city_code", cityCode);
			db.delete();
		} catch (Exception e) {
			Log.e("删除菜单失败", e);
		}
		for (MenuItem item : items) {
			item.setCityCode(cityCode);
			menuDao.create(item);
		}
	}

	/** 替换城市的全部控件 */
	public void saveWidgets(String cityCode, List<WidgetInfo> widgets) {
		try {
			DeleteBuilder<WidgetInfo, Integer> db = widgetDao.deleteBuilder();
			db.where().eq("city_code", cityCode);
			db.delete();
		} catch (Exception e) {
			Log.e("删除控件失败", e);
		}
		for (WidgetInfo widget : widgets) {
			widget.setCityCode(cityCode);
			widgetDao.create(widget);
		}
	}
}
