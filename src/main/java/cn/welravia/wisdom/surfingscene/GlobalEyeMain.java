/*
 * Forwards to RoadActivity: on creation it copies the city name, area code, type code and menu
 * title from the launching intent into a new intent, starts RoadActivity and finishes itself, so
 * it does not stay on the back stack.
 */
package cn.welravia.wisdom.surfingscene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welravia.android.api.internal.util.StringUtils;
import com.welravia.zhcity.RoadActivity;

public class GlobalEyeMain extends Activity{
	
	private String typeCode;//电警卡口类型
	private String areaCode;//地市编码
	private String cityName;//地市名称
	private String title;//标题	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityName = getIntent().getStringExtra("CITY_NAME");
		areaCode = getIntent().getStringExtra("AREA_CODE");
		typeCode = getIntent().getStringExtra("GEYE_TYPE_KEY");
		title = getIntent().getStringExtra("k_icity_menuname");
	
		Intent intent = new Intent(GlobalEyeMain.this, RoadActivity.class);
		Bundle bundle = new Bundle();
		// The type key is left out when its value is empty, while the other three values are
		// copied even when missing.
		if(!StringUtils.isEmpty(typeCode)){
			bundle.putString("GEYE_TYPE_KEY", typeCode);
		}
		bundle.putString("AREA_CODE", areaCode);
		bundle.putString("CITY_NAME", cityName);
		bundle.putString("k_icity_menuname", title);		
		intent.putExtras(bundle);
		startActivity(intent);
		GlobalEyeMain.this.finish();
	}	
}
