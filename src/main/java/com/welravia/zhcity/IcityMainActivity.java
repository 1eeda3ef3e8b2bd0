/*
 * Home menu of five buttons. Each button opens a screen with a fixed area code and city name in
 * the extras. Search also passes the typed text and a type code, and the last button opens
 * RoadActivity with an extra GEYE_TYPE_KEY. Before the views are bound, onCreate stores fixed
 * coordinates as the current city's latitude and longitude in preferences.
 */
package com.welravia.zhcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welravia.zhcity.client.MyApplication;

/**
 * .信息查询界面
 */
public class IcityMainActivity extends CommonActivity implements View.OnClickListener {

	private EditText search_edt; // 搜查的editeText

	private Button search_btn; // 搜索Button
	private Button casual_btn; // 出行Button
	private Button collection_btn; // 收藏Button
	private Button travel_btn; // 游玩
	private Button guid_btn; //战勤指挥

	@Override
	protected void initView() {
		search_edt = (EditText) findViewById(R.id.search_edt); // xml获取
		search_btn = (Button) findViewById(R.id.search_btn);
		casual_btn = (Button) findViewById(R.id.casual_btn);
		collection_btn = (Button) findViewById(R.id.collection_btn);
		travel_btn = (Button) findViewById(R.id.travel_btn);
		guid_btn = (Button) findViewById(R.id.guid_btn);

		guid_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		casual_btn.setOnClickListener(this);
		collection_btn.setOnClickListener(this);
		travel_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Extras keys are string literals here, so they must match exactly the keys the target
		// screens read.
		if (v.equals(search_btn)) {

			Intent intent = new Intent(IcityMainActivity.this,
					SearchActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("SEARCH_GEYE_KEY", search_edt
					.getText().toString());
			bundle.putString("TYPE_CODE_KEY", "1000"); 
			bundle.putString("AREA_CODE", "350100");
			bundle.putString("CITY_NAME", "福州市");
			intent.putExtras(bundle);
			startActivity(intent);

		} else if (v.equals(casual_btn)) { 
			Intent intent = new Intent(IcityMainActivity.this,
					RoadActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("AREA_CODE", "350100");
			bundle.putString("CITY_NAME", "福州市");
			intent.putExtras(bundle);
			startActivity(intent);

		} else if (v.equals(collection_btn)) {
			Intent intent = new Intent(IcityMainActivity.this,
					CollectionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("AREA_CODE", "350100");
			bundle.putString("CITY_NAME", "福州市");
			intent.putExtras(bundle);
			startActivity(intent);

		} else if (v.equals(travel_btn)) {
			Intent intent = new Intent(IcityMainActivity.this,
					TravelActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("AREA_CODE", "350100");
			bundle.putString("CITY_NAME", "福州市");
			intent.putExtras(bundle);
			startActivity(intent);
		
		} else if (v.equals(guid_btn)) {
			// Same target as the casual button; only the added GEYE_TYPE_KEY sets this path apart.
			Intent intent = new Intent(IcityMainActivity.this,
					RoadActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("GEYE_TYPE_KEY",
					"1002"); 
			bundle.putString("AREA_CODE", "350100");
			bundle.putString("CITY_NAME", "福州市");
			intent.putExtras(bundle);
			startActivity(intent);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icity_main_activity);
		MyApplication.getInstance().addActivity(IcityMainActivity.this);

		// Stored as floats through floatValue. A float keeps about seven significant digits, so
		// 119.3137796 survives only to roughly five decimal places.
		Double current_city_latitude = 26.1065831;
		Double current_city_longitude = 119.3137796;
		SurfingSceneApp.surfingSceneApp.preferences.saveFloatConfig(
				"Current_City_Longitude",
				current_city_longitude.floatValue());
		SurfingSceneApp.surfingSceneApp.preferences.saveFloatConfig(
				"Current_City_Latitude", current_city_latitude.floatValue());

		initView();
	};
}
