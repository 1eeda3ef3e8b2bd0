package cn.welravia.wisdom.city.datamgr;

import java.util.List;

import android.content.Context;
import cn.welravia.wisdom.base.DataManager;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.sqlite.model.WidgetInfo;
import cn.welravia.wisdom.city.sqlite.service.MenuService;
import cn.welravia.wisdom.city.utils.MenuUtil;

/**
 * 当前城市及其菜单（t_menu）
 */
public class MenuMgr extends DataManager {

	private static final MenuMgr INSTANCE = new MenuMgr();

	public static MenuMgr getInstance() {
		return INSTANCE;
	}

	public String getCityCode(Context context) {
		return MenuUtil.getCityCode(context);
	}

	public String getCityName(Context context) {
		return MenuUtil.getCityName(context);
	}

	public String getMenuVer(Context context, String cityCode) {
		return MenuService.getInstance(context).getMenuVer(cityCode);
	}

	public List<MenuItem> getFirstMenu(Context context) {
		return MenuService.getInstance(context).getMenus(getCityCode(context), MenuService.ROOT_MENU_ID);
	}

	public int getFirstMenuSize(Context context) {
		return getFirstMenu(context).size();
	}

	public List<MenuItem> getSecondMenu(Context context, String parentMenuId) {
		return MenuService.getInstance(context).getMenus(getCityCode(context), parentMenuId);
	}

	public List<MenuItem> getThirdMenu(Context context, String parentMenuId) {
		return MenuService.getInstance(context).getMenus(getCityCode(context), parentMenuId);
	}

	public List<MenuItem> getHotRecommend(Context context) {
		return MenuService.getInstance(context).getHotRecommend(getCityCode(context));
	}

	public WidgetInfo getWidget(Context context, String menuId) {
		return MenuService.getInstance(context).getWidget(getCityCode(context), menuId);
	}
}
