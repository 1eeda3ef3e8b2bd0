package cn.welravia.wisdom.city.personcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.personcenter.bo.LoginBo;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.city.utils.CityImageLoader;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 个人中心：登录帐户的头像、昵称（无昵称时为手机号）和等级，退出登录
 */
public class PersonCenterActivity extends WisdomCityActivity {

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_person_center_main;
	}

	@Override
	protected void initComponents() {
		findViewById(R.id.personcenter_btn_eixt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 退出登录，并清除自动登录的密码
				AccountMgr.getInstance().loginOut(mContext);
				SharedPreferencesUtil.setValue(mContext, LoginBo.K_LOGIN_PASSWORD, "");
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, R.string.person_center_user_center);
		Account account = AccountMgr.getInstance().getAccount(mContext);
		if (account == null || account.getData() == null) {
			finish();
			return;
		}
		Account.AccountData data = account.getData();
		((TextView) findViewById(R.id.personcenter_username)).setText(StringUtil.isEmpty(data.getUserName()) ? data
				.getMobile() : data.getUserName());
		((TextView) findViewById(R.id.personcenter_rank)).setText(data.getLevelName());
		// 有头像地址时加载头像，否则保留默认头像
		if (!StringUtil.isEmpty(data.getIconUrl())) {
			CityImageLoader loader = new CityImageLoader(mContext);
			loader.setDefaultFailImage(R.drawable.info_userphoto);
			loader.loadUrl((ImageView) findViewById(R.id.personcenter_userphoto), data.getIconUrl());
		}
	}
}
