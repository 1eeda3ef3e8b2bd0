/*
 * Shows one event passed in as a serialized ActionEntity: its name, cover image, an introduction
 * dialog and a list of GlobalEyeEntity rows fetched in the background. onCreate reads the extra,
 * binds the views, fills the header and adapter, and wires the listeners. Only then does it start
 * GetActionGeyesTask, which reports back through updateViews. geyeList is the one list shared by
 * the adapter, the map button and row clicks. It is refilled in place, so list-view positions
 * always map straight to indices in it.
 */
package com.welravia.zhcity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.map.GlobalEyeMapActivity;
import com.welravia.zhcity.net.AsyncImageLoader;
import com.welravia.zhcity.net.UpdateImage;
import com.welravia.zhcity.task.AsyncUpdateType;
import com.welravia.zhcity.task.CommonAsyncTask;
import com.welravia.zhcity.task.GetActionGeyesTask;
import com.welravia.zhcity.widget.HomeItemAdapter;
import com.welravia.zhcity.widget.NoScrollBarListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ActionInfoActivity
 * @Description: 活动详细界面
 */
public class ActionInfoActivity extends CommonActivity {

	/**
	 * Extras key under which callers put a Serializable ActionEntity; without it actionEntity
	 * stays null, the header stays blank and no fetch is started.
	 */
	public static final String ACTION_ENTITY_KEY = "ACTION_ENTITY_KEY";

	private ImageView action_info_iv; // 活动封面
	private TextView action_name; // 活动名称
	private TextView action_intro_btn; // 活动介绍Button
	private NoScrollBarListView action_info_lv; // 活动下的眼列表

	private ImageButton action_map_btn;// 地图Button
	private ActionEntity actionEntity;// 主页面活动的实体信息

	private HomeItemAdapter actionAdapter; // 活动眼Adapter
	/**
	 * Cleared and refilled rather than replaced, so actionAdapter keeps pointing at the same list
	 * object.
	 */
	private List<GlobalEyeEntity> geyeList = new ArrayList<GlobalEyeEntity>(); // 活动眼列表
	private GetActionGeyesTask actionGeyesTask;
	private AsyncImageLoader asyncImageLoader; // 异步加载Image

	private Button back_btn; // 返回Button
	private TextView title_tv; // 标题TextView

	private UpdateImage updataimage; // 更新Image

	@Override
	protected void initView() {
		action_info_iv = (ImageView) findViewById(R.id.action_info_iv);
		action_name = (TextView) findViewById(R.id.action_info_name);
		action_intro_btn = (TextView) this
				.findViewById(R.id.action_info_intro_btn);
		action_info_lv = (NoScrollBarListView) findViewById(R.id.action_info_eye_lv);

		title_tv = (TextView) this.findViewById(R.id.title_tv);
		back_btn = (Button) this.findViewById(R.id.back_btn);
		action_map_btn = (ImageButton) findViewById(R.id.map_btn);
	}

	private void setListeners() {

		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActionInfoActivity.this.finish(); // 关闭自己
			}
		});

		action_map_btn.setOnClickListener(new View.OnClickListener() {// 地图的Button
					@Override
					public void onClick(View v) {

						// The map screen reads the static SurfingSceneApp.mapList, so it is
						// overwritten with the current rows before starting the map; if the fetch
						// has not returned yet, an empty list is copied.
						SurfingSceneApp.mapList.clear(); // 静态变量保存 ,
															// 保存活动下的眼数据列表
						SurfingSceneApp.mapList.addAll(geyeList);

						Intent intent = new Intent(ActionInfoActivity.this,
								GlobalEyeMapActivity.class);
						startActivity(intent);
					}
				});

		action_info_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() { // ListView
					// 中每个眼的ClickLinser; clickItem
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position indexes geyeList directly because the adapter is backed by the
						// same list.
						GlobalEyeEntity entity = geyeList.get(position);

						Constants.insertHistoryTable(ActionInfoActivity.this,
								entity); // 更新播放历史表

						// Video format comes from preferences with 2 as the default. The type code
						// must be a numeric string, since Long.parseLong of its trimmed value
						// throws NumberFormatException otherwise.
						VideoHelper.instance
								.playVideoByGlobalEyeIdFromAction(
										ActionInfoActivity.this,
										entity.getGeyeId(),
										SurfingSceneApp.surfingSceneApp.preferences
												.getIntConfig("Video_Format",
														2), 2,
										entity.getPuName(),
										Long.parseLong(entity.getGeyeType()
												.getTypeCode().trim()),
										actionEntity.getActionId());
					}
				});

		action_intro_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String message = "暂无该活动相关介绍!";
				// Falls back to the placeholder message when there is no entity, or when its intro
				// is null or empty.
				if (actionEntity != null && actionEntity.getIntro() != null
						&& !actionEntity.getIntro().equals("")) {
					message = actionEntity.getIntro();
				}
				new AlertDialog.Builder(ActionInfoActivity.this)
						.setTitle("活动介绍").setMessage(message)
						.setNegativeButton("关闭", null).show();

			}
		});

	}

	private void getActionListTask() {

		// Without an action id no task runs, so the list stays empty and updateViews is never
		// called for this id.
		if (actionEntity != null && actionEntity.getActionId() != null) {
			// GET_ACTION_INFO_TASK is the task id that comes back in updateViews; the two must match.
			actionGeyesTask = new GetActionGeyesTask(this, this,
					AsyncUpdateType.GET_ACTION_INFO_TASK);
			actionGeyesTask.setShowProgressDialog(true);
			// The task receives the action id and the saved current city code, in that order.
			actionGeyesTask
					.execute(actionEntity.getActionId(),
							SurfingSceneApp.surfingSceneApp.preferences
									.getConfig("Current_City_Code"));
		}
	}

	private void setViews() {
		// The adapter must exist before updateViews runs, since that method calls
		// notifyDataSetChanged on it; onCreate calls setViews before starting the task.
		actionAdapter = new HomeItemAdapter(ActionInfoActivity.this,
				R.layout.home_item, geyeList);
		action_info_lv.setAdapter(actionAdapter);

		if (actionEntity != null) {
			if (actionEntity.getActionName() != null) {
				action_name.setText(actionEntity.getActionName());
				title_tv.setText(actionEntity.getActionName());
			}
			if (actionEntity.getImgUrl() != null) {
				String appealImgName = actionEntity.getImgUrl();
				action_info_iv.setTag(actionEntity.getImgUrl()); // 设置imgUrl 给
																	// ImageView
				updataimage.loadUrl(action_info_iv, appealImgName);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_info_activity);
		MyApplication.getInstance().addActivity(ActionInfoActivity.this);

		asyncImageLoader = new AsyncImageLoader();
		// updataimage must exist before setViews calls loadUrl on it; a failed load shows
		// R.drawable.gg_bg.
		updataimage = new UpdateImage(this);
		updataimage.setDefaultFailImage(R.drawable.gg_bg);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.containsKey(ACTION_ENTITY_KEY)) {
					actionEntity = (ActionEntity) bundle
							.getSerializable(ACTION_ENTITY_KEY);
				}
			}
		}

		// Order matters: views are found first, setViews and setListeners then use them, and the
		// task starts last so its callback finds the adapter in place.
		initView();
		setViews();
		setListeners();

		getActionListTask(); // 获取活动下的眼列表
	}

	@Override
	public void updateViews(int taskId, int resultCode) {

		switch (taskId) {

		case AsyncUpdateType.GET_ACTION_INFO_TASK:
			// Cleared even on failure, so a failed fetch leaves an empty list rather than stale
			// rows; notifyDataSetChanged runs in both cases.
			geyeList.clear();
			if (resultCode == CommonAsyncTask.SUCCESS) {
				if (actionGeyesTask != null
						&& actionGeyesTask.getActionGeyeList() != null) {
					geyeList.addAll(actionGeyesTask.getActionGeyeList());
				}
			}
			actionAdapter.notifyDataSetChanged();
			break;
		}
	}

}
