package com.welravia.zhcity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.task.AsyncUpdateType;
import com.welravia.zhcity.task.CommonAsyncTask;
import com.welravia.zhcity.task.CityTask;
import com.welravia.zhcity.widget.CityItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市界面: 某省的城市列表, 选定后回到模块主界面
 */
public class SelectCity extends CommonActivity {

	private Button back_btn;
	private TextView title_tv;
	private ListView city_lv;
	private CityItemAdapter myAdapter;
	private CityTask cityTask;
	private List<AreaEntity> list = new ArrayList<AreaEntity>(); //城市列表

	private String parentCode = "";
	private String provinceName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_city);
		MyApplication.getInstance().addActivity(SelectCity.this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			parentCode = extras.getString(ChangeCity.PARENT_CODE);
			provinceName = extras.getString(ChangeCity.PROVINCE_NAME);
		}

		initView();
		cityTask = new CityTask(SelectCity.this, SelectCity.this, AsyncUpdateType.GET_CITY_TASK);
		cityTask.setShowProgressDialog(true);
		cityTask.execute(parentCode);
	}

	@Override
	protected void initView() {
		city_lv = (ListView) findViewById(R.id.city_list_lv);
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText(provinceName);
		back_btn = (Button) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		myAdapter = new CityItemAdapter(SelectCity.this, R.layout.city_item, list);
		city_lv.setAdapter(myAdapter);
		city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				MySharedPreferences prefs = new MySharedPreferences(SelectCity.this);
				prefs.saveConfig("Current_City", list.get(position).getAreaName());
				prefs.saveConfig("Current_City_Code", list.get(position).getAreaCode());

				MyApplication.getInstance().goMainActivity();
			}
		});

		((LinearLayout) findViewById(R.id.map_layout)).setVisibility(View.GONE);
	}

	@Override
	public void updateViews(int taskId, int resultCode) {
		if (taskId == AsyncUpdateType.GET_CITY_TASK && resultCode == CommonAsyncTask.SUCCESS) {
			list.clear();
			list.addAll(cityTask.getList());
			myAdapter.notifyDataSetChanged();
		}
	}
}
