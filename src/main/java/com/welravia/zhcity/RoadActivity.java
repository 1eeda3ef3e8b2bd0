package com.welravia.zhcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welravia.android.api.internal.util.StringUtils;
import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.map.GlobalEyeMapActivity;
import com.welravia.zhcity.task.AsyncUpdateType;
import com.welravia.zhcity.task.CommonAsyncTask;
import com.welravia.zhcity.task.GetRoadAndTravelEyeTask;
import com.welravia.zhcity.widget.HomeItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 道路/交通实况: 当前城市某类型的摄像头, 近的在前; 可收藏, 可切换城市
 */
public class RoadActivity extends CommonActivity implements View.OnClickListener {

	private Button back_btn, look_collection;
	private ImageButton map_btn;
	private LinearLayout change_city_spinner;
	private TextView city_name_tv, eye_count_tv;
	private ListView road_lv;
	private HomeItemAdapter roadAdapter;
	private List<GlobalEyeEntity> list = new ArrayList<GlobalEyeEntity>();

	private MySharedPreferences preferences;
	private GetRoadAndTravelEyeTask roadTask;

	private String cityId = "", cityName = "", typeCode = "", title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_activity);
		MyApplication.getInstance().addActivity(this);
		preferences = new MySharedPreferences(RoadActivity.this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("AREA_CODE"))
				cityId = extras.getString("AREA_CODE");
			if (extras.containsKey("CITY_NAME"))
				cityName = extras.getString("CITY_NAME");
			if (extras.containsKey("GEYE_TYPE_KEY"))
				typeCode = extras.getString("GEYE_TYPE_KEY");
			if (extras.containsKey("k_icity_menuname"))
				title = extras.getString("k_icity_menuname");
		}
		Constants.saveCityIdAndName(cityId, cityName, this);

		initView();
		getRoadEyeTask();
	}

	private void getRoadEyeTask() {
		roadTask = new GetRoadAndTravelEyeTask(this, RoadActivity.this, AsyncUpdateType.GET_ROAD_OR_TRAVEL_TASK);
		roadTask.setShowProgressDialog(true);
		roadTask.execute(preferences.getConfig("Current_City_Code"), typeCode == null ? "" : typeCode, "");
	}

	@Override
	protected void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		look_collection = (Button) findViewById(R.id.look_collection);
		map_btn = (ImageButton) findViewById(R.id.map_btn);
		change_city_spinner = (LinearLayout) findViewById(R.id.change_area_spinner);
		city_name_tv = (TextView) findViewById(R.id.city_name_tv);
		eye_count_tv = (TextView) findViewById(R.id.eye_count_tv);
		TextView title_tv = (TextView) findViewById(R.id.title_tv);
		if (StringUtils.isEmpty(title))
			title_tv.setText("路况实况视频");
		else
			title_tv.setText(title);
		city_name_tv.setText(cityName);

		road_lv = (ListView) findViewById(R.id.road_lv);
		roadAdapter = new HomeItemAdapter(RoadActivity.this, R.layout.home_item, list);
		road_lv.setAdapter(roadAdapter);
		road_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GlobalEyeEntity geye = list.get(position);
				Constants.insertHistoryTable(RoadActivity.this, geye); // 更新播放历史表
				Long typeCode = null;
				if (geye.getGeyeType().getTypeCode() != null && !geye.getGeyeType().getTypeCode().trim().equals(""))
					typeCode = Long.parseLong(geye.getGeyeType().getTypeCode().trim());
				VideoHelper.instance.playVideoByGlobalEyeIdFromOther(RoadActivity.this, geye.getGeyeId(),
						preferences.getIntConfig("Video_Format", 2), 2, geye.getPuName(), typeCode);
			}
		});
		back_btn.setOnClickListener(this);
		change_city_spinner.setOnClickListener(this);
		look_collection.setOnClickListener(this);
		map_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(change_city_spinner)) {
			startActivity(new Intent(RoadActivity.this, MainChangeCity.class));
		} else if (v.equals(look_collection)) {
			startActivity(new Intent(RoadActivity.this, CollectionActivity.class));
		} else if (v.equals(map_btn)) {
			SurfingSceneApp.mapList.clear();
			SurfingSceneApp.mapList.addAll(list);
			startActivity(new Intent(RoadActivity.this, GlobalEyeMapActivity.class));
		}
	}

	@Override
	protected void onResume() {
		// 切换城市回来后按新城市重新加载
		if (!cityId.equals(preferences.getConfig("Current_City_Code"))) {
			cityId = preferences.getConfig("Current_City_Code");
			cityName = preferences.getConfig("Current_City");
			city_name_tv.setText(cityName);
			getRoadEyeTask();
		}
		super.onResume();
	}

	@Override
	public void updateViews(int taskId, int resultCode) {
		if (taskId == AsyncUpdateType.GET_ROAD_OR_TRAVEL_TASK) {
			list.clear();
			if (resultCode == CommonAsyncTask.SUCCESS) {
				list.addAll(roadTask.getList());
			}
			eye_count_tv.setText("共" + list.size() + "个");
			roadAdapter.notifyDataSetChanged();
		}
	}
}
