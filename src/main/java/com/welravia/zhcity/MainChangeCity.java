/*
 * Lets the user set the current city in one of three ways: from a hot-city list, from the located
 * city, or through the province screen. A pick from the list or the located city writes the city
 * name and code into preferences, then returns through MyApplication.goMainActivity. onCreate
 * opens the city database, builds the views, then starts GetHotCityTask. When that task returns,
 * updateViews starts GetAreasTask if the local city table is empty, then fills the list from the
 * static Constants.hotCityList.
 */
package com.welravia.zhcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.wisdom.city.changecity.location.LocationInfoMgr;
import cn.welravia.wisdom.city.entity.CityEntity;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.task.AsyncUpdateType;
import com.welravia.zhcity.task.CommonAsyncTask;
import com.welravia.zhcity.task.GetAreasTask;
import com.welravia.zhcity.task.GetHotCityTask;
import com.welravia.zhcity.widget.CityItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页城市管理界面   ;  
 */
public class MainChangeCity extends CommonActivity implements View.OnClickListener {

	private TextView change_city_tv; // 切换城市TextView
	private Button back_btn;
	private TextView title_tv;
	private DatebaseHelp db; //数据库

	private ListView hot_city_lv;
	private List<AreaEntity> hot_city_list = new ArrayList<AreaEntity>();
	private CityItemAdapter myAdapter;
	private LinearLayout current_city_btn;

	/**
	 * These fields keep their values across clicks; areaCode is looked up only while it is still
	 * empty, so the first code found is reused afterwards.
	 */
	private String areaName = "";//本地地区名称
	private String areaCode = ""; 
	private String street = "";

	private void getAreasTask() {
		// The result comes back under GET_AREAS_TASK, which updateViews does not handle here.
		GetAreasTask areasTask = new GetAreasTask(this, this, AsyncUpdateType.GET_AREAS_TASK);
		areasTask.setShowProgressDialog(true);
		areasTask.execute();
	}

	@Override
	protected void initView() {
		current_city_btn = (LinearLayout) findViewById(R.id.current_city_btn);
		back_btn = (Button) findViewById(R.id.back_btn);
		title_tv = (TextView) findViewById(R.id.title_tv);
		change_city_tv = (TextView) findViewById(R.id.change_city_tv);

		hot_city_lv = (ListView) findViewById(R.id.hot_city_lv);

		title_tv.setText("切换城市");
		myAdapter = new CityItemAdapter(this, R.layout.city_item,
				hot_city_list);
		hot_city_lv.setAdapter(myAdapter);

		((LinearLayout) findViewById(R.id.map_layout)).setVisibility(View.GONE);
	}

	private void setListeners() {
		change_city_tv.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		current_city_btn.setOnClickListener(this);

		hot_city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Name and code are written together, so the two preferences stay in step.
				MySharedPreferences prefs = new MySharedPreferences(MainChangeCity.this);
				prefs.saveConfig("Current_City", 
						hot_city_list.get(position).getAreaName());
				prefs.saveConfig("Current_City_Code",
						hot_city_list.get(position).getAreaCode());
			
				MyApplication.getInstance().goMainActivity();
			}
		});

	}

	@Override
	public void onClick(View v) {
		if (v.equals(change_city_tv)) {
			startActivity(new Intent(MainChangeCity.this, ChangeCity.class));
		} else if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(current_city_btn)) {
			// The located city; until the position is known the button does nothing.
			CityEntity located = LocationInfoMgr.getInstance().getCityEntity();
			if (located == null) {
				return;
			}
			areaName = located.getCity_name();
			// Looks up the code by city name in the local database and takes the first match; if
			// nothing matches, whatever areaCode already held is saved.
			if (areaCode.equals("")) {
				List<AreaEntity> list = new ArrayList<AreaEntity>();
				list = db.queryAreaCodeByCityId(areaName);
				if (list != null && list.size() > 0) {
					areaCode = list.get(0).getAreaCode();
				}
			}
			MySharedPreferences prefs = new MySharedPreferences(MainChangeCity.this);
			prefs.saveConfig("Current_City", areaName);
			prefs.saveConfig("Current_City_Code", areaCode);
			prefs.saveConfig("Current_Address", street);
			
			MyApplication.getInstance().goMainActivity();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_change_city);
		MyApplication.getInstance().addActivity(MainChangeCity.this);

		// db must be open before updateViews and the current-city button query it.
		db = new DatebaseHelp(MainChangeCity.this, true); //得到数据库

		initView();
		setListeners();

		GetHotCityTask hotCityTask = new GetHotCityTask(MainChangeCity.this,
				this, AsyncUpdateType.GET_HOT_CITY_TASK);
		hotCityTask.setShowProgressDialog(true);
		hotCityTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();


	}

	@Override
	public void updateViews(int taskId, int resultCode) {
		switch (taskId) {
		case AsyncUpdateType.GET_HOT_CITY_TASK:
			// If the city table comes back null or empty, areas are fetched whether or not the
			// hot-city fetch succeeded.
			if (db.queryAllCity() == null
					|| (db.queryAllCity() != null && db.queryAllCity()
							.isEmpty())) {
				getAreasTask();
			}
			if (resultCode == CommonAsyncTask.SUCCESS) {
				hot_city_list.clear();
				// Rows come from the static Constants.hotCityList rather than from the task
				// object; clearing first keeps a repeated result from duplicating rows.
				hot_city_list.addAll(Constants.hotCityList);
				myAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

}
