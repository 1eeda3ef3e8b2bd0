/*
 * Runs the home screen, built as a sliding menu with a left panel and a center pager of tab pages.
 * The left panel shows login state, a navigation grid and shortcut buttons; the center holds the
 * pager and a thin indicator bar. initComponents wires the views and initData sets up the image
 * loader, background and indicator. The first window focus creates both adapters, registers the
 * background-change receiver and schedules auto-login, help, channel report, version check and
 * push startup. Menu data is fetched the first time the user leaves page 0, and the back key
 * drives a two-press exit that ends in an animation and finish().
 */
package cn.welravia.wisdom.city.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.animation.TVDownAnimation;
import cn.welravia.ui.tools.AlertBaseHelper;
import cn.welravia.widget.GridNoScrollView;
import cn.welravia.widget.InterceptViewPager;
import cn.welravia.widget.LoadingBar;
import cn.welravia.widget.SlidingMenuView;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.bo.AllMenuBo;
import cn.welravia.wisdom.city.bo.ReportBo;
import cn.welravia.wisdom.city.breakrules.bo.QueryRelevanceBo;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.home.adapter.HomeLeftGridViewAdapter;
import cn.welravia.wisdom.city.home.adapter.HomeViewPagerAdapter;
import cn.welravia.wisdom.city.modular.query.QueryInfoBo;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.personcenter.PersonCenterActivity;
import cn.welravia.wisdom.city.personcenter.RegisterActivity;
import cn.welravia.wisdom.city.personcenter.bo.LoginBo;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.city.push.PushMsgBo;
import cn.welravia.wisdom.city.search.SearchActivity;
import cn.welravia.wisdom.city.setting.SettingPageActivity;
import cn.welravia.wisdom.city.setting.about.VersionCheckBo;
import cn.welravia.wisdom.city.setting.about.VersionResp;
import cn.welravia.wisdom.city.utils.CityImageLoader;
import cn.welravia.wisdom.city.utils.TrafficStatsUtil;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.lbs.LBSLocationClient;
import cn.welravia.wisdom.push.PushUtil;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.BitmapUtil;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.Date;

/**
 * 类名称：HomePageActivity.java<br>
 * 功能简要说明：惠民首页<br>
 */
public class HomePageActivity extends WisdomCityActivity {

	/**
	 * Update type codes matched against the server's update_type. Only EXIGENCE is compared in
	 * autoCheckVersion, so any other value, these two included, gets the plain update dialog.
	 */
	public static final String EXIGENCE = "3"; // 紧急更新
	public static final String IMPORTANT = "2"; // 重要更新
	public static final String NORMAL = "1"; // 普通更新

	private FrameLayout fullScreen; // 全屏布局

	private HomeViewPagerAdapter bigAdapter; // tab操作

	private InterceptViewPager homeViewPager; // tab栏容器

	private SlidingMenuView mSlidingMenu; // 滑动菜单view

	private LayoutInflater mInflater;

	private ImageView helpImg; // 滑动菜单help

	private TextView scrollView; // 第一页滚动条
	/**
	 * Width of the indicator track; initScrollBar rounds it in place to a multiple of the tab
	 * count, so later calls start from the already rounded value.
	 */
	private int scrollBgWidth;
	private int screenWidth; // 屏幕宽度
	/**
	 * X offset where the indicator currently rests; it is the start point of the next slide and
	 * equals indicator width times the selected page.
	 */
	private int startX = 0;

	/**
	 * Set once showEffectAndExit starts the exit animation, so further exit requests do not start
	 * it again.
	 */
	private boolean exiting = false;

	private View leftView, centerView;

	private ImageView pullIcon;// 拉下和拉上图标

	private View login, register, collect, search, setting;

	// 用户信息
	private LinearLayout loginLayout, userInfo;

	private TextView nickname, level, msgCount, myMsgCount;

	private ImageView userHead; // 用户头像

	private HomeLeftGridViewAdapter navigationAdapter; // 首页左面大模块

	private GridNoScrollView navigationGridView; // 逸动菜单导航模块

	private CityImageLoader loader;

	private BgChangeReceiver bgChangeReceiver;

	/**
	 * True until the first onWindowFocusChanged call has done its one-time setup.
	 */
	private boolean oneIn = true;

	private AllMenuBo menuBo;

	/**
	 * Set true when a menu fetch is scheduled from a page change. Reset to false on fetch failure
	 * or city change, so the next swipe off page 0 requests again.
	 */
	private boolean alreadyGetMenu = false;

	/**
	 * 类名称：
	 * <p>
	 * 功能简要说明：登录
	 * </p>
	 */
	class AutoLoginCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp resp) {
			// Failed auto-login leaves the left panel as it is; network errors and progress are
			// ignored below.
			if (!resp.isSuccess()) {
				return;
			}
			Account account = (Account) resp.getObj();
			AccountMgr.getInstance().refresh(mContext, account);
			// The account is stored before refreshInfo so the panel reads the new login state, and
			// the violation relevance query starts only after a successful login.
			refreshInfo();

			// 查询违章关联信息
			QueryRelevanceBo bo = new QueryRelevanceBo(mContext);
			bo.startGetWzRelevance();
		}

		@Override
		public void onNetWorkError() {
		}

		@Override
		public void progress(Object... params) {
		}

	}

	/**
	 * 刷新图片
	 */
	class BgChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Rebuilds the background from the path saved under "k_home_bg", or the default image.
			initBg();
		}

	}

	/**
	 * 获取左右侧拉菜单
	 * 
	 * @param position
	 */
	private void getAllMenu(final int position) {
		 // The current city code selects both the cached menu version and the request, so the
		 // server compares against this city's local version.
		 String cityCode = MenuMgr.getInstance().getCityCode(mContext);
		 menuBo = new AllMenuBo(mActivity);
		menuBo.setHttpCallBack(new HttpCallBack<BaseResp>() {

			@Override
			public void call(BaseResp resp) {
				// Counted as a failure only when isSuccess is false and the status is not "200"; a
				// "200" status goes on to refresh even if isSuccess is false.
				if (!resp.isSuccess() && !"200".equals(resp.getStatus())) {
					alreadyGetMenu = false;
					// The page view is looked up in the adapter's map under "convertView" plus the
					// page index, for example "convertView2" for position 2.
					View view = bigAdapter.getViewMap().get(
							"convertView" + position);
					final LoadingBar loadingView = (LoadingBar) view
							.findViewById(R.id.loading_bar);
					final TextView failView = (TextView) view
							.findViewById(R.id.error_text);
					final LinearLayout layoutView = (LinearLayout) view
							.findViewById(R.id.error_layout);
					// The error layout replaces the loading bar only while the bar is visible.
					// Tapping the error text restores the loading state and calls getAllMenu again
					// for the same position.
					if (loadingView.getVisibility() == View.VISIBLE) {
						loadingView.setVisibility(View.GONE);
						layoutView.setVisibility(View.VISIBLE);
						failView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadingView.setVisibility(View.VISIBLE);
								layoutView.setVisibility(View.GONE);
								getAllMenu(position);
							}
						});
					}
					return;
				}
				// On success the indicator is resized for the possibly new tab count and both
				// adapters reload. They are null before the first window focus.
				if (bigAdapter != null) {
					initScrollBar();
					bigAdapter.getData();
					bigAdapter.notifyDataSetChanged();
				}

				if (navigationAdapter != null) {
					navigationAdapter.getData();
					navigationAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onNetWorkError() {
			}

			@Override
			public void progress(Object... params) {
			}
		});

		// Sends the locally cached menu version with the request.
		String menuVer = MenuMgr.getInstance().getMenuVer(mContext, cityCode);
		menuBo.request(mContext, cityCode, menuVer);
	}

	public boolean getAlreadyGetMenu() {
		return alreadyGetMenu;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A city change is recognised when the "k_result_title" extra equals the city_change
		// string. Both fetch flags are cleared so the next swipe refetches, and the adapters
		// reload local data at once.
		String msg = intent.getStringExtra("k_result_title");
		if (msg != null && msg.equals(getString(R.string.city_change))) {
			alreadyGetMenu = false;
			AllMenuBo.loadMenuSuccess = false;
			if (bigAdapter != null) {
				initScrollBar();
				bigAdapter.getData();
				bigAdapter.notifyDataSetChanged();
			}

			if (navigationAdapter != null) {
				navigationAdapter.getData();
				navigationAdapter.notifyDataSetChanged();
			}
		}
		// super runs after the city-change handling.
		super.onNewIntent(intent);
	}

	/**
	 * 发送渠道统计
	 */
	private void sendChannelReport() {
		ReportBo reportBo = new ReportBo(mContext);
		reportBo.sendChannelReport();
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_home_page;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initComponents() {

		// 全屏页面
		fullScreen = (FrameLayout) findViewById(R.id.full_screen);

		// Track width is the screen width minus two ninths, with integer division: 1080 gives 1080
		// / 9 = 120, times 2 = 240, so the track is 840.
		screenWidth = AppHelper.getScreenWidth(mContext);

		// 菜单布局
		scrollBgWidth = screenWidth - screenWidth / 9 * 2;

		// 滑动控件
		mSlidingMenu = (SlidingMenuView) findViewById(R.id.home_sliding_menu);

		// 添加左右实例view
		mInflater = this.getLayoutInflater();
		// Both views are inflated without a parent; the sliding menu takes them through
		// setLeftView and setCenterView.
		leftView = mInflater.inflate(R.layout.home_left_view, null);
		centerView = mInflater.inflate(R.layout.home_center_view, null);

		// 侧拉菜单导航template
		navigationGridView = (GridNoScrollView) leftView
				.findViewById(R.id.meun_navigation);
		navigationGridView
				.setOnItemClickListener(new OnNavigationItemClickListener());

		// 第一页滚动条
		scrollView = (TextView) centerView.findViewById(R.id.scroll_img);

		loginLayout = (LinearLayout) leftView.findViewById(R.id.login_layout);
		userInfo = (LinearLayout) leftView.findViewById(R.id.login_user_info);
		// Tapping the user info block opens PersonCenterActivity through OnLeftClickListener's id
		// switch.
		userInfo.setOnClickListener(new OnLeftClickListener());
		nickname = (TextView) leftView.findViewById(R.id.nick_name);
		level = (TextView) leftView.findViewById(R.id.level);
		userHead = (ImageView) leftView.findViewById(R.id.user_head);

		msgCount = (TextView) leftView.findViewById(R.id.msg_count);
		myMsgCount = (TextView) leftView.findViewById(R.id.my_msg_count);

		// helpImg comes from the activity layout, not the left view; tapping it hides the help and
		// stores that it was seen.
		helpImg = (ImageView) findViewById(R.id.help_img);
		helpImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideHelpImg();
			}
		});

		pullIcon = (ImageView) centerView.findViewById(R.id.pull_icon);
		// 拉上和拉下图标点击
		pullIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus is taken off the pages before the sliding menu toggles its view.
				requestView();
				// activity向滑动控件传递拦截控制权
				mSlidingMenu.showOrHideView();
			}
		});

		// 登录
		login = leftView.findViewById(R.id.login);
		// Each shortcut gets its own OnLeftClickListener, which picks the target screen from the
		// clicked view's id.
		login.setOnClickListener(new OnLeftClickListener());
		// 注册
		register = leftView.findViewById(R.id.register);
		register.setOnClickListener(new OnLeftClickListener());
		// 收藏
		collect = leftView.findViewById(R.id.home_collect);
		collect.setOnClickListener(new OnLeftClickListener());
		// 搜索
		search = leftView.findViewById(R.id.home_search);
		search.setOnClickListener(new OnLeftClickListener());
		// 设置
		setting = leftView.findViewById(R.id.home_setting);
		setting.setOnClickListener(new OnLeftClickListener());

		// 大的viewPager
		homeViewPager = (InterceptViewPager) centerView
				.findViewById(R.id.big_viewpager);
		// 滑动张开和关闭右菜单
		homeViewPager.setIntercept(InterceptViewPager.INTERCEPT_TRANSVERSE);
		// The pager uses horizontal interception and knows its sliding-menu parent, so a sideways
		// swipe can move the menu as well as change pages.
		homeViewPager.setParent(mSlidingMenu);

		// Properties and child views are all set before initView, which is called last.
		mSlidingMenu.setShowMenu(SlidingMenuView.SHOW_CENTER);// 设置滑动菜单属性
		mSlidingMenu.setLeftView(leftView);
		mSlidingMenu.setCenterView(centerView);
		mSlidingMenu.setChildView(homeViewPager);
		mSlidingMenu.initView();

	}

	@Override
	protected void initData() {
		// 自定义图片加载器
		loader = new CityImageLoader(mContext);
		// Shown when a head image URL fails to load; real-time display lets images appear as they
		// finish.
		loader.setDefaultFailImage(R.drawable.info_userphoto);
		loader.setIsRealTimeShowImage(true);

		// 初始化背景
		initBg();

		// Sizes the indicator from the cached menu count before any adapter exists.
		initScrollBar();

		// 菜单查询信息（菜单标记）
		new QueryInfoBo(mContext).request();
	}

	private void initScrollBar() {
		// size is one more than the cached first-menu count, so it is zero only when that count is
		// -1.
		int size = MenuMgr.getInstance().getFirstMenuSize(mContext) + 1;
		if (size != 0) {
			// Rounds the track width to the nearest multiple of size by stepping down when the
			// remainder is under half of size, otherwise up. Example: 840 with size 11 has
			// remainder 4, under 5, so it steps down to 836, giving segments of 836 / 11 = 76.
			// With size 1 the loop never runs.
			while (scrollBgWidth % size != 0) {
				if (scrollBgWidth % size < size / 2) {
					scrollBgWidth--;
				} else {
					scrollBgWidth++;
				}
			}

			// 控制滚动条
			initScrollBgWidth(scrollBgWidth);

			// The moving indicator is one segment wide and 3 px high.
			RelativeLayout.LayoutParams head = new RelativeLayout.LayoutParams(
					scrollBgWidth / size, 3);
			scrollView.setLayoutParams(head);
		} else {
			// 控制滚动条
			initScrollBgWidth(0);
		}
	}

	/**
	 * 控制滚动条的宽度
	 * 
	 * @param width
	 */
	private void initScrollBgWidth(int width) {
		// The track is 3 px high and centred horizontally; a width of 0 hides it.
		RelativeLayout scrollBg = (RelativeLayout) centerView
				.findViewById(R.id.scroll_bg);
		RelativeLayout.LayoutParams bkHead = new RelativeLayout.LayoutParams(
				width, 3);
		bkHead.addRule(RelativeLayout.CENTER_HORIZONTAL);
		scrollBg.setLayoutParams(bkHead);
	}

	@Override
	protected void onResume() {
		// Re-reads login state and message counts on each resume, so changes made in other screens
		// show up.
		refreshInfo();

		// The first page's callbacks run only while it is shown; onPause removes them under the
		// same condition. bigAdapter is null before the first focus.
		if (homeViewPager.getCurrentItem() == 0 && bigAdapter != null) {
			bigAdapter.startCallBack();
		}

		super.onResume();
	}

	@Override
	protected void onPause() {
		if (loader != null) {
			// The image cache is dropped on pause to free memory while the screen is hidden.
			loader.clearMemeryCache();
		}

		if (homeViewPager.getCurrentItem() == 0 && bigAdapter != null) {
			bigAdapter.removeCallBack();
		}

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The receiver is released here and set to null so it is unregistered only once from this
		// method.
		if (bgChangeReceiver != null) {
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
					bgChangeReceiver);
			bgChangeReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化背景图片
	 */
	@SuppressWarnings("deprecation")
	public void initBg() {
		try {
			BitmapDrawable bm = (BitmapDrawable) mSlidingMenu.getBackground();
			// When a custom background path is saved, it is decoded at half the screen's width and
			// height. Any exception while reading or decoding falls back to the bundled background
			// and is logged.
			String path = SharedPreferencesUtil
					.getValue(mContext, "k_home_bg");
			if (!StringUtil.isEmpty(path)) {
				bm = new BitmapDrawable(BitmapUtil.compressBitmapFromFile(path,
						AppHelper.getScreenWidth(mContext) / 2,
						AppHelper.getScreenHeight(mContext) / 2));

				mSlidingMenu.setBackgroundDrawable(bm);

			} else {

				mSlidingMenu.setBackgroundResource(R.drawable.home_background);
			}
		} catch (Exception e) {
			mSlidingMenu.setBackgroundResource(R.drawable.home_background);
			Log.e("Exception: " + e.getMessage());
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// One-time setup on the first focus change. bigAdapter and navigationAdapter stay null until
		// then, which is why the lifecycle and callback code checks them for null.
		if (oneIn) {
			oneIn = false;

			// 注册广播，切换背景图片
			bgChangeReceiver = new BgChangeReceiver();
			IntentFilter iFilter = new IntentFilter();
			// Only broadcasts sent through LocalBroadcastManager with this action reload the
			// background. The receiver is unregistered in doExit or onDestroy.
			iFilter.addAction("homeBgChange");
			LocalBroadcastManager.getInstance(mContext).registerReceiver(
					bgChangeReceiver, iFilter);

			/** tab栏页面初始化 */
			// 每个页面视图的view
			bigAdapter = new HomeViewPagerAdapter(mActivity, fullScreen);
			// 根据本地缓存绑定主页面数据
			bigAdapter.getData();
			// 绑定数据
			homeViewPager.setAdapter(bigAdapter);
			// 绑定事件监听
			homeViewPager.setOnPageChangeListener(new OnViewPageChangeListener());

			/** 导航栏页面初始化 */
			navigationAdapter = new HomeLeftGridViewAdapter(mContext);
			navigationAdapter.getData();
			navigationGridView.setAdapter(navigationAdapter);

			// The Handler is created on the main thread, so both delayed runnables run on the UI
			// thread: login and help after 600 ms, the report, version check and push startup
			// after 2000 ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					autoLogin(); // 自动登录
					showHelp(); // 显示帮助页面
				}
			}, 600);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// 发送渠道统计
					sendChannelReport();

					// 自动检查更新
					autoCheckVersion();

					// 开启消息通知
					startNotifyService();
				}
			}, 2000);

		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 自动登录
	 */
	private void autoLogin() {
		(new LoginBo(new AutoLoginCallBack(), mActivity)).autoLogin();
	}

	/**
	 * 刷新用户信息
	 * 
	 */
	private void refreshInfo() {
		// Any exception while filling the panel is logged and leaves the panel partly updated.
		try {
			// 刷新消息数目
			refreshMsg();

			if (AccountMgr.getInstance().isLogin(mContext)) {
				Account account = AccountMgr.getInstance().getAccount(mContext);
				loginLayout.setVisibility(View.GONE);
				userInfo.setVisibility(View.VISIBLE);
				// The nickname falls back to the mobile number when the user name is empty.
				if (StringUtil.isEmpty(account.getData().getUserName())) {
					nickname.setText(account.getData().getMobile());
				} else {
					nickname.setText(account.getData().getUserName());
				}
				level.setText(account.getData().getLevelName());

				String headUrl = account.getData().getIconUrl();
				// The head image loads only for a non-empty URL; otherwise the view keeps what it
				// shows.
				if (!StringUtil.isEmpty(headUrl)) {
					loader.setIsRealTimeShowImage(true);
					loader.loadUrl(userHead, headUrl);
				}

				// 刷新我的消息数目
				refreshMyMsg();
			} else {
				// Logged out: default photo, login buttons shown, user info hidden.
				userHead.setBackgroundResource(R.drawable.info_userphoto);
				loginLayout.setVisibility(View.VISIBLE);
				userInfo.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e(e.getMessage());
		}
	}

	/**
	 * 刷新消息数目
	 */
	private void refreshMsg() {
		// 刷新数目
		PushMsgBo pushMsgBo = new PushMsgBo(mContext);
		// The badge shows the count of new messages and is hidden at zero.
		int size = pushMsgBo.getNewMsgCount();
		if (size > 0) {
			msgCount.setVisibility(View.VISIBLE);
			msgCount.setText(String.valueOf(size));
		} else {
			msgCount.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新我的消息数目
	 */
	private void refreshMyMsg() {
		PushMsgBo msgBo = new PushMsgBo(mContext);
		final int size = msgBo.getNewPersonMsgCount();
		if (size > 0) {
			myMsgCount.setVisibility(View.VISIBLE);
			// The personal count is shown in full-width parentheses. INVISIBLE keeps its space,
			// unlike GONE for the general badge.
			myMsgCount.setText("（" + size + "）");
		} else {
			myMsgCount.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 获得mSlidingMenu，在需要菜单控制的地方调用scrollToLeft等方法
	 * 
	 * @return
	 */
	public SlidingMenuView getSlidingMenuView() {
		return mSlidingMenu;
	}

	/**
	 * 外部可获取大的viewPager
	 */
	public InterceptViewPager getViewPager() {
		return homeViewPager;
	}

	/**
	 * 联网校验版本
	 */
	private void autoCheckVersion() {
		// A failed check is ignored. When an update is needed, EXIGENCE shows a dialog whose
		// cancel exits the app, and any other type shows a plain confirm. The description is
		// padded with newlines.
		new VersionCheckBo(mContext, new HttpCallBack<BaseResp>() {
			@Override
			public void call(BaseResp resp) {
				if (!resp.isSuccess()) {
					return;
				}
				final VersionResp versionResp = (VersionResp) resp.getObj();
				boolean needupdate = versionResp.getNeedupdate();
				String update_type = versionResp.getUpdate_type();
				if (needupdate) {
					String downLoadUrl = versionResp.getDownload_url();
					if (EXIGENCE.equals(update_type)) {
						AlertBaseHelper.showConfirm(mActivity,
								getString(R.string.version_high_update), "\n"
										+ versionResp.getUpdate_desc() + "\n",
								"", "", new HighUpdateVersion(downLoadUrl),
								new CancelOnclick());
					} else {
						AlertBaseHelper.showConfirm(mActivity,
								getString(R.string.version_update), "\n"
										+ versionResp.getUpdate_desc() + "\n",
								new UpdateVersion(downLoadUrl));
					}
				}
			}

			@Override
			public void onNetWorkError() {
			}

			@Override
			public void progress(Object... params) {
			}
		}).check();
	}

	/**
	 * 用于强制更新-取消
	 * 
	 */
	class CancelOnclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Declining an emergency update shows a notice and then exits through doExit.
			CommonUtils.showToast(mActivity,
					getString(R.string.version_high_update_desc),
					Toast.LENGTH_SHORT);
			doExit();
		}
	}

	/**
	 * 用于普通更新-确认
	 * 
	 */
	private class UpdateVersion implements View.OnClickListener {
		private String downLoadUrl;

		public UpdateVersion(String downLoadUrl) {
			this.downLoadUrl = downLoadUrl;
		}

		@Override
		public void onClick(View v) {
			// Opens the download URL with ACTION_VIEW in whatever app handles it, then dismisses
			// the dialog.
			Uri uri = Uri.parse(downLoadUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			AlertBaseHelper.dismissAlert(mActivity);
		}
	}

	/**
	 * 用于强制更新-确认
	 * 
	 */
	private class HighUpdateVersion implements View.OnClickListener {
		private String downLoadUrl;

		public HighUpdateVersion(String downLoadUrl) {
			this.downLoadUrl = downLoadUrl;
		}

		@Override
		public void onClick(View v) {
			Uri uri = Uri.parse(downLoadUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			AlertBaseHelper.dismissAlert(mActivity);
			// Unlike UpdateVersion, this also exits the app after starting the download.
			doExit();
		}
	}

	class OnViewPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Any pager movement clears focus from the pages.
			requestView();
		}

		public void onPageSelected(final int position) {
			try {
				// Slides the indicator from startX to width times position over 100 ms; fill-after
				// keeps it there. Example: width 76 and position 3 gives 228.
				int width = scrollView.getWidth();
				setImageSlide(scrollView, startX, width * position, 0, 0, 100);
				startX = width * position;

				// The first move away from page 0 schedules a menu fetch 100 ms later. The flag is
				// set first, so quick swipes do not queue duplicate requests.
				if (!alreadyGetMenu && position != 0) {
					alreadyGetMenu = true;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// 拉取主页左右菜单栏
							getAllMenu(position);
						}
					}, 100);
				}
			} catch (Exception e) {
				Log.e(e.getMessage(), e);
			}
		}
	}

	class OnNavigationItemClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 关闭右菜单
			mSlidingMenu.scrollToCenter();

			// A grid item's position is used directly as the page index, with no smooth scroll.
			homeViewPager.setCurrentItem(position, false);
		}
	}

	private void requestView() {
		// Descendant focus is blocked only while it is FOCUS_BEFORE_DESCENDANTS, and the container
		// takes focus so a focused child loses it.
		if (fullScreen.getDescendantFocusability() == ViewGroup.FOCUS_BEFORE_DESCENDANTS) {
			fullScreen.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			fullScreen.requestFocus();
		}

		bigAdapter.clearTrafficFocus();
	}

	/**
	 * 首次进入显示首页帮助
	 */
	private void showHelp() {
		// The preference defaults to true, so help shows until hideHelpImg stores false.
		if (getIsShowHelp()) {
			helpImg.setVisibility(View.VISIBLE);
			helpImg.setBackgroundResource(R.drawable.home_help);
		}
	}

	/**
	 * 隐藏首页帮助
	 */
	@SuppressWarnings("deprecation")
	private void hideHelpImg() {
		SharedPreferencesUtil.setBoolean(mContext, "k_home_help", false);
		helpImg.setVisibility(View.GONE);
		helpImg.setBackgroundDrawable(null);
	}

	/**
	 * 是否需要显示首页帮助
	 * 
	 * @return
	 */
	private boolean getIsShowHelp() {
		return SharedPreferencesUtil.getBoolean(mContext, "k_home_help", true);
	}

	/**
	 * 显示退出或展示动画退出
	 * 
	 * @return
	 */
	private boolean showExit() {
		return exitPlatform();
	}

	/**
	 * 退出e动到诚
	 */
	private boolean exitPlatform() {
		boolean flag = false;
		// The last exit prompt time is kept in preferences. More than 8000 ms since it shows a
		// toast, stores now and returns true; a second press within 8 s exits. doExit stores 0, so
		// the first press after that always prompts.
		long time = SharedPreferencesUtil.getLong(mContext, "k_exit_icity");
		long now = (new Date()).getTime();
		if (now - time > 8000) {
			CommonUtils.showToast(mActivity, R.string.exit_platform,
					Toast.LENGTH_SHORT);
			SharedPreferencesUtil.setLong(mContext, "k_exit_icity", now);
			flag = true;
		} else {
			doExit();
		}
		return flag;
	}

	/**
	 * 退出操作
	 */
	private void doExit() {
		// Stops traffic stats, resets the exit time, logs out, then starts the exit animation;
		// finish() runs only when the animation ends. The download service, location and receiver
		// are stopped meanwhile.
		TrafficStatsUtil.stopTrafficStats(mContext); // 停止统计并保存数据到本地
		// 清除退出时间
		SharedPreferencesUtil.setLong(mContext, "k_exit_icity", 0L);

		// 清除登录信息
		AccountMgr.getInstance().loginOut(mContext);

		showEffectAndExit();
		// 停止下载服务
		stopService(new Intent(
				getResources().getString(R.string.download_service_action))
				.setPackage(getPackageName()));

		// 停止系统相关
		LBSLocationClient.getInstance(mContext).stopLocationService();

		if (bgChangeReceiver != null) {
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
					bgChangeReceiver);
		}
	}

	/**
	 * 返回键：隐藏帮助、关闭左菜单或退出
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only a back key down is handled here, and it is consumed except when the exit path
		// returns false. Other events, back key up included, go to super.
		boolean result = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (getIsShowHelp()) {
				hideHelpImg();
			} else {
				if (!mSlidingMenu.getIsOpen()) {
					mSlidingMenu.scrollToStart(); // 关闭左菜单跳转到中间
				} else {
					result = showExit(); // 是否显示动画
				}
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}

		return result;
	}

	/** e动效果退出 */
	private void showEffectAndExit() {
		// The window turns black before the animation, so the area uncovered by the moving view is
		// black.
		getWindow().setBackgroundDrawableResource(R.color.black);
		if (!exiting) {
			exiting = true;
			TVDownAnimation animation = new TVDownAnimation();
			// 将动画监听设置给动画即可
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// 动画开始时回调
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					// 动画重复时回调
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// When the animation ends, the image cache is cleared, "action_exit_app" is
					// broadcast locally and the activity finishes.
					loader.clearMemeryCache(); // 清空缓存，否则爆内存

					// 广播通知退出应用
					Intent intent = new Intent();
					intent.setAction("action_exit_app");
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

					mActivity.finish();
				}
			});

			fullScreen.startAnimation(animation);
		}
	}

	/*
	 * 平移动画
	 */
	public void setImageSlide(View v, int fromXDelta, int toXDelta,
			int fromYDelta, int toYDelta, int duration) {
		// Fill-after keeps the view at the end position after the animation.
		TranslateAnimation animation = new TranslateAnimation(fromXDelta,
				toXDelta, fromYDelta, toYDelta);// 配置动画
		animation.setDuration(duration);// 设置动画持续时间
		animation.setFillAfter(true);
		v.startAnimation(animation);// 开始动画
	}

	class OnLeftClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The collect button maps to no screen, so intent stays null and nothing starts.
			Intent intent = null;
			int id = view.getId();
			if (id == R.id.login) {
				intent = new Intent(mContext, LoginActivity.class);
			} else if (id == R.id.register) { // 注册
				intent = new Intent(mContext, RegisterActivity.class);
			} else if (id == R.id.home_collect) {
				// 收藏无跳转
			} else if (id == R.id.home_search) { // 搜索
				intent = new Intent(mContext, SearchActivity.class);
			} else if (id == R.id.home_setting) { // 设置
				intent = new Intent(mContext, SettingPageActivity.class);
			} else if (id == R.id.login_user_info) { // 个人资料
				intent = new Intent(mContext, PersonCenterActivity.class);
			}

			if (intent != null) {
				// Each opened screen receives the home name as its return title.
				intent.putExtra("k_return_title",
						getString(R.string.home_name)); // 返回首页

				startActivity(intent);
				ActivityAnimation.HomePendingTransitionIn(mActivity);
			}
		}
	}

	/**
	 * 启动消息通知服务
	 */
	private void startNotifyService() {
		PushMsgBo pushMsgBo = new PushMsgBo(mContext);
		// With push enabled, the service start result picks refreshData or initData; with push
		// disabled, onUnRegister is called.
		if (PushUtil.getPushEnabled(mContext)) {
			boolean isServiceRunning = pushMsgBo.startServiceFlag();
			if (isServiceRunning) {
				Log.i("--消息通知服务启动成功--");
				pushMsgBo.refreshData();
			} else {
				pushMsgBo.initData();
			}
		} else {
			pushMsgBo.onUnRegister();
		}
	}
}
