/*
 * Shows the favourites read from the local database through queryAllOrderByPuName, switching
 * between a list and an empty-state layout. The list is loaded once in onCreate, before the views
 * are built, so setViews picks visibility from what was loaded then. Tapping a row plays that
 * entry's video. The map button copies every entry into the static SurfingSceneApp.mapList for the
 * map screen.
 */
package com.welravia.zhcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.map.GlobalEyeMapActivity;
import com.welravia.zhcity.widget.HomeItemAdapter;
import com.welravia.zhcity.widget.NoScrollBarListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面
 */
public class CollectionActivity extends CommonActivity implements
		View.OnClickListener {

	private Button back_btn;
	private ImageButton map_btn;

	/**
	 * Filled once from the database; the adapter, the map button and row clicks all read this
	 * list.
	 */
	private List<GlobalEyeEntity> eyeList = new ArrayList<GlobalEyeEntity>();
	private NoScrollBarListView home_lv; // 自定义的无滚动条ListView
	private HomeItemAdapter myAdapter;
	private DatebaseHelp db;

	private ScrollView content_sv;
	private LinearLayout empty_layout;

	@Override
	protected void initView() {
		content_sv = (ScrollView) findViewById(R.id.content_sv);
		empty_layout = (LinearLayout) findViewById(R.id.empty_layout);
		back_btn = (Button) findViewById(R.id.back_btn);
		map_btn = (ImageButton) findViewById(R.id.map_btn);

		home_lv = (NoScrollBarListView) findViewById(R.id.collection_lv);
		myAdapter = new HomeItemAdapter(CollectionActivity.this,
				R.layout.home_item, eyeList);
		home_lv.setAdapter(myAdapter);

		TextView title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText("查看收藏");
	}

	private void setListeners() {
		back_btn.setOnClickListener(this);
		map_btn.setOnClickListener(this);

		home_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// typeCode stays null when the code is null or blank, so only a non-empty code is
				// parsed; getGeyeType() itself must not return null.
				Long typeCode = null;
				if (eyeList.get(position).getGeyeType().getTypeCode() != null
						&& !eyeList.get(position).getGeyeType().getTypeCode()
								.trim().equals("")) {
					typeCode = Long.parseLong(eyeList.get(position)
							.getGeyeType().getTypeCode().trim());
				}
				VideoHelper.instance
						.playVideoByGlobalEyeIdFromOther(
								CollectionActivity.this,
								eyeList.get(position).getGeyeId(),
								SurfingSceneApp.surfingSceneApp.preferences
										.getIntConfig("Video_Format", 2), 2,
								eyeList.get(position).getPuName(), typeCode);
			}
		});
	}

	private void setViews() {
		// eyeList is set at declaration, so in practice emptiness alone decides which layout is
		// visible.
		if (eyeList != null && !eyeList.isEmpty()) {
			empty_layout.setVisibility(View.GONE);
			content_sv.setVisibility(View.VISIBLE);
		} else {
			empty_layout.setVisibility(View.VISIBLE);
			content_sv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// One listener serves both buttons; equals on the clicked view tells them apart.
		if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(map_btn)) {
			SurfingSceneApp.mapList.clear();
			SurfingSceneApp.mapList.addAll(eyeList);

			startActivity(new Intent(CollectionActivity.this,
					GlobalEyeMapActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection_activity);
		db = new DatebaseHelp(CollectionActivity.this);
		// The list must be filled before initView and setViews, because setViews reads eyeList to
		// choose the empty layout.
		eyeList.addAll(db.queryAllOrderByPuName());
		initView();
		setViews();
		setListeners();
	}

}
