package cn.welravia.wifi.base;

import cn.welravia.wifi.R;
import cn.welravia.wisdom.base.BaseActivity;

/**
 * wifi插件页面的基类
 */
public abstract class WifiBaseActivity extends BaseActivity {

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}
}
