package cn.welravia.wisdom.city.setting;

import android.app.Activity;

/**
 * 设置界面（设置的issue实现，首页只打开它）
 */
public class SettingPageActivity extends Activity {
}
