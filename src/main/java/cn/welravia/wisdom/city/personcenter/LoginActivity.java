package cn.welravia.wisdom.city.personcenter;

import android.app.Activity;

/**
 * 账户界面（账户的issue实现，首页只打开它）
 */
public class LoginActivity extends Activity {
}
