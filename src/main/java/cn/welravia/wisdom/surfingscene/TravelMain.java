/*
 * Registers itself with MyApplication, then retargets its own launching intent at TravelActivity.
 * Every incoming extra is passed along unchanged, and the activity finishes immediately after
 * starting it.
 */
package cn.welravia.wisdom.surfingscene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welravia.zhcity.TravelActivity;
import com.welravia.zhcity.client.MyApplication;

public class TravelMain extends Activity{
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyApplication.getInstance().addActivity(TravelMain.this);
		
		Intent intent = getIntent();
		
		intent.setClass(TravelMain.this, TravelActivity.class);
		Bundle bundle = new Bundle();		
		intent.putExtras(bundle);
		startActivity(intent);
		TravelMain.this.finish();
	}	
}
