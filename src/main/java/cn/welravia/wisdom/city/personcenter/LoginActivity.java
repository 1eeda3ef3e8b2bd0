package cn.welravia.wisdom.city.personcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.breakrules.bo.QueryRelevanceBo;
import cn.welravia.wisdom.city.personcenter.bo.LoginBo;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 登录：手机号和密码，登录成功后保存帐户并查询违章关联信息
 */
public class LoginActivity extends WisdomCityActivity {

	private EditText mobileEdit; // 手机号

	private EditText passwordEdit; // 密码

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_login;
	}

	@Override
	protected void initComponents() {
		mobileEdit = (EditText) findViewById(R.id.mobile);
		passwordEdit = (EditText) findViewById(R.id.password);
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, R.string.home_login);
	}

	private void login() {
		String mobile = mobileEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (StringUtil.isEmpty(mobile)) {
			CommonUtils.showToast(mContext, R.string.login_mobile_empty, Toast.LENGTH_SHORT);
			return;
		}
		if (StringUtil.isEmpty(password)) {
			CommonUtils.showToast(mContext, R.string.login_password_empty, Toast.LENGTH_SHORT);
			return;
		}
		showProgressBar();
		new LoginBo(new LoginCallBack(), mActivity).login(mobile, password);
	}

	/**
	 * 登录回调
	 */
	class LoginCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp resp) {
			hideProgressBar();
			if (!resp.isSuccess() || resp.getObj() == null) {
				CommonUtils.showToast(mContext, StringUtil.isEmpty(resp.getDesc()) ? getString(R.string.login_login_failed)
						: resp.getDesc(), Toast.LENGTH_SHORT);
				return;
			}
			AccountMgr.getInstance().refresh(mContext, (Account) resp.getObj());
			// 查询违章关联信息
			new QueryRelevanceBo(mContext).startGetWzRelevance();
			CommonUtils.showToast(mContext, R.string.login_success, Toast.LENGTH_SHORT);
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
	}
}
