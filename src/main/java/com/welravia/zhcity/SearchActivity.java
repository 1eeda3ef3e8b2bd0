package com.welravia.zhcity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.task.AsyncUpdateType;
import com.welravia.zhcity.task.CommonAsyncTask;
import com.welravia.zhcity.task.GetGeyeListTask;
import com.welravia.zhcity.widget.SearchItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头搜索结果: 按名称查询城市某类型的摄像头, 近的在前
 */
public class SearchActivity extends CommonActivity {

	private Button back_btn;
	private TextView search_key_tv, search_count_tv;
	private ListView search_lv;
	private SearchItemAdapter searchAdapter;
	private List<GlobalEyeEntity> list = new ArrayList<GlobalEyeEntity>();

	private String keyword = "", typeCode = "", cityId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			keyword = extras.getString("SEARCH_GEYE_KEY", "");
			typeCode = extras.getString("TYPE_CODE_KEY", "");
			cityId = extras.getString("AREA_CODE", "");
		}

		initView();
		new GetGeyeListTask(this, SearchActivity.this, AsyncUpdateType.SEARCH_TASK).execute(cityId, typeCode, keyword);
	}

	@Override
	protected void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		search_key_tv = (TextView) findViewById(R.id.search_key_tv);
		search_count_tv = (TextView) findViewById(R.id.search_count_tv);
		search_lv = (ListView) findViewById(R.id.search_lv);
		((TextView) findViewById(R.id.title_tv)).setText("搜索结果");
		search_key_tv.setText(keyword);

		searchAdapter = new SearchItemAdapter(SearchActivity.this, R.layout.search_item, list);
		search_lv.setAdapter(searchAdapter);
		search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GlobalEyeEntity geye = list.get(position);
				Long typeCode = null;
				if (geye.getGeyeType().getTypeCode() != null && !geye.getGeyeType().getTypeCode().trim().equals(""))
					typeCode = Long.parseLong(geye.getGeyeType().getTypeCode().trim());
				VideoHelper.instance.playVideoByGlobalEyeIdFromSearch(SearchActivity.this, geye.getGeyeId(),
						SurfingSceneApp.surfingSceneApp.preferences.getIntConfig("Video_Format", 2), 2, geye.getPuName(), typeCode);
			}
		});
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void updateViews(int taskId, int resultCode) {
		if (taskId == AsyncUpdateType.SEARCH_TASK) {
			list.clear();
			if (resultCode == CommonAsyncTask.SUCCESS) {
				list.addAll(SurfingSceneApp.surfingSceneApp.nearbyList);
			}
			search_count_tv.setText("共" + list.size() + "个");
			searchAdapter.notifyDataSetChanged();
		}
	}
}
