package cn.welravia.wisdom.city.bo;

import android.app.Activity;
import android.content.Context;

import cn.welravia.wisdom.base.BaseBo;
import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.sqlite.model.WidgetInfo;
import cn.welravia.wisdom.city.sqlite.service.MenuService;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求城市菜单，新版本的菜单及widget存入t_menu、t_widget_info后回调
 */
public class MenuBo extends BaseBo implements HttpCallBack<BaseResp> {

	private Context mContext;
	private String cityCode;

	public MenuBo(Activity mActivity) {
		super(mActivity);
	}

	public void setHttpCallBack(HttpCallBack<BaseResp> callBack) {
		this.icall = callBack;
	}

	/**
	 * @param menuVer
	 *            本地菜单版本，与服务器相同时返回状态200（菜单未变）
	 */
	public void request(Context context, String cityCode, String menuVer) {
		this.mContext = context;
		this.cityCode = cityCode;
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", cityCode);
		params.put("menu_ver", menuVer == null ? "" : menuVer);
		CommonTask task = CommonTask.newInstance(this, context,
				MenuListEntity.class);
		task.setParams(params, Config.UrlConfig.URL_MENU);
		task.execute();
	}

	@Override
	public void call(BaseResp resp) {
		if (resp.isSuccess() && resp.getObj() != null) {
			saveMenus((MenuListEntity) resp.getObj());
		}
		if (icall != null) {
			icall.call(resp);
		}
	}

	private void saveMenus(MenuListEntity entity) {
		List<MenuItem> menus = entity.menus == null ? new ArrayList<MenuItem>()
				: entity.menus;
		for (MenuItem item : menus) {
			item.setMenuVer(entity.menu_ver);
		}
		List<WidgetInfo> widgets = entity.widgets == null ? new ArrayList<WidgetInfo>()
				: entity.widgets;
		MenuService service = MenuService.getInstance(mContext);
		service.saveMenus(cityCode, menus);
		service.saveWidgets(cityCode, widgets);
	}

	@Override
	public void onNetWorkError() {
		if (icall != null) {
			icall.onNetWorkError();
		}
	}

	@Override
	public void progress(Object... values) {
	}

	/**
	 * 菜单接口的返回
	 */
	public static class MenuListEntity {
		String menu_ver;
		List<MenuItem> menus;
		List<WidgetInfo> widgets;
	}
}
