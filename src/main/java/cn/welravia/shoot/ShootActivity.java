/*
 * Entry point with no screen of its own. It copies the city code, phone number and action category
 * from the launching intent into shared preferences, then relaunches the same intent at the
 * external ShootActivity and closes itself.
 */
package cn.welravia.shoot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

public class ShootActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        //获取外部传入的CITY_CODE参数
        String citycode_external = intent.getStringExtra("k_icity_citycode");
        //获取外部传入的MOBILE_NO参数
        String mobile_external = intent.getStringExtra("k_icity_phonenumber");

        String actionCategory = intent.getStringExtra("ACTIONCATEGORY");
        // The action category is written only when present, so an earlier stored value survives a
        // launch without it.
        if(!StringUtil.isEmpty(actionCategory))
        {
            SharedPreferencesUtil.setValue(getApplicationContext(), "ACTIONCATEGORY",actionCategory);

        }

        //城市CODE处理存储和赋未值
        if (!StringUtil.isEmpty(citycode_external)) {
            // City code and phone number are always overwritten, with "" when absent, so values
            // from an earlier launch do not carry over.
            SharedPreferencesUtil.setValue(getApplicationContext(), "shoot_citycode",citycode_external);

        } else {
            SharedPreferencesUtil.setValue(getApplicationContext(), "shoot_citycode",  "");

        }

        //MOBILE_NO 传入处理
        if (!StringUtil.isEmpty(mobile_external)) {
            SharedPreferencesUtil.setValue(getApplicationContext(), "shoot_mobile", mobile_external);

        } else {
            SharedPreferencesUtil.setValue(getApplicationContext(), "shoot_mobile", "");
        }

        // Reusing the intent keeps every extra; setClass only changes the target component.
        intent.setClass(this, cn.welravia.external.shoot.activity.ShootActivity.class);
        startActivity(intent);
        // Finishing removes this screenless activity from the back stack.
        finish();
    }
}
