/*
 * Lists provinces fetched by ProvinceTask. A tap opens SelectCity with that province's area code
 * and name under PARENT_CODE and PROVINCE_NAME. onCreate builds the list view and its adapter in
 * initView before starting the task. updateViews then appends the result to the shared list and
 * refreshes the adapter.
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

import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.task.AsyncUpdateType;
import com.welravia.zhcity.task.CommonAsyncTask;
import com.welravia.zhcity.task.ProvinceTask;
import com.welravia.zhcity.widget.CityItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换城市界面
 */
public class ChangeCity extends CommonActivity {
	/**
	 * Keys under which the tapped province's code and name are put into the SelectCity intent.
	 */
	public static final String PARENT_CODE = "PARENT_CODE";
	public static final String PROVINCE_NAME = "PROVINCE_NAME";
	private Button back_btn;
	private TextView title_tv;

	private ProvinceTask provinceTask;
	private ListView city_lv;
	private CityItemAdapter myAdapter;
	/**
	 * Backs myAdapter, so a row position indexes this list directly.
	 */
	private List<AreaEntity> list = new ArrayList<AreaEntity>(); //省名列表

	private void getProvinceTask() {
		// GET_PROVINCE_TASK is the task id checked in updateViews; the two must match.
		provinceTask = new ProvinceTask(ChangeCity.this, ChangeCity.this, AsyncUpdateType.GET_PROVINCE_TASK);
		provinceTask.setShowProgressDialog(true);
		provinceTask.execute();
	}

	@Override
	protected void initView() {
		city_lv = (ListView) findViewById(R.id.city_list_lv);

		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText("切换城市");
		back_btn = (Button) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		myAdapter = new CityItemAdapter(ChangeCity.this, R.layout.city_item,
				list);
		city_lv.setAdapter(myAdapter);
		city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent(ChangeCity.this, SelectCity.class);
				Bundle bundle = new Bundle();
				bundle.putString(PARENT_CODE, list.get(position).getAreaCode());
				bundle.putString(PROVINCE_NAME, list.get(position).getAreaName());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		((LinearLayout) findViewById(R.id.map_layout)).setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_city);
		MyApplication.getInstance().addActivity(ChangeCity.this);

		initView();
		getProvinceTask();
	}

	@Override
	public void updateViews(int taskId, int resultCode) {
		switch (taskId) {
		case AsyncUpdateType.GET_PROVINCE_TASK:
			// Results are appended without clearing. On failure or a null list nothing changes, so
			// the list stays empty.
			if (resultCode == CommonAsyncTask.SUCCESS) {
				if (provinceTask.getList() != null) {
					list.addAll(provinceTask.getList());
					myAdapter.notifyDataSetChanged();
				}
			}
			break;

		default:
			break;
		}
	}

}
