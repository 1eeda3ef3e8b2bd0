/*
 * Shows one action passed in by the launching screen: its name and image, the cameras attached to
 * it in a list, and its videos in a RollingCycle of two-column grid pages with indicator dots.
 * onCreate reads the entity, builds the views, then starts GetActionGeyesTask and VideoTask with
 * the entity's id. Both tasks report through updateViews, which refills travel_geye_list or
 * video_list and refreshes the screen. Tapping a camera or a video hands playback to VideoHelper.
 * The map button hands the camera list to GlobalEyeMapActivity through SurfingSceneApp.mapList.
 */
package com.welravia.zhcity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.domain.VideoEntiey;
import com.welravia.zhcity.map.GlobalEyeMapActivity;
import com.welravia.zhcity.net.AsyncImageLoader;
import com.welravia.zhcity.net.UpdateImage;
import com.welravia.zhcity.task.AsyncUpdateType;
import com.welravia.zhcity.task.CommonAsyncTask;
import com.welravia.zhcity.task.GetActionGeyesTask;
import com.welravia.zhcity.task.VideoTask;
import com.welravia.zhcity.widget.NoScrollBarListView;
import com.welravia.zhcity.widget.RollingCycle;
import com.welravia.zhcity.widget.SearchItemAdapter;
import com.welravia.zhcity.widget.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one ActionEntity received under TRAVEL_GEYE_KEY. It shows the action's cameras
 * (GET_ACTION_INFO_TASK) and its videos, paged two per grid page (VIDEO_LIST_TASK).
 */
public class TravelDetailActivity extends CommonActivity implements View.OnClickListener{
	
	private AsyncImageLoader loader;
	private Button back_btn;
	private TextView title_tv,geye_name_tv,geye_intro_tv;
	private ImageButton map_btn;
	private VideoTask videoTask;
	
	private GridView gridView;
	private RollingCycle rc;
	private LinearLayout layoutBottom;
	private ImageView imgCur;
	
	private ImageView point_iv;
	
	/**
	 * PageCount is the number of video grid pages; PageCurrent and gridID are set on each video
	 * tap.
	 */
	private int PageCount,PageCurrent,gridID = -1;
	/**
	 * A float, so that video_list.size() / PAGE_SIZE in setGrid is not integer division.
	 */
	private static final float PAGE_SIZE = 2;
	/**
	 * Videos in display order; a tap on a grid cell maps back into this list by page * 2 +
	 * position.
	 */
	private List<VideoEntiey> video_list = new ArrayList<VideoEntiey>();
	private LinearLayout video_layout;
	/**
	 * Stays null when the launch intent has no TRAVEL_GEYE_KEY extra.
	 */
	private ActionEntity myEntity = null;
	
	public final static String TRAVEL_GEYE_KEY = "TRAVEL_GEYE_KEY";
	private GetActionGeyesTask actionGeyesTask;
	private SearchItemAdapter travelAdapter;
	private List<GlobalEyeEntity> travel_geye_list = new ArrayList<GlobalEyeEntity>();
	private NoScrollBarListView travel_lv;
	private UpdateImage updataimage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel_detail_activity);
		
		updataimage = new UpdateImage(this);
		
		MyApplication.getInstance().addActivity(this);
		
		Intent in = getIntent();
		if (in != null) {
			Bundle extras = in.getExtras();
			if (extras != null) {
				if(extras.containsKey(TRAVEL_GEYE_KEY)){
					myEntity = (ActionEntity) extras.getSerializable(TRAVEL_GEYE_KEY);
				}
			}
		}
		
		loader = new AsyncImageLoader();
		// initView runs before setViews and setListeners, which use the views it finds. setViews
		// also creates travelAdapter, which updateViews needs when the camera result arrives.
		initView();
		setViews();
		setListeners();
		
		getActionListTask();
		getVideoTask();
	}
	

	private void getActionListTask() {
		// Skipped when there is no entity or no id, so the camera list then stays empty.
		if(myEntity != null && myEntity.getActionId() != null){
			actionGeyesTask = new GetActionGeyesTask(this,TravelDetailActivity.this, AsyncUpdateType.GET_ACTION_INFO_TASK);
			actionGeyesTask.setShowProgressDialog(true);
			actionGeyesTask.execute(myEntity.getActionId(),SurfingSceneApp.surfingSceneApp.preferences.getConfig("Current_City_Code"));
		}
	}

	private void getVideoTask() {
		videoTask = new VideoTask(TravelDetailActivity.this, this, AsyncUpdateType.VIDEO_LIST_TASK);
		// Calls getActionId() on myEntity directly, so it needs the entity extra to be present.
		videoTask.execute(myEntity.getActionId());
	}
	
	private void setGrid() {
		// Rounds up: 5 videos give 2.5 and so 3 pages, the last holding one video. 0 videos give 0
		// pages and no grid.
		PageCount = (int)Math.ceil(video_list.size() / PAGE_SIZE);
		// gridView is non-null only after an earlier call built pages, so old pages are removed
		// before rebuilding.
		if(gridView != null){
			rc.removeAllViews();
		}
		
		if(PageCount > 0){
			for(int i = 0;i < PageCount;i++){
				gridView = new GridView(this);
				android.view.ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				gridView.setLayoutParams(layoutParams);
				gridView.setNumColumns(2);
				gridView.setAdapter(new VideoItem(this, video_list, i, gridView));
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
						PageCurrent = rc.getCurrentScreen();
						// Turns the tapped cell into an index in video_list: on page 1, position 1
						// gives 1 * 2 + 1 = 3. The 2 must match PAGE_SIZE and the column count.
						gridID = PageCurrent * 2;
						gridID += position;
						VideoHelper.instance.playVideo(TravelDetailActivity.this, video_list.get(gridID).getRtsp());
					}
				});
				rc.addView(gridView);
			}
			setCurPage(0);
		}
	}
	
	private void setListeners() {
		back_btn.setOnClickListener(this);
		map_btn.setOnClickListener(this);
		geye_intro_tv.setOnClickListener(this);
		rc.setPageListener(new RollingCycle.PageListener() {

			@Override
			public void page(int page) {
				setCurPage(page);
			}

			@Override
			public void startPalyer(boolean left, boolean right) {
				
			}

			@Override
			public void removePlayer(boolean back) {
			}
		});
		
		travel_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				// The player gets the camera id, the Video_Format setting (2 when unset), the
				// camera name and its type code as a long. Long.parseLong throws
				// NumberFormatException when the trimmed code is not a decimal number.
				VideoHelper.instance.playVideoByGlobalEyeIdFromOther(TravelDetailActivity.this, travel_geye_list.get(position).getGeyeId(), SurfingSceneApp.surfingSceneApp.preferences.getIntConfig("Video_Format", 2), 2,travel_geye_list.get(position).getPuName(),Long.parseLong(travel_geye_list.get(position).getGeyeType().getTypeCode().trim()));
			}
		});
	}
	
	private void setViews(){
		if(myEntity != null){
			geye_name_tv.setText(myEntity.getActionName());
			title_tv.setText(myEntity.getActionName());
			
			String imgUrl = myEntity.getImgUrl();
			point_iv.setTag(imgUrl);
			updataimage.loadUrl(point_iv, imgUrl);
		}
		
		// The adapter holds travel_geye_list itself, so updateViews refills that list in place.
		travelAdapter = new SearchItemAdapter(TravelDetailActivity.this, R.layout.search_item, travel_geye_list);
		travel_lv.setAdapter(travelAdapter);
		
	}
	
	@Override
	protected void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		geye_name_tv = (TextView)findViewById(R.id.travel_eye_name);
		geye_intro_tv = (TextView)findViewById(R.id.look_intro_btn);
		rc = (RollingCycle) findViewById(R.id.travel_gridview_layout);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_scr_bottom);
		title_tv = (TextView)findViewById(R.id.title_tv);
		map_btn = (ImageButton) findViewById(R.id.map_btn);
		video_layout = (LinearLayout) findViewById(R.id.video_layout);
		travel_lv = (NoScrollBarListView)findViewById(R.id.travel_geye_layout);
		point_iv= (ImageView)findViewById(R.id.travel_detail_iv);
	}

	@Override
	public void onClick(View v) {
		if(v.equals(back_btn)){
			finish();
		}else if(v.equals(map_btn)){
			// mapList is shared application-wide; it is replaced, not appended to, before the map
			// opens.
			SurfingSceneApp.mapList.clear();
			SurfingSceneApp.mapList.addAll(travel_geye_list);
			startActivity(new Intent(TravelDetailActivity.this, GlobalEyeMapActivity.class));
		}else if (v.equals(geye_intro_tv)){
			String intro = "";
			
			// Falls back to a fixed message when there is no entity or its intro is null or empty.
			if(myEntity != null && myEntity.getIntro() != null && !myEntity.getIntro().equals("")){
				intro = myEntity.getIntro();
			}else{
				intro = "暂无该景点相关介绍!";
			}
			
			new AlertDialog.Builder(TravelDetailActivity.this).setTitle("景点介绍").setMessage(intro).setNegativeButton("关闭", null).show();
		}
	}

	public void setCurPage(int which) {
		// Wraps the index first: with PageCount 3, which 3 becomes 0 and -1 becomes 2. Only the
		// dot whose id matches gets the focus drawable.
		layoutBottom.removeAllViews();
		if (which == PageCount) {
			which = 0;
		}
		if (which < 0) {
			which = PageCount - 1;
		}
		if (PageCount > 0) {
			for (int i = 0; i < PageCount; i++) {
				imgCur = new ImageView(this);
				imgCur.setBackgroundResource(R.drawable.viewblur);
				imgCur.setId(i);
				if (imgCur.getId() == which) {
					imgCur.setBackgroundResource(R.drawable.viewfocus);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(5, 5, 5, 5);
				imgCur.setLayoutParams(params);
				layoutBottom.addView(imgCur);
			}
		}
	}
	
	@Override
	public void updateViews(int taskId, int result) {
		switch (taskId) {
		case AsyncUpdateType.GET_ACTION_INFO_TASK:
			// Cleared before the result is checked, so a failed load empties the list; the adapter
			// is notified in every case.
			travel_geye_list.clear();
			
			if(result == CommonAsyncTask.SUCCESS){
				if(actionGeyesTask != null && actionGeyesTask.getActionGeyeList() != null){
					travel_geye_list.addAll(actionGeyesTask.getActionGeyeList());
				}
			}
			
			travelAdapter.notifyDataSetChanged();
			break;
		case AsyncUpdateType.VIDEO_LIST_TASK:
			// Grid pages are built before the section is shown. On failure or an empty result, the
			// whole video section is hidden.
			video_list.clear();
			if(result == CommonAsyncTask.SUCCESS){
				if(videoTask != null && videoTask.getList() != null && !videoTask.getList().isEmpty()){
					video_list.addAll(videoTask.getList());
					setGrid();
					video_layout.setVisibility(View.VISIBLE);
				}else{
					video_layout.setVisibility(View.GONE);
				}
			}else{
				video_layout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
