package cn.welravia.wisdom.city.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.welravia.wisdom.city.bo.ReportBo;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 打开菜单项：模块界面（类名）、网页或外部应用
 */
public class AppMgrUtils {

	public static void launchAPP(Activity activity, MenuItem item,
			int returnTitleResId) {
		launchAPP(activity, item, activity.getString(returnTitleResId));
	}

	/**
	 * 需要登录而未登录时先登录；有类名时打开本应用（或包名所指应用）的该界面，带上城市、号码、菜单名及菜单map中的参数；
	 * 有网址时在浏览器界面打开；只有包名时启动已安装的应用，未安装则下载
	 */
	public static void launchAPP(Activity activity, MenuItem item,
			String returnTitle) {
		if (item == null) {
			return;
		}
		new ReportBo(activity).sendReport("menu", item.getMenuId());

		Intent intent;
		if (item.isMustLogin() && !AccountMgr.getInstance().isLogin(activity)) {
			intent = new Intent(activity, LoginActivity.class);
		} else if (!StringUtil.isEmpty(item.getMain())) {
			String cityCode = MenuMgr.getInstance().getCityCode(activity);
			String cityName = MenuMgr.getInstance().getCityName(activity);
			intent = new Intent();
			intent.setClassName(StringUtil.isEmpty(item.getPackage_()) ? activity
					.getPackageName() : item.getPackage_(), item.getMain());
			intent.putExtra("k_icity_citycode", cityCode);
			intent.putExtra("k_icity_phonenumber", AccountMgr.getInstance()
					.getMobile(activity));
			intent.putExtra("k_icity_menuname", item.getMenuName());
			intent.putExtra("CITY_NAME", cityName);
			intent.putExtra("AREA_CODE", cityCode);
			putMapExtras(intent, item.getMap());
		} else if (!StringUtil.isEmpty(item.getUrl())) {
			intent = new Intent(activity, BrowserActivity.class);
			intent.putExtra("title", item.getMenuName());
			intent.putExtra("url", item.getUrl());
		} else if (!StringUtil.isEmpty(item.getPackage_())) {
			intent = activity.getPackageManager().getLaunchIntentForPackage(
					item.getPackage_());
			if (intent == null) {
				if (StringUtil.isEmpty(item.getAppUrl())) {
					return;
				}
				intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(item.getAppUrl()));
			}
		} else {
			return;
		}
		intent.putExtra("k_return_title", returnTitle);
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.e("打开菜单失败：" + e);
		}
	}

	/**
	 * 菜单map为JSON对象，如{"GEYE_TYPE_KEY":"1000"}，各项作为参数传给模块
	 */
	private static void putMapExtras(Intent intent, String map) {
		if (StringUtil.isEmpty(map)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(map);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				intent.putExtra(key, json.getString(key));
			}
		} catch (Exception e) {
			Log.e("菜单参数错误：" + map);
		}
	}
}
