package cn.welravia.wisdom.city.personcenter.datamgr;

import android.content.Context;
import cn.welravia.wisdom.base.DataManager;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 当前登录帐户，保存在SharedPreferences中
 */
public class AccountMgr extends DataManager {

	private static final String K_ACCOUNT = "k_account";

	private static final AccountMgr INSTANCE = new AccountMgr();

	public static AccountMgr getInstance() {
		return INSTANCE;
	}

	public void refresh(Context context, Account account) {
		SharedPreferencesUtil.setValue(context, K_ACCOUNT, account == null ? "" : JsonUtil.toJson(account));
		notifyDataSetChanged();
	}

	public Account getAccount(Context context) {
		String json = SharedPreferencesUtil.getValue(context, K_ACCOUNT);
		return StringUtil.isEmpty(json) ? null : JsonUtil.toObject(json, Account.class);
	}

	public boolean isLogin(Context context) {
		Account account = getAccount(context);
		return account != null && account.getData() != null;
	}

	public String getMobile(Context context) {
		return isLogin(context) ? getAccount(context).getData().getMobile() : "";
	}

	public void loginOut(Context context) {
		refresh(context, null);
	}
}
