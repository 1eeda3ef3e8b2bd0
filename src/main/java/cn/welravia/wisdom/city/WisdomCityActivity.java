package cn.welravia.wisdom.city;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import cn.welravia.wisdom.base.BaseActivity;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 智慧城市页面基类：资源类、返回按钮（k_return_title）、加载进度
 */
public abstract class WisdomCityActivity extends BaseActivity {

	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View back = findViewById(R.id.top_left);
		String returnTitle = getIntent().getStringExtra("k_return_title");
		if (back != null) {
			if (back instanceof TextView && !StringUtil.isEmpty(returnTitle)) {
				((TextView) back).setText(returnTitle);
			}
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	public void showProgressBar() {
		View bar = findViewById(R.id.loading_bar);
		if (bar != null) {
			bar.setVisibility(View.VISIBLE);
		} else if (!isFinishing()) {
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(this);
			}
			mProgressDialog.show();
		}
	}

	public void hideProgressBar() {
		View bar = findViewById(R.id.loading_bar);
		if (bar != null) {
			bar.setVisibility(View.GONE);
		}
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
