/*
 * Builds the pages of the home screen's ViewPager: page 0 shows weather, the current city, an
 * advertising carousel and two menu grids, and each later page shows one first-level menu with its
 * optional widget and its second-level menu list. getData must run before the pager asks for
 * pages, since getCount and instantiateItem read the view list it fills with one view more than
 * there are first-level menus. viewMap is shared state: it caches each page's view under
 * "convertView" plus the position, and holds the weather views and the traffic and road widgets
 * for the weather callbacks and clearTrafficFocus. notifyDataSetChanged together with
 * getItemPosition forces every page to be rebuilt, while a Handler-posted runnable flips the
 * advertising carousel.
 */
package cn.welravia.wisdom.city.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.widget.GridNoScrollView;
import cn.welravia.widget.ListNoScrollView;
import cn.welravia.widget.LoadingBar;
import cn.welravia.widget.SubViewPager;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.bo.AllMenuBo;
import cn.welravia.wisdom.city.changecity.ChangeCityActivity;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.home.HomePageActivity;
import cn.welravia.wisdom.city.home.WeatherActivity;
import cn.welravia.wisdom.city.home.bo.AdvertisingBo;
import cn.welravia.wisdom.city.home.bo.WeatherBo;
import cn.welravia.wisdom.city.home.entity.AdvertisingEntity;
import cn.welravia.wisdom.city.home.entity.WeatherEntity;
import cn.welravia.wisdom.city.home.entity.WeatherListEntity;
import cn.welravia.wisdom.city.home.widget.BaseHomeWidget;
import cn.welravia.wisdom.city.home.widget.ImageHomeWidget;
import cn.welravia.wisdom.city.home.widget.PlainTextWidget;
import cn.welravia.wisdom.city.home.widget.TourWidget;
import cn.welravia.wisdom.city.home.widget.TrafficRoadVedioWidget;
import cn.welravia.wisdom.city.home.widget.TrafficWidget;
import cn.welravia.wisdom.city.home.widget.bo.CommonWidgetBo;
import cn.welravia.wisdom.city.home.widget.interfaces.OnEditClickListener;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.sqlite.model.WidgetInfo;
import cn.welravia.wisdom.city.utils.AppMgrUtils;
import cn.welravia.wisdom.city.utils.CityImageLoader;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeViewPagerAdapter extends PagerAdapter {
	/**
	 * viewpager显示的View列表
	 */
	private List<View> list = new ArrayList<View>();
	/**
	 * Parent whose descendant focusability the traffic and road widgets change when their edit
	 * field is clicked.
	 */
	private ViewGroup viewGroup;
	/**
	 * 是否刷新
	 */
	private boolean refresh = false;
	/**
	 * Application context, used for the image loader, system services and data managers; the
	 * activity below is kept for starting activities and reading resources.
	 */
	private Context context;
	private Activity activity;

	/**
	 * First-level menus; page n (n ≥ 1) shows menuList.get(n - 1), because page 0 is the main
	 * view.
	 */
	private List<MenuItem> menuList = new ArrayList<MenuItem>();

	private HashMap<String, View> viewMap = new HashMap<String, View>(); // 保存一些要共享的控件
	/**
	 * 保存一级菜单所对应的widget控件类型
	 */
	private SparseArray<String> widgetArray = new SparseArray<String>();

	/**
	 * 显示纯文本
	 */
	private String TEXT_WIDGET = "0";

	/**
	 * 单张图片
	 */
	private String IMAGE_WIDGET = "1";

	/**
	 * 公交交通
	 */
	private String TRAFFIC_WIDGET = "2";

	/**
	 * 游乐园等
	 */
	private String TRAVEL_WIDGET = "3";

	/**
	 * 实时路况视频
	 */
	private String ROAD_WIDGET = "4";

	/**
	 * Inflated from the activity so the page layouts get the activity's theme.
	 */
	private LayoutInflater mInflater;
	private CityImageLoader loader;
	// 广告图片
	private SubViewPager imageViewPager;

	/**
	 * 功能：广告跳转时是否向右翻动
	 */
	private boolean forward = true;

	/**
	 * Index of the shown advertising page, updated by the page-change listener and read by
	 * AdvRunnable to choose the next page.
	 */
	private int selectIndex = 0;
	private AdvRunnable advRunnable;
	/**
	 * Created on the thread that builds the adapter, so advertising flips posted here run on that
	 * thread.
	 */
	private Handler uiHandler = new Handler();

	/**
	 * 是否已经成功拿到天气数据
	 */
	private boolean alreadlyGetWeather = false;

	/**
	 * The activity must be a HomePageActivity, because AdvertisingCallBack casts it to get the
	 * sliding menu and main pager views.
	 */
	public HomeViewPagerAdapter(Activity activity, ViewGroup viewGroup) {
		this.context = activity.getApplicationContext();
		this.activity = activity;
		this.viewGroup = viewGroup;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loader = new CityImageLoader(context);
	}

	// 摧毁View
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// After notifyDataSetChanged, the first destroy call clears the whole container and the
		// image memory cache at once; later calls remove only their own page.
		if (refresh) {
			refresh = false;
			container.removeAllViews();
			loader.clearMemeryCache();
			System.gc();
		} else {
			// Each page view is added to the container only once, so removing list.get(position)
			// undoes instantiateItem for that page.
			container.removeView(list.get(position));
		}
	}

	// 结束ViewPager更新页面
	@Override
	public void finishUpdate(View container) {

	}

	/**
	 * Zero until getData has run.
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Rebuilds the page views from the current first-level menus; with 3 menus the loop runs 4
	 * times, giving one main view and 3 menu pages.
	 */
	public void getData() {
		list.clear();
		menuList = MenuMgr.getInstance().getFirstMenu(context);
		for (int i = 0; i < menuList.size() + 1; i++) {
			// 广告图片，常用功能以及热点服务都写到这个xml里面
			View convertView = null;
			if (i == 0) {
				convertView = mInflater.inflate(R.layout.home_center_main_view,
						null);
			} else {
				convertView = mInflater.inflate(R.layout.viewpager_item_home,
						null);
			}
			list.add(convertView);
		}
	}

	/**
	 * Returning POSITION_NONE makes every existing page count as gone, so notifyDataSetChanged
	 * destroys and re-creates all of them instead of keeping stale views.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;// 不缓存数据
	}

	/**
	 * Returns the live map, not a copy, so callers see the shared views, and changes they make
	 * reach the adapter.
	 */
	public Map<String, View> getViewMap() {

		return viewMap;
	}

	/**
	 * 功能：获取某一页面的widget类型
	 *
	 * @param position
	 *            对应的viewpager的某一页面
	 */
	public String getWidgetType(int position) {
		// Empty string for a menu page with no widget; null for page 0 or for a page not yet
		// instantiated.
		return widgetArray.get(position);
	}

	// 这个方法返回一个Object是因为这个Object只是作为当前Item的一个Key
	@Override
	public Object instantiateItem(View container, int position) {
		// A view cached under "convertView" plus the position is reused; otherwise the view comes
		// from list and is cached, so a later instantiation of the same position gets the same
		// view object.
		View view = null;
		if (viewMap != null) {
			view = viewMap.get("convertView" + position);
		}
		if (list == null) {
			getData();
		}
		if (view == null && list != null) {
			try {
				// If the index is outside the list, the views are rebuilt from the menus and the
				// lookup is tried once more; if it fails again, the exception leaves this method.
				view = list.get(position);
			} catch (ArrayIndexOutOfBoundsException e) {
				getData();
				view = list.get(position);
			}
			viewMap.put("convertView" + position, view);
		}
		try {
			// Page 0 fills in weather, city, ads and the two grids; every other page shows the
			// menu at position - 1.
			if (position == 0) {
				getWeather(view);
				changeCity(view);
				advertising(view);
				commonlyUse(view);
				hot(position);
			} else {
				MenuItem menu = menuList.get(position - 1);
				String id = menu.getMenuId();
				TextView titleView = (TextView) view
						.findViewById(R.id.first_menu_title);
				LoadingBar loadBar = (LoadingBar) view
						.findViewById(R.id.loading_bar);
				String menuName = "";
				if (menu.getMenuName() == null) {
					menuName = "";
				} else {
					menuName = menu.getMenuName();
				}
				titleView.setText(menuName);
				LinearLayout linearLayout = (LinearLayout) view
						.findViewById(R.id.home_widget);
				WidgetInfo widgetInfo = MenuMgr.getInstance().getWidget(
						context, id);
				String widgetType = "";
				if (widgetInfo != null) {
					widgetType = widgetInfo.getWidgetType();
				}
				// The widget container is only replaced when a widget type is stored for the menu.
				if (!StringUtil.isEmpty(widgetType)) {
					initWidget(linearLayout, widgetType, id, menuName);
				}
				// Recorded even when empty, so getWidgetType can tell a page without a widget from
				// one that was never instantiated.
				widgetArray.put(position, widgetType);

				ListNoScrollView listView = (ListNoScrollView) view
						.findViewById(R.id.home_menu_list);
				List<MenuItem> listSecondMenu = MenuMgr.getInstance()
						.getSecondMenu(activity, id);
				// The loading bar shows only while there are no second-level menus and the menu
				// download has not yet succeeded.
				if (listSecondMenu == null || listSecondMenu.size() == 0) {
					if (!AllMenuBo.loadMenuSuccess) {
						loadBar.setVisibility(View.VISIBLE);
					}
				}

				listView.setDividerHeight(0);
				HomeCenterListAdapter adapter = new HomeCenterListAdapter(
						activity, id, listSecondMenu);
				listView.setAdapter(adapter);
			}
		} catch (Exception e) {
			// Any failure while filling the page is logged, and the view is still added and
			// returned so the pager keeps a page at this position.
			Log.e(e.getMessage(), e);
		}
		((ViewPager) container).addView(view, 0);
		return view;
	}

	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {// 用来判断是否由对象生成界面
		// instantiateItem returns the page view itself as its key.
		return view == object;
	}

	/**
	 * Marks the next destroy as a full refresh, forces weather to be fetched again, and drops the
	 * cached views so pages are rebuilt from the fresh list.
	 */
	@Override
	public void notifyDataSetChanged() {
		this.refresh = true;
		this.alreadlyGetWeather = false;// 天气重新获取
		viewMap.clear();
		super.notifyDataSetChanged();
	}

	/**
	 * 交通、路况widget的输入框失去焦点并隐藏键盘
	 */
	public void clearTrafficFocus() {
		// Only the traffic and road widgets that initWidget put into viewMap are affected; missing
		// ones are skipped.
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		for (String key : new String[] { "traffic", "road" }) {
			View v = viewMap.get(key);
			if (v != null) {
				v.clearFocus();
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}

	/**
	 * Stops a pending carousel flip; does nothing until the ad pager has pages and the runnable
	 * exists.
	 */
	public void removeCallBack() {
		if (imageViewPager != null && uiHandler != null
				&& advRunnable != null && imageViewPager.getChildCount() > 0) {
			uiHandler.removeCallbacks(advRunnable);
		}
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader classLoader) {
	}

	/**
	 * Nothing is saved or restored, so pages are always rebuilt from the menu data.
	 */
	@Override
	public Parcelable saveState() {

		return null;
	}

	/**
	 * Schedules one carousel flip 3 seconds later; the next one is scheduled when the resulting
	 * page change reaches onPageSelected.
	 */
	public void startCallBack() {
		if (imageViewPager != null && uiHandler != null
				&& advRunnable != null && imageViewPager.getChildCount() > 0) {
			uiHandler.postDelayed(advRunnable, 3000);
		}
	}

	/**
	 * 广告
	 */
	private void advertising(final View view) {
		// Keeps a reference to the ad pager so the carousel methods and AdvertisingCallBack can
		// reach it.
		imageViewPager = (SubViewPager) view.findViewById(R.id.advertising);
		// On screens at least 540 pixels wide, a 6 dp side padding is added to the ad pager.
		if (AppHelper.getScreenWidth(context) >= 540) {
			int padding = CommonUtils.convertDipToPx(context, 6);
			imageViewPager.setPadding(padding, 0, padding, 0);
		}
		AdvertisingBo bo = new AdvertisingBo();
		bo.getAdvertising(context, new AdvertisingCallBack());
	}

	/**
	 * 切换城市
	 */
	private void changeCity(View view) {
		// 切换城市相应点击事件
		RelativeLayout changeCity = (RelativeLayout) view
				.findViewById(R.id.change_city);
		changeCity.setOnClickListener(new OnCityChangeClickListener());
		TextView cityName = (TextView) view.findViewById(R.id.city_name);
		// The city label keeps its layout text when MenuMgr has no city name.
		String cityString = MenuMgr.getInstance().getCityName(context);
		if (cityString != null) {
			cityName.setText(cityString);
		}
	}

	/**
	 * 常用功能
	 */
	private void commonlyUse(View view) {
		GridNoScrollView gridView = (GridNoScrollView) view
				.findViewById(R.id.home_menu_commonly_grid);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Launch failures are only logged, so a bad item does not crash the click handler.
				try {
					MenuItem menu = ((MenuItem) parent.getAdapter().getItem(
							position));
					AppMgrUtils.launchAPP(activity, menu,
							activity.getString(R.string.home_name));
				} catch (Exception e) {
					Log.e(e.getMessage());
				}
			}
		});
		HomeCommonlyGridViewAdapter adapterGrid = new HomeCommonlyGridViewAdapter(
				context);
		gridView.setAdapter(adapterGrid);
	}

	// 获取天气信息
	private void getWeather(View view) {
		// Stores the weather views in viewMap under fixed keys because WeatherCallBack and its
		// retry handler look them up there, not through the view passed in.
		ImageView weatherIcon = (ImageView) view
				.findViewById(R.id.weather_icon);
		weatherIcon.setOnClickListener(new OnWeatherListener());
		LinearLayout linearLayout = (LinearLayout) view
				.findViewById(R.id.weather_condition);
		TextView temperature = (TextView) view.findViewById(R.id.temperature);
		TextView weatherText = (TextView) view.findViewById(R.id.weather);

		LoadingBar loadBar = (LoadingBar) view.findViewById(R.id.loading_bar);
		viewMap.put("loadBar", loadBar);
		viewMap.put("weather_icon", weatherIcon);
		viewMap.put("temperature", temperature);
		viewMap.put("weather", weatherText);

		loadBar.setMessage(activity.getString(R.string.home_weather_loading));
		loadBar.setTextColor(activity.getResources().getColor(R.color.white));
		// Weather is requested only until one request succeeds; notifyDataSetChanged clears the
		// flag so a rebuilt page fetches it again.
		if (!alreadlyGetWeather) {
			loadBar.setVisibility(View.VISIBLE);
			// 回调
			WeatherCallBack callBack = new WeatherCallBack(linearLayout);
			WeatherBo weatherBo = new WeatherBo(callBack, context);
			// 获取天气信息
			weatherBo.acquireWeather();
		}
	}

	/**
	 * 热点服务
	 */
	private void hot(int index) {
		// Looks up page 0 in list by index rather than using the view given to instantiateItem.
		View view = list.get(index);
		GridNoScrollView gridView = (GridNoScrollView) view
				.findViewById(R.id.home_menu_hot_grid);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				MenuItem menu = ((MenuItem) parent.getAdapter().getItem(
						position));
				AppMgrUtils.launchAPP(activity, menu,
						activity.getString(R.string.home_name));
			}
		});
		HomeCenterGridAdapter adapterGrid = new HomeCenterGridAdapter(context);
		gridView.setAdapter(adapterGrid);
	}

	/**
	 * 功能：初始化控件
	 *
	 * @param linearLayout
	 *            承载widget的父控件
	 * @param widgetType
	 *            widget的类型
	 * @param id
	 *            对应一级菜单的id
	 * @param menuName
	 *            对应一级菜单的name
	 */
	private void initWidget(LinearLayout linearLayout, final String widgetType,
			final String id, String menuName) {
		// Types "0" to "4" choose the widget; an unknown type leaves homeWidget null and the
		// container unchanged.
		BaseHomeWidget homeWidget = null;
		if (TEXT_WIDGET.equals(widgetType)) {
			homeWidget = new PlainTextWidget(context);
			((PlainTextWidget) homeWidget).setParams(id, menuName);
			((PlainTextWidget) homeWidget).refresh();
		} else if (IMAGE_WIDGET.equals(widgetType)) {
			homeWidget = new ImageHomeWidget(context);
			((ImageHomeWidget) homeWidget).setParams(id, menuName);
			((ImageHomeWidget) homeWidget).refresh();
		} else if (TRAFFIC_WIDGET.equals(widgetType)) {
			homeWidget = new TrafficWidget(activity);
			// Kept in viewMap so clearTrafficFocus can drop its focus and hide the keyboard.
			viewMap.put("traffic", homeWidget);
			((TrafficWidget) homeWidget)
					.setOnEditClickListener(new OnEditClickListener() {
						@Override
						public void onClick(View view, int descendantFocusability) {
							// Applies the focusability the widget asks for to the adapter's parent
							// group, then reports a view of this widget with the menu id and the
							// widget type.
							viewGroup
									.setDescendantFocusability(descendantFocusability);
							// 上报浏览数
							CommonWidgetBo widgetBo = new CommonWidgetBo(null,
									context);
							widgetBo.reportWidget(id, TRAFFIC_WIDGET);
						}
					});
		} else if (TRAVEL_WIDGET.equals(widgetType)) {
			homeWidget = new TourWidget(context);
		} else if (ROAD_WIDGET.equals(widgetType)) {
			homeWidget = new TrafficRoadVedioWidget(context);
			viewMap.put("road", homeWidget);
			((TrafficRoadVedioWidget) homeWidget)
					.setOnEditClickListener(new OnEditClickListener() {
						@Override
						public void onClick(View view, int descendantFocusability) {
							viewGroup
									.setDescendantFocusability(descendantFocusability);
							// 上报浏览数
							CommonWidgetBo widgetBo = new CommonWidgetBo(null,
									context);
							widgetBo.reportWidget(id, ROAD_WIDGET);
						}
					});
		}
		// Replaces anything already in the container, so re-instantiating a page does not stack
		// widgets.
		if (homeWidget != null) {
			linearLayout.removeAllViews();
			linearLayout.addView(homeWidget, 0);
		}
	}

	class OnCityChangeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Opens the city picker, passing the home title as the return label and the
			// city-change title as the result label.
			Intent intent = new Intent(activity, ChangeCityActivity.class);
			intent.putExtra("k_return_title",
					activity.getString(R.string.home_name));
			intent.putExtra("k_result_title",
					activity.getString(R.string.city_change));
			activity.startActivity(intent);
			ActivityAnimation.HomePendingTransitionIn(activity);

		}

	}

	/**
	 * 天气相应点击事件
	 */
	class OnWeatherListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(activity, WeatherActivity.class);
			intent.putExtra("k_return_title",
					activity.getString(R.string.home_name));
			activity.startActivity(intent);
			ActivityAnimation.HomePendingTransitionIn(activity);
		}

	}

	// 天气 回调
	class WeatherCallBack implements HttpCallBack<BaseResp> {
		/**
		 * The weather condition layout; it becomes clickable to open weather details on success,
		 * or to retry on failure.
		 */
		private View view;

		WeatherCallBack(View view) {
			this.view = view;
		}

		/**
		 * 功能：显示获取天气信息失败的提示
		 *
		 */
		private void showError(final View view) {
			// Makes the condition layout a retry button: clicking shows the loading bar, clears
			// the text and starts a new request with a new callback for the same layout.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LoadingBar loadbar = ((LoadingBar) viewMap.get("loadBar"));
					loadbar.setVisibility(View.VISIBLE);
					TextView textView = ((TextView) viewMap.get("weather"));

					textView.setText("");
					WeatherBo weatherBo = new WeatherBo(new WeatherCallBack(
							view), context);
					// 重新获取天气信息
					weatherBo.acquireWeather();
				}

			});
			((TextView) viewMap.get("temperature")).setVisibility(View.GONE);
			TextView textView = ((TextView) viewMap.get("weather"));
			textView.setText(activity
					.getString(R.string.home_weather_fail_renew));
		}

		@Override
		public void call(BaseResp resp) {
			try {
				((LoadingBar) viewMap.get("loadBar"))
						.setVisibility(View.GONE);
				// The icon field holds comma-separated URLs and the second one is loaded; with low
				// 12 and high 20 the label reads "12°/20°".
				if (resp.isSuccess()) {
					alreadlyGetWeather = true;// 成功拿到天气预报
					view.setOnClickListener(new OnWeatherListener());
					WeatherListEntity list = (WeatherListEntity) resp.getObj();
					List<WeatherEntity> weatherList = list
							.getCurrentList();
					// Only the first entry of the current weather list is shown.
					WeatherEntity weather = weatherList.get(0);
					String urlString = weather.getIcon();
					String smallIconUrl = urlString.split(",")[1];
					// 加载网络图片
					ImageView weatherTextImageView = ((ImageView) viewMap
							.get("weather_icon"));
					loader.setDefaultFailImage(R.drawable.defalut_weather);
					loader.loadUrl(weatherTextImageView, smallIconUrl);
					TextView textView = ((TextView) viewMap.get("temperature"));
					textView.setVisibility(View.VISIBLE);
					String temperatureString = weather.getLow() + "°" + "/"
							+ weather.getHigh() + "°";
					textView.setText(temperatureString);

					TextView weatherTextView = ((TextView) viewMap
							.get("weather"));
					weatherTextView.setText(weather.getCondition());
				} else {
					showError(view);
				}
			} catch (Exception e) {
				// Any failure parsing the response, such as an empty list or an icon string
				// without a comma, shows the retry state instead.
				showError(view);
				Log.e(e.getMessage(), e);
			}
		}

		@Override
		public void onNetWorkError() {
			((LoadingBar) viewMap.get("loadBar")).setVisibility(View.GONE);
			// Shows the retry state, then replaces its failure text with the network-error
			// message.
			showError(view);
			TextView textView = ((TextView) viewMap.get("weather"));
			textView.setText(activity.getString(R.string.home_weather_net_error));
		}

		@Override
		public void progress(Object... params) {
		}
	}

	// 广告 回调
	class AdvertisingCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp resp) {
			// Failed responses and empty ad lists leave the pager untouched and start no carousel.
			if (resp.isSuccess()) {
				AdvertisingEntity entity = (AdvertisingEntity) resp.getObj();
				List<AdvertisingEntity.Advertising> list = entity.getAdvs();
				final int size = list == null ? 0 : list.size();

				if (list != null && size != 0) {
					imageViewPager.setBackgroundDrawable(null);
					imageViewPager
							.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

								@Override
								public void onPageScrollStateChanged(int state) {
								}

								@Override
								public void onPageScrolled(int position,
										float positionOffset, int positionOffsetPixels) {
								}

								@Override
								public void onPageSelected(int position) {
									// A manual or automatic page change stores the new index and
									// restarts the 3-second countdown, which keeps the carousel
									// going.
									selectIndex = position;
									removeCallBack();
									startCallBack();
								}
							});
					// 初始化广告的viewpager
					AdvertisingViewPagerAdapter adapter = new AdvertisingViewPagerAdapter(
							activity, list);
					imageViewPager.setAdapter(adapter);
					List<View> parents = new ArrayList<View>();
					// Passes the sliding menu and the main home pager to the ad pager as its
					// parent views.
					View slidingMenu = ((HomePageActivity) activity).getSlidingMenuView();
					View mainPageView = ((HomePageActivity) activity).getViewPager();
					parents.add(slidingMenu);
					parents.add(mainPageView);
					imageViewPager.setParent(parents);
					// The runnable is only set here, so the carousel methods do nothing until ads
					// have loaded.
					advRunnable = new AdvRunnable(size, imageViewPager);
					startCallBack();
				}
			}
		}

		@Override
		public void onNetWorkError() {
		}

		@Override
		public void progress(Object... params) {
		}
	}

	/**
	 * 功能： 定时器
	 *
	 */
	class AdvRunnable implements Runnable {
		private int advSize;

		private SubViewPager imageViewPager;

		AdvRunnable(int size, SubViewPager imageViewPager) {
			advSize = size;
			this.imageViewPager = imageViewPager;
		}

		@Override
		public void run() {
			// Bounces between the ends: with 3 ads it moves 0→1→2, at index 2 forward turns false
			// so it goes 2→1→0, and at 0 it turns forward again.
			if (selectIndex + 1 >= advSize) {
				forward = false;
			}

			if (selectIndex - 1 < 0) {
				forward = true;
			}

			if (forward) {
				imageViewPager.setCurrentItem(selectIndex + 1);
			} else {
				imageViewPager.setCurrentItem(selectIndex - 1);
			}
		}
	}
}
