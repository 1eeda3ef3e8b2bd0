/*
 * Base for the news screens: points the shared activity base at this module's resource class `R`,
 * so lookups resolve against news resources.
 */
package cn.welravia.external.news.base;

import android.os.Bundle;

import cn.welravia.external.news.R;
import cn.welravia.wisdom.base.BaseActivity;

/**
 * 新闻业务基类
 */
public abstract class NewsBaseActivity extends BaseActivity {

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

}
