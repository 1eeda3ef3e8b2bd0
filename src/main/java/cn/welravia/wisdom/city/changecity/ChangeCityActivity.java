/*
 * Shows a province-grouped, expandable list of cities, lets the user filter it by typing or by
 * letter buttons, and switches the app to the tapped city. When the window gains focus, getCity
 * loads provinces either from the in-memory or database cache or from the network. Network results
 * are saved to the database on a worker thread and posted back through mHandler. The location
 * observer and the "getCity" local broadcast also feed refreshProvinceData, which rebuilds the
 * parallel groups/childs lists and puts any located city in a group at index 0. A city tap runs
 * cityChange, whose menu request callback opens the home page and finishes this activity.
 */
package cn.welravia.wisdom.city.changecity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.bo.MenuBo;
import cn.welravia.wisdom.city.changecity.location.LocationBo;
import cn.welravia.wisdom.city.changecity.location.LocationInfoMgr;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.city.entity.ProvinceEntity;
import cn.welravia.wisdom.city.entity.ProvinceListEntity;
import cn.welravia.wisdom.city.home.HomePageActivity;
import cn.welravia.wisdom.city.push.PushMsgBo;
import cn.welravia.wisdom.city.splashs.SplashBo;
import cn.welravia.wisdom.city.sqlite.model.CityListInfo;
import cn.welravia.wisdom.city.sqlite.service.MenuService;
import cn.welravia.wisdom.city.utils.MenuUtil;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.SdCardTool;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;
import cn.welravia.wisdom.tools.TimeUitls;

import com.j256.ormlite.dao.GenericRawResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 1.更换城市 
 *
 */
public class ChangeCityActivity extends WisdomCityActivity {

	/**
	 * Gates the letter-bar toggle button; set true once province data is shown and false whenever
	 * loading fails.
	 */
	private boolean isClick;
	/**当前选中的城市编码**/
	public String mCityCode;
	/**是否搜索**/
	private boolean showSearch;
	/**城市列表选择框**/
	public ProvinceExpandableListView mProvinceExList;
	/**
	 * groups and childs are parallel lists: childs.get(i) holds the cities of groups.get(i), and
	 * both shift by one when a location group is inserted at index 0.
	 */
	public List<ProvinceEntity> groups;// 父
	/**
	 * Kept intact during a search so the watcher can restore the full list when the box is
	 * emptied; child clicks read it when not searching.
	 */
	public List<List<CityEntity>> childs;// 子
	protected View headerView;

	/**重新加载城市数据**/
	public TextView mCityDataLoading;
	/**
	 * Sends the menu request on a city change; its result arrives in menuCall.
	 */
	private MenuBo menuBo;
	
	/**查询不到数据结果提示**/
	private View noSearchResultView;

	public View cityLetters;
	/**
	 * Overwritten in initData by the intent extra, which may be null; when non-null it is
	 * forwarded to the home page and enables the exit animation in finish.
	 */
	private String resultTitle = "";
	public final MenuMgr mMenuMgr = MenuMgr.getInstance();
	public List<ProvinceEntity> mProvinceData = new ArrayList<ProvinceEntity>();
	/**
	 * One flat list collecting every hit of the current search; it is both the single child group
	 * of the search view and the list sent to the Chinese-text result screen.
	 */
	public ArrayList<CityEntity> mCityData = new ArrayList<CityEntity>();

	/**
	 * During a search this holds at most one group, the province of the first hit, relabelled by
	 * add2List.
	 */
	public List<ProvinceEntity> mSearchProvinceList;
	/**
	 * Gets mCityData as its only element after each search, even when there were no hits.
	 */
	public List<List<CityEntity>> mSearchCityList;
	public Button letterBtn;
	public Button allLetters;
	public String isBuild;
	public ChangeCityBo bo;
	public ProvinceExpandableListAdapter mProvinceAdapter;
	/**
	 * Reset to true at the start of each search so add2List builds the group header from the first
	 * hit only.
	 */
	private boolean firstSearchFlag = true;
	private CityBroadcastReceiver mCityReceiver;
	private LocationStateObserver mLocationObserver;

	public TextView mCurrentCityName;
	public CityEntity mLocationCity;

	protected EditText citySearchEdText;// 城市搜索框

	/**
	 * Only the first constant is a message code; SHOW_CITY_LIST (2, even) and SHOW_LETTERS_BAR (3,
	 * odd) are stored in index, whose parity drives the letter toggle.
	 */
	public static final int HANDLER_DISPLAY_CITY_CATEGORY = 1;
	public static final int SHOW_CITY_LIST = 2;
	public static final int SHOW_LETTERS_BAR = 3;
	public static final int SHOW_LOAD_AGAIN = 4;

	/**
	 * Built while the activity is constructed on the main thread, so messages sent from the
	 * save2db worker thread are handled on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_DISPLAY_CITY_CATEGORY:
				List<ProvinceEntity> pList = (List<ProvinceEntity>) msg.obj;
				refreshProvinceData(pList);
				isClick = true;
				hideProgressBar();
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Parity decides what the toggle button shows next: even opens the letters bar, odd returns to
	 * the list.
	 */
	int index = SHOW_CITY_LIST;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus gain, including a return from another screen, so the list is
		// reloaded each time; the 50 ms delay lets the progress bar appear first.
		if (hasFocus) {
			showProgressBar();

			// 开始加载城市数据
			new Handler().postDelayed(new Runnable() {
				public void run() {
					refreshCityList();
				}
			}, 50);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 刷新城市列表
	 * 
	 */
	private void refreshCityList() {
		// A stored location replaces mLocationCity, with every 市 character removed from its name
		// for display.
		CityEntity locationInfo = bo.getLocationInfo();
		if (locationInfo != null) {
			mLocationCity = locationInfo;
			mLocationCity.setCity_name(mLocationCity.getCity_name().replaceAll(
					"市", ""));
		}

		// Restores the previously chosen city name into the title, if any.
		String city = bo.getSelectCityName();
		if (!StringUtil.isEmpty(city)) {
			setCityName(city);
		}

		getCity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 清空输入框,并隐藏虚拟键盘
		citySearchEdText.setText("");
	}

	@Override
	protected void initComponents() {
		/**键盘隐藏*/
		getWindow()
		    .setSoftInputMode(
		    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mCurrentCityName = (TextView) findViewById(R.id.top_title);
		citySearchEdText = (EditText) findViewById(R.id.city_search);
		citySearchEdText.addTextChangedListener(new CitySearchTextWatcher());
		
		mCityDataLoading = (TextView) findViewById(R.id.get_city_data_again);
		mCityDataLoading.setBackgroundDrawable(null);
		mCityDataLoading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Retry action shown after a failed load; it follows the same cache-or-network
				// choice as the first load.
				getCity();
			}
		});

		mProvinceExList = (ProvinceExpandableListView) findViewById(R.id.province_expandableListView);
		mProvinceExList.setVisibility(View.VISIBLE);
		cityLetters = findViewById(R.id.city_letters);

		letterBtn = (Button) findViewById(R.id.btn_search);
		allLetters = (Button) findViewById(R.id.all);
		letterBtn.setOnClickListener(new OnLetternsClickListener());
		allLetters.setOnClickListener(new OnLetternsClickListener());

		Resources resources = getResources();
		// Each name in letter_array is resolved to a view id in this package, and each matching
		// button gets the letter listener.
		ArrayList<Integer> names2Ids = names2Ids(
				resources.getStringArray(R.array.letter_array), resources);
		for (int i = 0; i < names2Ids.size(); i++) {
			Button btn = (Button) findViewById(names2Ids.get(i));
			btn.setOnClickListener(new OnLetternsClickListener());

		}
        // Pinned group header, attached to the list each time initProvinceExList runs.
        headerView = getLayoutInflater().inflate(
                R.layout.widget_province_group_header, mProvinceExList,
                false);
        /**无搜索结果*/
		noSearchResultView = findViewById(R.id.no_search_result);
	}

	/**
	 * Returns null for an empty array; a name with no matching id yields 0 from getIdentifier.
	 */
	private ArrayList<Integer> names2Ids(String[] names, Resources resources) {
		ArrayList<Integer> tempList = null;
		String pkgName = AppHelper.getPackageName(mContext);
		if (names.length > 0) {
			tempList = new ArrayList<Integer>();
			for (int i = 0; i < names.length; i++) {
				tempList.add(resources.getIdentifier(names[i], "id", pkgName));
			}
		}
		return tempList;
	}

	@Override
	protected void initData() {
		System.gc();

		// The observer and receiver are registered here and released in onDestroy.
		registerDataSetObserver();
		registerGetCityBroadcast();

		resultTitle = getIntent().getStringExtra("k_result_title");
		bo = new ChangeCityBo(mContext);

		menuBo = new MenuBo(mActivity);
		menuBo.setHttpCallBack(menuCall);

		if (groups == null) {
			groups = new ArrayList<ProvinceEntity>();
		}
		if (childs == null) {
			childs = new ArrayList<List<CityEntity>>();
		}
		if (mSearchProvinceList == null) {
			mSearchProvinceList = new ArrayList<ProvinceEntity>();
		}
		if (mSearchCityList == null) {
			mSearchCityList = new ArrayList<List<CityEntity>>();
		}

		// A null name makes setCityName fall back to the default title.
		setCityName(null);
	}

	/**
	 * 城市广播接收器
	 * 
	 */
	class CityBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				boolean isHttpSuccess = intent.getBooleanExtra("isSuccess",
						false);
				if (isHttpSuccess) {
					getCityFromCach();
				} else { // 请求失败
					isClick = false; // 定位界面省份不可以点击
					hideProgressBar();
					mCityDataLoading.setVisibility(View.VISIBLE);
					mCityDataLoading.setText(R.string.city_load_fail);
					// Clearing the tag makes the next getCity request from the network instead of
					// the cache.
					ChangeCityUtil.setCityRequestNetTag(mContext, false);
				}
			}
		}
	}

	protected void registerDataSetObserver() {
		LocationInfoMgr locationInfoMgr = LocationInfoMgr.getInstance();
		mLocationObserver = new LocationStateObserver();
		locationInfoMgr.registerDataSetObserver(mLocationObserver);
	}

	/** 定位观察者；获取完定位数据，要将当前城市放到城市列表中显示 */
	class LocationStateObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			try {
				CityEntity entity = LocationInfoMgr.getInstance()
						.getCityEntity();
				if (entity == null) {
					setCityName(null);
					LocationBo lBo = new LocationBo(mContext);
					lBo.setLocationStatus(false);
					refreshProvinceData(null);
				} else {
					mLocationCity = entity;
					mLocationCity.setCity_name(mLocationCity.getCity_name()
							.replaceAll("市", ""));
					Log.i("定位观察者收到变化--:" + entity.getCity_name());

					LocationBo lBo = new LocationBo(mContext);
					lBo.setLocationStatus(true);

					// The list is redrawn only if the database already has ordered provinces.
					List<ProvinceEntity> result = bo.getOrderProvinces();
					if (result != null && result.size() > 0) {
						refreshProvinceData(result);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 刷新省份及城市列表，有定位城市时放在第一组
	 * 
	 * @param list
	 */
	private void refreshProvinceData(List<ProvinceEntity> list) {
		mCityDataLoading.setVisibility(View.GONE);
		this.mProvinceData.clear();
		groups.clear();
		childs.clear();
		// Letter buttons become clickable only while the list is visible.
		if (mProvinceExList.isShown()) {
			letterBtn.setClickable(true);
			allLetters.setClickable(true);
		}
		List<ProvinceEntity> orderProvinces = new ChangeCityBo(mContext)
				.getOrderProvinces();
		if (orderProvinces != null && orderProvinces.size() > 0) {
			this.mProvinceData.addAll(orderProvinces);
		} else if (list != null && list.size() > 0) {
			this.mProvinceData.addAll(list);
		}
		if (this.mProvinceData != null && this.mProvinceData.size() > 0) {
			// Updates the in-memory province cache read first by getCityFromCach.
			ProvinceMgr.getInstance().refreshData(mContext, mProvinceData);
			for (ProvinceEntity province : mProvinceData) {
				groups.add(province);
				List<CityEntity> cityList = new ArrayList<CityEntity>();
				for (CityEntity city : province.getCities()) {
					cityList.add(city);
				}
				for (CityEntity city : province.getBuildCities()) {
					cityList.add(city);
				}
				childs.add(cityList);
			}
		}
		if (mLocationCity != null) {
			ProvinceEntity locationGroup = new ProvinceEntity();
			locationGroup.setProvinceName(getString(R.string.current_location_city));
			// Inserting at 0 in both lists keeps group and child indices aligned.
			groups.add(0, locationGroup);
			List<CityEntity> locationList = new ArrayList<CityEntity>();
			mLocationCity.setCity_name(mLocationCity.getCity_name()
					.replaceAll("市", ""));
			locationList.add(mLocationCity);
			childs.add(0, locationList);
		}
		// Creates a new adapter each call, so mProvinceAdapter always refers to the latest data.
		initProvinceExList(groups, childs);
		isClick = true;
		mProvinceAdapter.notifyDataSetChanged();
		// Scrolls back to the first group, the location group when present.
		mProvinceExList.setSelectedGroup(0);
	}

	/**
	 * 初始化省份列表
	 */
	private void initProvinceExList(List<ProvinceEntity> groupList,
			List<List<CityEntity>> childList) {
		// The group click listener consumes clicks, so groups stay expanded as expandAllProvince
		// leaves them.
		mProvinceExList.setHeaderView(headerView);
		mProvinceAdapter = new ProvinceExpandableListAdapter(this,
				mProvinceExList, groupList, childList);
		mProvinceExList.setAdapter(mProvinceAdapter);
		expandAllProvince();
		mProvinceExList
				.setOnGroupClickListener(new OnSingleChoiceGroupClickListener());
		mProvinceExList.setOnChildClickListener(new OnCityItemClickListener());
	}

	/**
     * 是否有缓存
     */
	protected void getCity(){
		// With the send flag false neither source is read; otherwise the request tag chooses cache
		// over network.
		showProgressBar();
		boolean isCacheCity = ChangeCityUtil.getCityRequestNetTag(mContext);
		boolean isSend = ChangeCityUtil.getCityIsSend(mContext);
		if (isSend) {
			if(isCacheCity){
				getCityFromCach();
			}else{
				getCityFromUrl();
			}
		}
	}

	private void getCityFromUrl() {
		// 将url 当前城市编码的对应的上级编码 作为参数传入
		// eg: currentCode 为 440306 上级编码为 44
		String currentCityCode = MenuMgr.getInstance().getCityCode(mContext);
		// Codes shorter than two characters, or empty, are sent as an empty string.
		String currentCode = "";
		if (!StringUtil.isEmpty(currentCityCode) && currentCityCode.length() >= 2) {
			currentCode = currentCityCode.substring(0, 2);
		}
		bo.startRequestCityTask(currentCode, new GetCityCallBack());
	}

	/**
	 * Success caches and saves the provinces and sets the tag so later loads use the cache; the
	 * list itself is redrawn only after the database save, through mHandler.
	 */
	class GetCityCallBack implements HttpCallBack<BaseResp> {
		@Override
		public void progress(Object... arg0) {
		}

		@Override
		public void onNetWorkError() {
			CommonUtils.showToast(mActivity, R.string.net_warn, Toast.LENGTH_SHORT);
			isClick = false; // 定位界面省份不可以点击
			hideProgressBar();
			mCityDataLoading.setVisibility(View.VISIBLE);
			mCityDataLoading.setText(R.string.city_load_fail);
			ChangeCityUtil.setCityRequestNetTag(mContext, false);
		}

		@Override
		public void call(BaseResp resp) {
			if (resp.isSuccess()) {
				// The response object is assumed to be a ProvinceListEntity.
				List<ProvinceEntity> provinces = ((ProvinceListEntity) resp.getObj())
						.getProvinces();
				ProvinceMgr.getInstance().refreshData(mContext, provinces);
				// 将城市数据进行持久化
				save2db(provinces);
				ChangeCityUtil.setCityRequestNetTag(mContext, true);
			} else {
				isClick = false; // 定位界面省份不可以点击
				hideProgressBar();
				mCityDataLoading.setVisibility(View.VISIBLE);
				mCityDataLoading.setText(R.string.city_load_fail);
				ChangeCityUtil.setCityRequestNetTag(mContext, false);
			}
		}
	}

	/**
	 * 保存省份及其城市数据
	 * 
	 * @param provinces
	 */
	private void save2db(final List<ProvinceEntity> provinces) {
		new Thread() {
			@Override
			public void run() {
				bo.deleteProvinceCity();

				LocationInfoMgr locationInfoMgr = LocationInfoMgr
						.getInstance();
				CityEntity cityEntity = locationInfoMgr.getCityEntity();
				if (cityEntity != null) {
					// When a location is known it is saved along with the province list.
					bo.saveProvinceList(provinces, cityEntity);
				} else {
					bo.saveProvinceList(provinces);
				}
				mHandler.obtainMessage(HANDLER_DISPLAY_CITY_CATEGORY,
						provinces).sendToTarget();
			};
		}.start();
	}

	/**
	 * Memory first, database second; if both are empty, neither the list nor the progress bar is
	 * changed.
	 */
	protected void getCityFromCach() {
		List<ProvinceEntity> cachPList = ProvinceMgr.getInstance()
				.getProvince();
		if (cachPList == null || cachPList.size() <= 0) {
			cachPList = bo.getOrderProvinces();
		}
		if (cachPList != null && cachPList.size() > 0) {
			refreshProvinceData(cachPList);
			hideProgressBar();
		}
	}
	
	/**
     * 请求城市列表，文本框改变的时候使用
     * 
     * @param queryStr
     * @throws Exception
     */
	public void getSearchResult(String queryStr) throws Exception {
		mSearchProvinceList.clear();
		mSearchCityList.clear();
		mCityData.clear();
		firstSearchFlag = true;
		GenericRawResults<CityListInfo> searchResult = bo.getSearchResult(queryStr);
		if (searchResult != null) {
			for (CityListInfo cityInfo : searchResult) {
				Log.i("城市检索-->>>name:" + cityInfo.getCityName() + ", sort_key:"
						+ cityInfo.getSortKey() + ", pinyin:"
						+ cityInfo.getPinyin());
				CityEntity cityEntity = CityEntity.converter(cityInfo);
				ProvinceEntity provinceEntity = ProvinceEntity
						.convert(cityInfo.getProvince());
				add2List(queryStr, provinceEntity, cityEntity);
			}
			// The same list object the first province's cities point to becomes the only child
			// group.
			mSearchCityList.add(mCityData);

			mProvinceAdapter.setGroupArray(mSearchProvinceList);
			mProvinceAdapter.setChildArray(mSearchCityList);
			mProvinceAdapter.notifyDataSetChanged();
			mProvinceExList.setSelectedGroup(0);
			hideProgressBar();
		}
	}

	/**
	 * 将数据存入list
	 * 
	 * @param cityEntity
	 */
	private void add2List(String queryStr, ProvinceEntity provinceEntity, CityEntity cityEntity) {
		if (queryStr != null && provinceEntity != null && cityEntity != null) {
			if (firstSearchFlag) {
				if(StringUtil.isDigitsOnly(queryStr)){
					provinceEntity.setProvinceName(queryStr);
				} else if (StringUtil.containCn(queryStr)) { // 若输入的搜索关键字是汉字，则显示为空
					provinceEntity.setProvinceName("");
				} else {
					if (queryStr.length() >= 1) { 
						provinceEntity.setProvinceName(queryStr.substring(0, 1).toUpperCase());
					}
				}
				mSearchProvinceList.add(provinceEntity);
				mCityData.add(cityEntity);
				provinceEntity.setCities(mCityData);
				firstSearchFlag = false;
			} else {
				mCityData.add(cityEntity);
				provinceEntity.setCities(mCityData);
			}
		}
	}

	/**
	 * 显示城市列表
	 */
	private void showCityList() {
		cityLetters.setVisibility(View.GONE);
		if (!CommonUtils.isNetConnectionAvailable(mContext)) {
			hideProgressBar();
		}
		mProvinceExList.setVisibility(View.VISIBLE);
		mProvinceExList.setSelectedGroup(0);
		letterBtn.setBackgroundResource(R.drawable.button_normal);
		index = SHOW_CITY_LIST;
		if(showSearch && mCityData.size() <= 0){
			noSearchResultView.setVisibility(View.VISIBLE);
		}else{
			noSearchResultView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示拼音字母枚举
	 */
	private void showLettersBar() {
		cityLetters.setVisibility(View.VISIBLE);
		mProvinceExList.setVisibility(View.GONE);
		noSearchResultView.setVisibility(View.GONE);
		if (mCityDataLoading.isShown()) {
			hideProgressBar();
			mCityDataLoading.setVisibility(View.GONE);
		}
		letterBtn.setBackgroundResource(R.drawable.button_secleted);
	}

	/**
	 * 展开省份列表
	 */
	private void expandAllProvince() {
		// Expansion happens only here because group clicks are consumed.
		int count = mProvinceExList.getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < count; i++) {
			mProvinceExList.expandGroup(i);
		}
	}

	// 城市搜索文本框监听器
	public class CitySearchTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			showProgressBar();
			
			// Before the first list load there is no adapter, so typing does nothing.
			if (mProvinceAdapter == null) {
				hideProgressBar();
				return;
			}
			
			if (!CommonUtils.isNetConnectionAvailable(mContext)) {
				hideProgressBar();
			} 
			
			if (s.length() > 0) {
				try {
					// A failed search is logged and leaves the search flag off.
					getSearchResult(s.toString());
					showSearch = true;
					showCityList();
				} catch (Exception e) {
					showSearch = false;
					hideProgressBar();
					Log.e("getSearchResult()异常!");
				}
			} else { // 当搜索框中的字符串为空
				// Restores the full lists, then getCity reloads them and builds a new adapter.
				mProvinceAdapter.setGroupArray(groups);
				mProvinceAdapter.setChildArray(childs);
				mProvinceAdapter.notifyDataSetChanged();
				expandAllProvince();
				hideKeybord();
				getCity();
				showSearch = false;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

			// Runs after onTextChanged, so mCityData already holds this text's hits when it is
			// sent on for Chinese input.
			updateSearchHint();

			String cityName = s.toString();
			if (StringUtil.containCn(cityName)) {
				// 获取标题的返回按钮存于intent中
				String defaultTitle = mContext.getResources().getString(
						R.string.city_title_default);
				Intent intent = new Intent(mContext, HanziSearchResultActivity.class);
				intent.putExtra("searchStr", cityName);
				intent.putExtra("searchResult", mCityData);
				intent.putExtra("k_return_title", defaultTitle);
				intent.putExtra("k_result_title", resultTitle);
				startActivity(intent);
			}
		}
	}

	class OnCityItemClickListener implements ExpandableListView.OnChildClickListener {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			// Without a network the click is consumed and nothing changes.
			if (!CommonUtils.isNetConnectionAvailable(mContext)) {
				Toast.makeText(mContext, R.string.net_warn,
						Toast.LENGTH_SHORT).show();
				return true;
			}

			CityEntity city = new CityEntity();
			// The showSearch flag must match the arrays in the adapter, otherwise the positions
			// index the wrong list.
			if (!showSearch) {
				city = childs.get(groupPosition).get(childPosition);
			} else {
				city = mSearchCityList.get(groupPosition).get(childPosition);
			}

			String code = city.getCity_code();
			if (StringUtil.isEmpty(code)) {
				return false;
			}
			// Tapping the current city only shows a notice.
			if (code.equals(MenuMgr.getInstance().getCityCode(mActivity))) {
				String format = String
						.format(getString(R.string.current_city_do_not_click),
								city.getCity_name());
				CommonUtils.showToast(mActivity, format, Toast.LENGTH_SHORT);
			} else {
				// An is_build value of "1" blocks switching and clears the stored name; any other
				// value starts the switch.
				if (!"1".equals(city.getIs_build())) {
					showProgressBar();

					cityChange(code);
					bo.setSelectCityName(city.getCity_name());
				} else {
					bo.setSelectCityName("");
					CommonUtils.showToast(mActivity, R.string.city_buiding,
							Toast.LENGTH_SHORT);
				}
			}
			return false;
		}
	}

	/**
	 * 单选应用父列表事件监听
	 */
	class OnSingleChoiceGroupClickListener implements ExpandableListView.OnGroupClickListener {

		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Consuming the click keeps every group expanded.
			return true;// 禁止收缩展开列表
		}

	}

	/**
	 * 主动切换城市时提交参数给服务器
	 * 
	 * @param cityCode
	 */
	public void cityChange(String cityCode) {
		// The code is stored first so the later requests see the new city.
		MenuUtil.setCityCode(mContext, cityCode);
		// 隐藏键盘
		hideKeybord();

		Log.i("开始请求菜单：------" + TimeUitls.getCurrentTime());
		// 请求服务器菜单最新版本号
		String version = MenuService.getInstance(mActivity).getMenuVer(
				cityCode);
		menuBo.request(mContext, cityCode, version);

		// 请求服务器,上报token
		requestToken();

		// 请求服务器城市地市轮播图
		getSplashs(cityCode);

	}

	// 隐藏键盘
	private void hideKeybord() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(citySearchEdText.getWindowToken(), 0);
	}

	// 请求服务器,上报token
	private void requestToken() {
		// Skips empty tokens and the literal "null"; the flag is set false before regToken,
		// marking the token as not yet reported.
		PushMsgBo pushMsgBo = new PushMsgBo(mContext);
		String deviceToken = pushMsgBo.getDeviceToken();
		// 如果能获取到token
		if (!StringUtil.isEmpty(deviceToken) && !"null".equals(deviceToken)) {
			// 没有上报成功
			SharedPreferencesUtil.setBoolean(mContext, "k_reg_meg_token",
					false);
			// 上报token
			pushMsgBo.regToken(deviceToken);
		}
	}

	/**
	 * 请求菜单回调函数
	 */
	private HttpCallBack<BaseResp> menuCall = new HttpCallBack<BaseResp>() {

		@Override
		public void progress(Object... arg0) {
		}

		@Override
		public void onNetWorkError() {
			// Clears the stored name so the title does not show a city that was never switched to.
			CommonUtils.showToast(mActivity, R.string.net_error, Toast.LENGTH_SHORT);
			hideProgressBar();
			bo.setSelectCityName("");
		}

		@Override
		public void call(BaseResp resp) {
			// Opens the home page, passing resultTitle when set, and closes this screen.
			Intent intent = new Intent(mContext, HomePageActivity.class);
			if (resultTitle != null) {
				intent.putExtra("k_result_title", resultTitle);
			}
			startActivity(intent);
			finish();
		}

	};

	/**
	 * 请求城市地市轮播图
	 * 
	 * @param cityCode
	 */
	private void getSplashs(String cityCode) {
		// Needs a mounted SD card and a non-empty code before requesting splash images.
		if (!SdCardTool.isMounted()) {
			Log.i("未检测到SD卡,下载地市特色闪屏轮播图片失败!");
			return;
		}

		if (!StringUtil.isEmpty(cityCode)) {
			SplashBo  splashBo = new SplashBo(mActivity);
			splashBo.reqSplashUrlTask();
		}
	}

	private class OnLetternsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			hideKeybord();

			// Toggle example: index 2 shows the letters bar and sets 3; the next tap sees 3 % 2 ==
			// 1 and showCityList sets 2 again.
			switch (v.getId()) {
			case R.id.btn_search:
				if (isClick) {
					if (index % 2 == 0) {
						showLettersBar();
						index = SHOW_LETTERS_BAR;
					} else {
						showCityList();
					}
				}
				break;
			case R.id.all:
				// Empties the box, which through the watcher restores the full lists.
				citySearchEdText.setText(""); //清空搜索框内容
				showSearch = false;
				showCityList();
				break;

			default:
				if (v instanceof Button) {
					String content = ((Button) v).getText().toString();
					// Typing the letter in the box fires the watcher, which runs the search; the
					// cursor is then moved to the end.
					citySearchEdText.setText(content);
					citySearchEdText.setSelection(content.length());
					showCityList();
				}
				break;
			}
		}

	}

	/**
	 * 启动城市广播接收器
	 */
	private void registerGetCityBroadcast() {
		IntentFilter mIntentFilter = new IntentFilter();
		// Receives the "getCity" local broadcasts handled by CityBroadcastReceiver.
		mIntentFilter.addAction("getCity");
		mCityReceiver = new CityBroadcastReceiver();
		LocalBroadcastManager
				.getInstance(mContext)
				.registerReceiver(mCityReceiver, mIntentFilter);
	}

	@Override
	protected void onDestroy() {
		// Both registrations are released so the broadcast manager and the location singleton do
		// not keep this activity.
		if (mCityReceiver != null) {
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCityReceiver);
			mCityReceiver = null;
		}
		if (mLocationObserver != null) {
			LocationInfoMgr.getInstance().unregisterDataSetObserver(mLocationObserver);
			mLocationObserver = null;
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		// The exit animation runs only when a result title came with the intent.
		if (resultTitle != null) {
			ActivityAnimation.HomePendingTransitionOut(mActivity);
		}

	}

	public void setCityName(String cityName) {
		Resources resources = getResources();
		// A name "X" is formatted as "-X" into city_title; an empty or null name, or an empty
		// result, falls back to the default title.
		String title = String.format(resources.getString(R.string.city_title),
				"-" + cityName);
		if (StringUtil.isEmpty(cityName) || StringUtil.isEmpty(title)) {
			title = resources.getString(R.string.city_title_default);
		}
		mCurrentCityName.setText(title);
	}

	/**
	 * 恢复默认搜索提醒字符串
	 */
	public void updateSearchHint() {
		String hint = getResources().getString(R.string.city_search_hint);
		citySearchEdText.setHint(hint);

	}

	@Override
	protected int getMainContentViewId() {
		//更改当前城市
		return R.layout.act_city_change;
	}
}
