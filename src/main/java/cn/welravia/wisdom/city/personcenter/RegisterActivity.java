package cn.welravia.wisdom.city.personcenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.personcenter.bo.RegisterBo;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 注册：手机号、昵称、密码，注册成功后打开登录
 */
public class RegisterActivity extends WisdomCityActivity {

	private EditText mobileEdit, userNameEdit, passwordEdit, passwordAgainEdit;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_register;
	}

	@Override
	protected void initComponents() {
		mobileEdit = (EditText) findViewById(R.id.register_mobile);
		userNameEdit = (EditText) findViewById(R.id.register_username);
		passwordEdit = (EditText) findViewById(R.id.register_password);
		passwordAgainEdit = (EditText) findViewById(R.id.register_password_again);
		findViewById(R.id.top_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, R.string.home_register);
	}

	private void register() {
		String mobile = mobileEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (StringUtil.isEmpty(mobile)) {
			CommonUtils.showToast(mContext, R.string.register_mobile_empty, Toast.LENGTH_SHORT);
			return;
		}
		if (StringUtil.isEmpty(password)) {
			CommonUtils.showToast(mContext, R.string.register_password_empty, Toast.LENGTH_SHORT);
			return;
		}
		if (!password.equals(passwordAgainEdit.getText().toString())) {
			CommonUtils.showToast(mContext, R.string.register_password_not_equal, Toast.LENGTH_SHORT);
			return;
		}
		showProgressBar();
		new RegisterBo(new HttpCallBack<BaseResp>() {

			@Override
			public void call(BaseResp resp) {
				hideProgressBar();
				if (!resp.isSuccess()) {
					CommonUtils.showToast(mContext, StringUtil.isEmpty(resp.getDesc()) ? getString(R.string.register_fail)
							: resp.getDesc(), Toast.LENGTH_SHORT);
					return;
				}
				CommonUtils.showToast(mContext, R.string.register_success, Toast.LENGTH_SHORT);
				Intent intent = new Intent(mContext, LoginActivity.class);
				intent.putExtra("k_return_title", getIntent().getStringExtra("k_return_title"));
				startActivity(intent);
				finish();
			}

			@Override
			public void progress(Object... values) {
			}

			@Override
			public void onNetWorkError() {
				hideProgressBar();
				CommonUtils.showToast(mContext, R.string.net_error, Toast.LENGTH_SHORT);
			}
		}, mActivity).register(mobile, userNameEdit.getText().toString().trim(), password);
	}
}
