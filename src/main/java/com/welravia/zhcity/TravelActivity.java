/*
 * Loads the current city's actions with two background tasks and shows them in two places: a
 * RollingCycle banner whose pages rotate on a Handler every 3000 ms, and a list backed by a
 * TravelItemAdapter. onCreate reads the launch extras, builds the views, then starts both tasks.
 * Each task reports back through updateViews, which refills actionList or list in place. The
 * banner, its indicator dots and the rotation share position, isRight and PageCount, and the
 * RollingCycle page listener updates them. onResume restarts both tasks when the stored city code
 * no longer matches cityId.
 */
package com.welravia.zhcity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.android.api.internal.util.StringUtils;
import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.net.AsyncImageLoader;
import com.welravia.zhcity.net.UpdateImage;
import com.welravia.zhcity.task.ActionBestTask;
import com.welravia.zhcity.task.ActionNormalTask;
import com.welravia.zhcity.task.AsyncUpdateType;
import com.welravia.zhcity.task.CommonAsyncTask;
import com.welravia.zhcity.widget.NoScrollBarListView;
import com.welravia.zhcity.widget.RollingCycle;
import com.welravia.zhcity.widget.TravelItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Shows the featured actions for the current city as an auto-rotating banner (ACTION_BEST_TASK)
 * and the other actions as a list (ACTION_NORMAL_TASK). Tapping either one opens
 * TravelDetailActivity with the entity under "TRAVEL_GEYE_KEY".
 */
public class TravelActivity extends CommonActivity implements View.OnClickListener{
	
	private Button back_btn;
	private LinearLayout change_city_spinner;
	private TextView city_name_tv,show_name_tv;
	private RollingCycle curPage;
	private LinearLayout layoutBottom;
	private ImageView imgCur;
	private TravelItemAdapter travelAdapter;
	private NoScrollBarListView travel_lv;
	private LinearLayout travel_collection_btn;
	
	private MySharedPreferences preferences;
	private ActionBestTask actionTask;
	private ActionNormalTask listTask;
	private List<AreaEntity> areaList = new ArrayList<AreaEntity>();
	/**
	 * Rows for the list. The adapter created in initView holds this same list, so updateViews
	 * changes it in place and then calls notifyDataSetChanged.
	 */
	private List<ActionEntity> list = new ArrayList<ActionEntity>();
	/**
	 * Banner entries. setGGContent builds one page per entry, and runnable wraps position by this
	 * list's size.
	 */
	private List<ActionEntity> actionList = new ArrayList<ActionEntity>();
	
	private AsyncImageLoader asyncImageLoader;
	private Handler handler;
	
	/**
	 * Index of the banner page the rotation moves from. Between ticks it can be -1 or
	 * actionList.size() (see runnable).
	 */
	private int position = 0;
	/**
	 * Rotation direction: true steps position down, false steps it up. startPalyer sets it from
	 * the value RollingCycle reports.
	 */
	private boolean isRight = true;
	/**
	 * Number of banner pages; setCurPage uses it to wrap its index and to draw one dot per page.
	 */
	private int PageCount;
	
	private String cityId = "",cityName = "",title = "";
	
	/**
	 * Passed as the second parameter of both action tasks, after the city code.
	 */
	public final static String GEYE_TYPE = "1001";
	private RelativeLayout travel_gallery_recommend;
	private UpdateImage updateImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel_activity);
		
		updateImage = new UpdateImage(this);
		
		MyApplication.getInstance().addActivity(this);
		areaList.addAll(DatebaseHelp.getInstance(this).queryAllCity());
		preferences = new MySharedPreferences(TravelActivity.this);

		// Each extra is read only when present, so a missing key leaves its field as the empty
		// string. title must be set here before initView reads it.
		Intent in = getIntent();
		if (in != null) {
			Bundle extras = in.getExtras();
			if (extras != null) {
				if (extras.containsKey("AREA_CODE"))
					cityId = extras.getString("AREA_CODE");

				if (extras.containsKey("CITY_NAME"))
					cityName = extras.getString("CITY_NAME");
				
				if (extras.containsKey("k_icity_menuname"))
					title = extras.getString("k_icity_menuname");
			}
		}
		Constants.saveCityIdAndName(cityId, cityName, this);

		
		asyncImageLoader = new AsyncImageLoader();
		handler = new Handler();
		
		// initView must run first, because setViews and setListeners use the views it looks up and
		// updateViews needs travelAdapter to exist.
		initView();
		setViews();
		setListeners();
		
		// Results come back through updateViews, keyed by ACTION_NORMAL_TASK and ACTION_BEST_TASK
		// passed to the task constructors.
		getActionsNormalTask();
		getActionsBestTask();
		
	}

	private void getActionsBestTask() {
		actionTask = new ActionBestTask(this,TravelActivity.this, AsyncUpdateType.ACTION_BEST_TASK);
		// The city code comes from the application-wide preferences, not from the cityId extra.
		actionTask.execute(SurfingSceneApp.surfingSceneApp.preferences.getConfig("Current_City_Code"),GEYE_TYPE);
	}

	private void getActionsNormalTask() {
		listTask = new ActionNormalTask(this,TravelActivity.this, AsyncUpdateType.ACTION_NORMAL_TASK);
		listTask.setShowProgressDialog(true);
		listTask.execute(SurfingSceneApp.surfingSceneApp.preferences.getConfig("Current_City_Code"),GEYE_TYPE);
	}

	private void setGGContent() {
		if(actionList != null && actionList.size() > 0){
			PageCount = actionList.size();
			// Old pages are dropped so that a reload after a city change does not append to them.
			curPage.removeAllViews();
			if (PageCount > 0) {
				for (int i = 0; i < PageCount; i++) {
					String imgUrl = actionList.get(i).getImgUrl();
					imageView = new ImageView(this);
					imageView.setTag(actionList.get(i).getImgUrl());
					imageView.setLongClickable(true);
					imageView.setClickable(true);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					updateImage.loadUrl(imageView, imgUrl);
					
					// Copy of i for the click listener, so each page opens its own entry.
					final int ii = i;
					//动态监听每个item点击事件
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(TravelActivity.this,TravelDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("TRAVEL_GEYE_KEY", actionList.get(ii));
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
					curPage.addView(imageView);
				}
				setCurPage(0);
				// Rotation starts only with two or more pages; a single page stays still.
				if (actionList != null && actionList.size() > 1) {
					handler.postDelayed(runnable, 3000);
				}
			}
		}
	}


	@Override
	protected void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		change_city_spinner = (LinearLayout)findViewById(R.id.change_area_spinner);
		city_name_tv = (TextView)findViewById(R.id.city_name_tv);
		show_name_tv = (TextView)findViewById(R.id.show_name_tv);
		curPage = (RollingCycle) findViewById(R.id.main_gridview_layout);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_scr_bottom);
		travel_lv = (NoScrollBarListView)findViewById(R.id.travel_lv);
		travelAdapter = new TravelItemAdapter(TravelActivity.this, R.layout.travel_item, list);
		travel_lv.setAdapter(travelAdapter);
		travel_gallery_recommend = (RelativeLayout)findViewById(R.id.travel_gallery_recommend);
		TextView title_tv = (TextView)findViewById(R.id.title_tv);
		if(StringUtils.isEmpty(title))
			title_tv.setText("景区实况视频");
		else
			title_tv.setText(title);
		LinearLayout map_layout = (LinearLayout)findViewById(R.id.map_layout);
		map_layout.setVisibility(View.GONE);
		travel_collection_btn = (LinearLayout)findViewById(R.id.travel_collection_btn);
	}
	
	private void setViews(){
		city_name_tv.setText(cityName);
	}
	
	private void setListeners() {
		travel_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(TravelActivity.this,TravelDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("TRAVEL_GEYE_KEY", list.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		//向右，向左滑动时候
		curPage.setPageListener(new RollingCycle.PageListener() {
			@Override
			public void page(int page) {
				setCurPage(page);
			}

			@Override
			public void removePlayer(boolean back) {
				if(back){
					// Rotation stops only when the removal is flagged as back.
					handler.removeCallbacks(runnable);
				}
			}

			@Override
			public void startPalyer(boolean left, boolean right) {
				// When RollingCycle calls this, rotation resumes in the reported direction.
				// position is synced to the page now shown, so the next tick moves on from there.
				isRight = right;
				if (actionList != null && actionList.size() > 1) {
					handler.postDelayed(runnable, 3000);
				}
				position = curPage.getCurrentScreen();
			}
		});
		change_city_spinner.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		travel_collection_btn.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		if(v.equals(back_btn)){
			finish();
		}else if (v.equals(change_city_spinner)){
			startActivity(new Intent(TravelActivity.this, MainChangeCity.class));
		}else if (v.equals(travel_collection_btn)){
			startActivity(new Intent(TravelActivity.this, CollectionActivity.class));
		}
	}
	
	/**
	 * Runs on a Timer thread and only posts runnable to handler, so the page switch itself happens
	 * on the thread that created handler.
	 */
	class nextPic extends TimerTask{
		@Override
		public void run() {
			handler.post(runnable);
		}
	}
	
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// With 3 entries and isRight true, position goes 0, -1, 2, 1, 0, and so on; with
			// isRight false it goes 2, 3, 1, 2, 3. These values reach switchScreen unchanged, and
			// setCurPage maps them back to a page index. Each run reposts itself, so it keeps
			// running until removeCallbacks.
			if (isRight == true) {
				if (position <= -1) {
					position = actionList.size() - 1;
				} else {
					position--;
				}
			} else {
				if (position >= actionList.size()) {
					position = 1;
				} else {
					position++;
				}
			}
			curPage.switchScreen(position, isRight);
			handler.postDelayed(runnable, 3000);
		}
	};
	/**
	 * Holds the last banner page built by setGGContent; each pass of its loop overwrites it.
	 */
	ImageView imageView;
	
	@Override
	protected void onResume() {
		// Reloads only when the stored city code differs from cityId. It also removes any rotation
		// step already queued for the old banner; setGGContent posts a new one once banner results
		// come back.
		if (!cityId.equals(preferences.getConfig("Current_City_Code"))) {
			cityId = preferences.getConfig("Current_City_Code");
			cityName = preferences.getConfig("Current_City");
			city_name_tv.setText(cityName);
			getActionsBestTask();
			getActionsNormalTask();
			handler.removeCallbacks(runnable);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removes the self-reposting runnable so it does not keep running after the activity is
		// destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	//根据当前页刷新底部指示点
	public void setCurPage(int which) {
		// Rebuilds every dot on each call. An out-of-range page is wrapped first: with PageCount
		// 3, which 3 becomes 0 and -1 becomes 2. The dot whose id equals which gets the focus
		// drawable, and that entry's name goes into show_name_tv.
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
					if(actionList != null && !actionList.isEmpty()){
						show_name_tv.setText(actionList.get(which).getActionName());
					}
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
		case AsyncUpdateType.ACTION_BEST_TASK:
			// The banner is hidden first and shown again only on success with a non-empty result,
			// so a failed or empty reload hides it.
			actionList.clear();
			travel_gallery_recommend.setVisibility(View.GONE);
			if(result == CommonAsyncTask.SUCCESS){
				if(actionTask != null && actionTask.getList() != null){
					actionList.addAll(actionTask.getList());
					if(actionList != null && !actionList.isEmpty()){
						setGGContent();
						travel_gallery_recommend.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case AsyncUpdateType.ACTION_NORMAL_TASK:
			// The list is cleared even on failure and the adapter is notified either way, so a
			// failed load shows an empty list.
			list.clear();
			if(result == CommonAsyncTask.SUCCESS){
				if(listTask != null && listTask.getList() != null){
					list.addAll(listTask.getList());
				}
			}
			travelAdapter.notifyDataSetChanged();
			break;
		}
	}
}
