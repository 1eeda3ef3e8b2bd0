package cn.welravia.wisdom.city.datamgr;

import android.content.Context;
import cn.welravia.wisdom.base.DataManager;
import cn.welravia.wisdom.city.utils.MenuUtil;

/**
 * 当前城市及其菜单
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
}
