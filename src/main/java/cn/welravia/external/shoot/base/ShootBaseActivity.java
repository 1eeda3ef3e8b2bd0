/*
 * Abstract base for this module's activities. Its only own behaviour is returning this module's R
 * class from getResouceClass.
 */
package cn.welravia.external.shoot.base;

import android.os.Bundle;

import cn.welravia.external.shoot.activity.R;
import cn.welravia.wisdom.base.BaseActivity;

public abstract class ShootBaseActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}
}
