/*
 * Registers itself with MyApplication, then reuses its own launching intent with all its extras.
 * It retargets that intent at RoadActivity with GEYE_TYPE_KEY set to "1002", starts it and
 * finishes at once.
 */
package cn.welravia.wisdom.surfingscene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welravia.zhcity.RoadActivity;
import com.welravia.zhcity.client.MyApplication;

public class TrafficsMain130 extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(TrafficsMain130.this);
		
		Intent intent = getIntent();
		intent.setClass(TrafficsMain130.this, RoadActivity.class);
		Bundle bundle = new Bundle();		
		// Merged into the reused intent, so this replaces any type value the caller passed.
		bundle.putString("GEYE_TYPE_KEY", "1002");
		intent.putExtras(bundle);
		startActivity(intent);
		TrafficsMain130.this.finish();
	}	
}
