package cn.welravia.wisdom.city.bo;

import android.app.Activity;

import cn.welravia.wisdom.http.BaseResp;

/**
 * 首页同步菜单；成功（或菜单未变，状态200）后记下已加载
 */
public class AllMenuBo extends MenuBo {

	public static boolean loadMenuSuccess = false;

	public AllMenuBo(Activity mActivity) {
		super(mActivity);
	}

	@Override
	public void call(BaseResp resp) {
		if (resp.isSuccess() || "200".equals(resp.getStatus())) {
			loadMenuSuccess = true;
		}
		super.call(resp);
	}
}
