/*
 * Shows a city's news screen: a bar of up to five channel tabs plus a "more" tab, and below it one
 * of several pull-to-refresh lists chosen by the selected channel's UI type and banner. On start
 * it asks NewsBo for the channels of the city and type given in the Intent, fills the tabs from
 * that reply, and then fetches the first channel's news. Each later tab click slides the selection
 * indicator and, when the animation ends, either reuses that tab's cached items or fetches them.
 * The field newsList points at the current tab's list held by NewsListManage, so the HTTP
 * callbacks fill that cache by clearing and appending to newsList. Scrolling to the end pages in
 * more items, pulling reloads the first page, and item clicks open NewsDescriptionActivity with
 * the whole list and an index adjusted for header rows.
 */
package cn.welravia.external.news.city;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.external.news.R;
import cn.welravia.external.news.adapter.BigPicListViewAdapter;
import cn.welravia.external.news.adapter.ListViewAdapter;
import cn.welravia.external.news.adapter.MoreListViewAdapter;
import cn.welravia.external.news.adapter.SlideImageAdapter;
import cn.welravia.external.news.base.NewsBaseActivity;
import cn.welravia.external.news.bo.NewsBo;
import cn.welravia.external.news.bo.SlideImageLayout;
import cn.welravia.external.news.common.Config;
import cn.welravia.external.news.entity.NewsChannelItem;
import cn.welravia.external.news.entity.NewsItemTitleEntity;
import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.resp.NewsItemResp;
import cn.welravia.external.news.resp.NewsListResp;
import cn.welravia.external.news.util.NewsImageLoader;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsReadActivity extends NewsBaseActivity {

	/**
	 * Values of a channel's UI type. "1" puts the first three items in an image slider header over
	 * a big-picture list, "2" uses the big-picture adapter without a slider, and "3" (or an empty
	 * type) uses the plain list adapter. A banner URL adds a banner header for the last two types
	 * only.
	 */
	static final String NEWSBIGPIC = "1";
	static final String NEWSNOBIGPIC = "2";
	static final String NEWSNOPIC = "3";
	/**
	 * Prefix for banner paths that are not absolute; the three banner blocks below apply it.
	 */
	static final String imageBase = Config.GET_IMAGE_ROOT_URL();

	private ImageView bannearImageView;
	private List<NewsList> listBig;
	/**
	 * Text color of unselected tabs, read in initData; the selected tab is drawn white.
	 */
	private int colorGray;
	/**
	 * Menu name from the Intent; shown as the heading and passed on to the detail screen.
	 */
	private String titleName;
	/**
	 * Banner of the current channel. An empty value means no banner header, and then item clicks
	 * need no row offset.
	 */
	private String bannerUrl;
	private ImageView bigCollect;
	private TextView tvSelectedItem = null;
	private ImageButton returnBtn = null;
	private TextView title;
	private PullToRefreshListView bigPullToRefreshListView = null;
	private PullToRefreshListView noBigPullToRefreshListView = null;
	private PullToRefreshListView bannerPicPullToRefreshListView = null;
	private PullToRefreshListView bannerPullToRefreshListView = null;
	private PullToRefreshListView pullToRefreshListView = null;
	private ListView moreListView = null;
	private ViewPager viewPager = null;
	private ListView bigPicListView = null;
	private ListView noBigPicListView = null;
	private ListView bannerPicListView = null;
	private ListView bannerListView = null;
	private ListView listView = null;
	private FrameLayout mFrameLayout = null;
	private RelativeLayout newsChannelBar = null;
	private LinearLayout moreLoadingBar = null;
	private ProgressBar loadingBar = null;
	private TextView titleFirst = null;
	private TextView titleSecond = null;
	private TextView titleThree = null;
	private TextView titleFour = null;
	private TextView titleFive = null;
	private TextView more = null;
	// for 六个栏目
	private List<RelativeLayout> relativeList = new ArrayList<RelativeLayout>();
	private RelativeLayout layout1;
	private RelativeLayout layout2;
	private RelativeLayout layout3;
	private RelativeLayout layout4;
	private RelativeLayout layout5;
	private RelativeLayout layout6;
	// for 六个栏目
	private ArrayList<ImageView> imageList = new ArrayList<ImageView>();
	private ImageView newsNoMore = null;
	private ViewGroup ScrollPage = null;
	private ViewGroup imageCircleView = null;
	/**
	 * One dot per slide, created in initComponents.
	 */
	private ImageView[] imageCircleViews = null;
	/**
	 * Slide currently shown, from 0 to 2. Since the slides are the first three items of newsList,
	 * it is also the newsList index sent when a slide is clicked.
	 */
	private int pageIndex = 0;
	private TextView tvSlideTitle = null;
	private SlideImageAdapter viewPaperAdapter = null;
	private BigPicListViewAdapter bigNewsAdapter = null;
	private ListViewAdapter newsAdapter = null;
	private NewsImageLoader loader;
	private Context context = null;
	/**
	 * Horizontal offset where the previous animation left the selection indicator; each tab click
	 * animates from this value.
	 */
	private int startX = 0;
	/**
	 * View id of the selected tab; starts at tv_title_first, blocks repeated clicks on the same
	 * tab and selects the branches for the "more" tab.
	 */
	private int curChannel;
	private SlideImageLayout slideLayout = null;
	/**
	 * Replaced in initData by the Intent extra.
	 */
	private String cityCode = "3501";
	/**
	 * News type from the Intent, sent with the channel request; when it is null onCreate sends
	 * nothing.
	 */
	private String type = "0";
	private MoreListViewAdapter moreListAdapter;
	/**
	 * Channels from the last successful channel reply, in server order.
	 */
	private List<NewsChannelItem> itemList = new ArrayList<NewsChannelItem>();
	/**
	 * Items of the current tab. After initData this is the same object as NewsListManage's list
	 * for that tab, so clear and addAll in the callbacks also update the cache.
	 */
	private List<NewsList> newsList = new ArrayList<NewsList>();
	private List<TextView> tvList = new ArrayList<TextView>();
	/**
	 * Request type of the current tab; sent with every first-page and paging request.
	 */
	private String channelID = "";
	/**
	 * UI type of the current tab; stays null until the channel reply arrives.
	 */
	private String itemType;
	/**
	 * 最新最多的新闻条数
	 */
	private final String max = "20";
	/**
	 * Set when a paging request starts and cleared in every outcome of GetMoreCallBack, so at most
	 * one paging request runs at a time.
	 */
	private boolean mIsLoadingMore = false;
	protected NewsListManage mNewsListManage = new NewsListManage();
	/**
	 * Channels beyond the fifth, listed under the "more" tab.
	 */
	private List<NewsChannelItem> moreList = new ArrayList<NewsChannelItem>();;
	/**
	 * Set in onCreate only when a news type was passed.
	 */
	private NewsBo bo = null;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void initComponents() {
		// Application context used for toasts, adapters and the views built later in code.
		this.context = getApplicationContext();
		this.title = (TextView) findViewById(R.id.news_title);
		this.titleFirst = (TextView) findViewById(R.id.tv_title_first);
		this.titleSecond = (TextView) findViewById(R.id.tv_title_second);
		this.titleThree = (TextView) findViewById(R.id.tv_title_three);
		this.titleFour = (TextView) findViewById(R.id.tv_title_four);
		this.titleFive = (TextView) findViewById(R.id.tv_title_five);
		this.more = (TextView) findViewById(R.id.tv_more_title);
		this.layout1 = (RelativeLayout) findViewById(R.id.layout1);
		this.layout2 = (RelativeLayout) findViewById(R.id.layout2);
		this.layout3 = (RelativeLayout) findViewById(R.id.layout3);
		this.layout4 = (RelativeLayout) findViewById(R.id.layout4);
		this.layout5 = (RelativeLayout) findViewById(R.id.layout5);
		this.layout6 = (RelativeLayout) findViewById(R.id.layout6);
		// Added in the same order as tvList below, so both lists share indexes.
		relativeList.add(layout1);
		relativeList.add(layout2);
		relativeList.add(layout3);
		relativeList.add(layout4);
		relativeList.add(layout5);
		relativeList.add(layout6);
		this.tvSelectedItem = (TextView) findViewById(R.id.select_item);
		this.newsChannelBar = (RelativeLayout) findViewById(R.id.news_channel_bar);
		this.newsNoMore = (ImageView) findViewById(R.id.news_no_more_img);
		this.moreLoadingBar = (LinearLayout) findViewById(R.id.news_loading_more);
		this.loadingBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		this.bigCollect = (ImageView) findViewById(R.id.news_big_collect);
		// The five channel tabs, then "more" last; NewsItemCallBack writes channel i's title to
		// index i.
		tvList.add(titleFirst);
		tvList.add(titleSecond);
		tvList.add(titleThree);
		tvList.add(titleFour);
		tvList.add(titleFive);
		tvList.add(more);
		mFrameLayout = (FrameLayout) findViewById(R.id.big_layout);
		returnBtn = (ImageButton) findViewById(R.id.news_return);

		bigPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_big_pic_listview);
		noBigPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_no_big_listview);
		bannerPicPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_banner_pic_listview);
		bannerPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_banner_listview);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_listview);

		// Each pull-to-refresh widget wraps the ListView returned by getRefreshableView; all five
		// get the same divider and a transparent cache color hint.
		bigPicListView = bigPullToRefreshListView.getRefreshableView();
		bigPicListView.setDivider(getResources().getDrawable(R.drawable.news_divider));
		bigPicListView.setCacheColorHint(Color.TRANSPARENT);
		noBigPicListView = noBigPullToRefreshListView.getRefreshableView();
		noBigPicListView.setDivider(getResources().getDrawable(R.drawable.news_divider));
		noBigPicListView.setCacheColorHint(Color.TRANSPARENT);
		bannerPicListView = bannerPicPullToRefreshListView.getRefreshableView();
		bannerPicListView.setDivider(getResources().getDrawable(R.drawable.news_divider));
		bannerPicListView.setCacheColorHint(Color.TRANSPARENT);
		bannerListView = bannerPullToRefreshListView.getRefreshableView();
		bannerListView.setDivider(getResources().getDrawable(R.drawable.news_divider));
		bannerListView.setCacheColorHint(Color.TRANSPARENT);
		listView = pullToRefreshListView.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.drawable.news_divider));
		listView.setCacheColorHint(Color.TRANSPARENT);
		moreListView = (ListView) findViewById(R.id.news_more_listview);

		// Rows of moreListView map to moreList by position; MoreNewsActivity receives that
		// channel's request type, title, UI type and banner as extras.
		this.moreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				Intent intent = new Intent(NewsReadActivity.this,MoreNewsActivity.class);
				intent.putExtra("channel", moreList.get(position).getRequestType());
				intent.putExtra("titleName", moreList.get(position).getTitle());
				intent.putExtra("itemType", moreList.get(position).getUiType());
				intent.putExtra("bannerUrl", moreList.get(position).getBanner());
				startActivity(intent);
			}
		});

		// The slider page is inflated without a parent so it can later be added as the header of
		// bigPicListView.
		ScrollPage = (ViewGroup) getLayoutInflater().inflate(
				R.layout.page_topic_news, null);
		this.viewPager = (ViewPager) ScrollPage
				.findViewById(R.id.image_slide_page);

		// Three dots, matching the three slides built by initSwitchPage.
		imageCircleViews = new ImageView[3];
		imageCircleView = (ViewGroup) ScrollPage
				.findViewById(R.id.layout_circle_images);
		// 使用自定义的 linelayout
		slideLayout = new SlideImageLayout(this);
		slideLayout.setCircleImageLayout(3);
		// Each dot is wrapped through slideLayout.getLinearLayout with the arguments 10 and 10 and
		// added to the dot row in order, so dot i belongs to slide i.
		for (int i = 0; i < 3; i++) {
			imageCircleViews[i] = slideLayout.getCircleImageLayout(i);
			imageCircleView.addView(slideLayout.getLinearLayout(
					imageCircleViews[i], 10, 10));
		}

		// Caption under the slider, set when the slider is filled and on each page change.
		tvSlideTitle = (TextView) ScrollPage.findViewById(R.id.tvSlideTitle);
	}

	@Override
	protected void initData() {
		colorGray = getResources().getColor(R.color.dark_gray);
		loader = new NewsImageLoader(mContext);
		loader.setDefaultFailImage(R.drawable.news_big_image_bg);
		// The first tab is selected at start, and its cache list becomes newsList.
		curChannel = R.id.tv_title_first;
		newsList = mNewsListManage.getNewsList(R.id.tv_title_first);

		// All six tabs share one listener class; onClick tells them apart by view id.
		this.titleFirst.setOnClickListener(new TextViewOnClickListener());
		this.titleSecond.setOnClickListener(new TextViewOnClickListener());
		this.titleThree.setOnClickListener(new TextViewOnClickListener());
		this.titleFour.setOnClickListener(new TextViewOnClickListener());
		this.titleFive.setOnClickListener(new TextViewOnClickListener());
		this.more.setOnClickListener(new TextViewOnClickListener());
		this.returnBtn.setOnClickListener(new ButtonOnClickListener());
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, which replaces the default "3501".
		cityCode = intent.getStringExtra("k_icity_citycode");
		// The five lists share listeners for item clicks, scrolling and pull refresh; each
		// listener reads the current tab's fields rather than the list it is attached to.
		this.bigPicListView
				.setOnItemClickListener(new ListViewItemClickListener());
		this.listView.setOnItemClickListener(new ListViewItemClickListener());

		this.bannerListView
				.setOnItemClickListener(new ListViewItemClickListener());
		this.bannerPicListView
				.setOnItemClickListener(new ListViewItemClickListener());
		this.noBigPicListView
				.setOnItemClickListener(new ListViewItemClickListener());

		this.bigPicListView.setOnScrollListener(new ListViewOnScrollListener());
		this.listView.setOnScrollListener(new ListViewOnScrollListener());
		this.bannerListView.setOnScrollListener(new ListViewOnScrollListener());
		this.bannerPicListView
				.setOnScrollListener(new ListViewOnScrollListener());
		this.noBigPicListView
				.setOnScrollListener(new ListViewOnScrollListener());

		pullToRefreshListView
				.setOnRefreshListener(new OnPullRefreshListener());
		noBigPullToRefreshListView
				.setOnRefreshListener(new OnPullRefreshListener());
		bannerPicPullToRefreshListView
				.setOnRefreshListener(new OnPullRefreshListener());
		bannerPullToRefreshListView
				.setOnRefreshListener(new OnPullRefreshListener());
		bigPullToRefreshListView
				.setOnRefreshListener(new OnPullRefreshListener());
		viewPager.setOnPageChangeListener(new ImagePageChangeListener());

		bigCollect.setOnClickListener(new ButtonOnClickListener());

	}

	@Override
	protected void onCreate(Bundle arg0) {

		// The views used below must already be set when super.onCreate returns.
		super.onCreate(arg0);

		// The plain list starts hidden; showData later chooses the visible list.
		pullToRefreshListView.setVisibility(View.GONE);

		Intent intent = getIntent();
		titleName = intent.getStringExtra("k_icity_menuname");
		if (titleName != null) {
			title.setText(titleName);
		}

		type = intent.getStringExtra("k_news_android_url");

		// Without a type, no request is sent and bo stays null.
		if (type == null) {
			Toast.makeText(context, "获取新闻类型失败，请稍后再试", Toast.LENGTH_SHORT).show();
		} else {
			bo = NewsBo.getInstance();
			// Starts the load chain: the channel reply handled in NewsItemCallBack requests the
			// first channel's news.
			getNewsItem(new NewsItemCallBack(), cityCode, type);
		}

	}

	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the images the loader keeps in memory.
		loader.clearMemeryCache();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Both picture UI types use bigNewsAdapter, other types use newsAdapter; a null itemType
		// means no channel reply yet, so nothing is redrawn.
		if (itemType != null) {
			if (itemType.equals(NEWSBIGPIC) || itemType.equals(NEWSNOBIGPIC)) {
				if (bigNewsAdapter != null) {
					bigNewsAdapter.notifyDataSetChanged();
				}
			} else {
				if (newsAdapter != null) {
					newsAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 新闻列表回调
	 */
	class NewsListCallBack implements HttpCallBack<NewsListResp> {
		/**
		 * Handles a channel's first page, for the first load, for pull refresh and for a tab
		 * opened with an empty cache. Status "0" counts as success: newsList is emptied and
		 * refilled from the reply, the views for itemType are rebuilt, and showData makes the
		 * matching list visible. An exception inside, for example from a null field of the reply,
		 * is caught; refresh ends on two lists and a network toast is shown.
		 */
		@Override
		public void call(NewsListResp resp) {
			List<NewsList> localList;
			try {
				if (resp.getStatus().equals("0")) {
					newsList.clear();
					localList = resp.getList();
					// An empty reply leaves newsList empty, so the next visit to this tab fetches
					// again.
					if (localList.size() == 0) {
						Toast.makeText(context, "获取新闻失败", Toast.LENGTH_SHORT)
								.show();
						endLoading();
						return;
					}
					// On the "more" tab the reply is dropped after newsList was cleared, because
					// that tab lists channels, not news.
					if (curChannel == R.id.tv_more_title) {
						return;
					}
					if (itemType.equals(NEWSBIGPIC)) {

						// The slider needs more than three items: with 20 items, indexes 0 to 2
						// become slides and indexes 3 to 19 become rows.
						if (localList.size() > 3) {
							ScrollPage.setVisibility(View.VISIBLE);
							newsList.addAll(localList);
							// 获取滚动页的三条数据给 listBig
							listBig = localList.subList(0, 3);
							tvSlideTitle.setText(listBig.get(pageIndex)
									.getTitle());
							imageList.clear();
							imageList.addAll(initSwitchPage(context, listBig,
									channelID));
							// 初始化 滚动栏
							viewPaperAdapter = new SlideImageAdapter(imageList);
							viewPager.setAdapter(viewPaperAdapter);
							viewPaperAdapter.notifyDataSetChanged();
							viewPager.setCurrentItem(0);

							// The header is added only once; a refresh replaces the adapter but
							// keeps the header.
							if (bigPicListView.getHeaderViewsCount() == 0) {
								bigPicListView.addHeaderView(ScrollPage);
							}
							bigNewsAdapter = new BigPicListViewAdapter(context);
							// The adapter gets a view of newsList from index 3 so the slide items
							// are not repeated as rows.
							bigNewsAdapter.setData(newsList.subList(3,
									newsList.size()));
							bigPicListView.setAdapter(bigNewsAdapter);
						}
						bigPullToRefreshListView.onRefreshComplete();
					} else if (itemType.equals(NEWSNOPIC)
							|| StringUtil.isEmpty(itemType)) {
						// For the plain type every item is a row.
						newsList.addAll(localList);
						newsAdapter = new ListViewAdapter(context);
						newsAdapter.setData(newsList);
						// With a banner, a single image view is created, reused as the header of
						// bannerListView, and the list with that header is used; otherwise the
						// plain listView is used.
						if (!StringUtil.isEmpty(bannerUrl)) {
							if (bannearImageView == null) {
								bannearImageView = new ImageView(context);
								bannearImageView
										.setScaleType(ScaleType.FIT_XY);
							}
							// Any banner path that does not start with "http:" or "https:" is taken as
							// relative to the image root and prefixed. The field itself is
							// overwritten, so a later pass sees the full URL and does not prefix
							// it again.
							if (bannerUrl.indexOf("http:") != 0 && bannerUrl.indexOf("https:") != 0) {
								bannerUrl = imageBase + bannerUrl;
							}
							// The loader's fail image is shared state, so each load sets the image
							// it needs just before loading.
							loader.setDefaultFailImage(R.drawable.news_icity_banner);
							loader.loadUrl(bannearImageView, bannerUrl);
							if (bannerListView.getHeaderViewsCount() == 0) {
								bannerListView.addHeaderView(bannearImageView);
							}
							bannerListView.setAdapter(newsAdapter);
							bannerPullToRefreshListView.onRefreshComplete();
						} else {
							listView.setAdapter(newsAdapter);
							pullToRefreshListView.onRefreshComplete();
						}
					} else if (itemType.equals(NEWSNOBIGPIC)) {
						// Type "2": every item is a big-picture row, with a banner header when a
						// banner exists.
						newsList.addAll(localList);
						bigNewsAdapter = new BigPicListViewAdapter(context);
						bigNewsAdapter.setData(newsList);
						if (!StringUtil.isEmpty(bannerUrl)) {
							if (bannearImageView == null) {
								bannearImageView = new ImageView(context);
								bannearImageView
										.setScaleType(ScaleType.FIT_XY);
							}
							// Same prefixing as in the branch above.
							if (bannerUrl.indexOf("http:") != 0 && bannerUrl.indexOf("https:") != 0) {
								bannerUrl = imageBase + bannerUrl;
							}
							loader.setDefaultFailImage(R.drawable.news_icity_banner);
							loader.loadUrl(bannearImageView, bannerUrl);
							if (bannerPicListView.getHeaderViewsCount() == 0) {
								bannerPicListView
										.addHeaderView(bannearImageView);
							}
							bannerPicListView.setAdapter(bigNewsAdapter);
							bannerPicPullToRefreshListView
									.onRefreshComplete();
						} else {
							noBigPicListView.setAdapter(bigNewsAdapter);
							noBigPullToRefreshListView.onRefreshComplete();
						}
					}
					// Called after the adapter is set, so the list made visible already holds the
					// new data.
					showData(curChannel);
				} else {
					// A status other than "0" ends the refresh of only these two lists.
					bigPullToRefreshListView.onRefreshComplete();
					pullToRefreshListView.onRefreshComplete();
					Toast.makeText(context, "获取新闻列表失败", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				loadingBar.setVisibility(View.GONE);
				bigCollect.setVisibility(View.VISIBLE);
				bigPullToRefreshListView.onRefreshComplete();
				pullToRefreshListView.onRefreshComplete();
				Log.e("Exception:" + e);
				Toast.makeText(context, "获取新闻列表失败,请检查网络", Toast.LENGTH_SHORT)
				.show();
			}
			// Runs after success and after a caught exception, but not after the early returns
			// above.
			loadingBar.setVisibility(View.GONE);
			bigCollect.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onNetWorkError() {
			endLoading();
			Toast.makeText(context, "获取新闻列表失败,请检查网络", Toast.LENGTH_SHORT).show();
		}

		/** Hides the loading bar and ends the pull refresh of every tab's list. */
		private void endLoading() {
			loadingBar.setVisibility(View.GONE);
			bigCollect.setVisibility(View.VISIBLE);
			bigPullToRefreshListView.onRefreshComplete();
			noBigPullToRefreshListView.onRefreshComplete();
			bannerPicPullToRefreshListView.onRefreshComplete();
			bannerPullToRefreshListView.onRefreshComplete();
			pullToRefreshListView.onRefreshComplete();
		}
		
		@Override
		public void progress(Object... args) {
			
		}
	}

	/**
	 * 获取更多新闻回调
	 */
	class GetMoreCallBack implements HttpCallBack<NewsListResp> {
		/**
		 * Appends the next page to newsList. A reply counts only if isSuccess is true and its list
		 * is non-empty; otherwise a toast is shown. Every path clears the paging flag and hides
		 * the footer bar, so reaching the end again can start a new request.
		 */
		@Override
		public void call(NewsListResp resp) {
			List<NewsList> localList;
			try {
				if (resp.isSuccess() && resp.getList() != null
						&& resp.getList().size() != 0) {
					localList = resp.getList();
					// The page is appended to the current tab's cache list, so paged items stay
					// when the tab is visited again.
					newsList.addAll(localList);
					// On the "more" tab only the paging state is reset.
					if (curChannel == R.id.tv_more_title) {
						mIsLoadingMore = false;
						moreLoadingBar.setVisibility(View.INVISIBLE);
						return;
					}
					if (itemType.equals(NEWSBIGPIC)) {
						// Taken again after addAll, because a subList view cannot be used after
						// its backing list changes size; adapter index i shows newsList index i+3.
						bigNewsAdapter.setData(newsList.subList(3,
								newsList.size()));
						bigNewsAdapter.notifyDataSetChanged();
					} else if (itemType.equals(NEWSNOPIC)
							|| StringUtil.isEmpty(itemType)) {
						newsAdapter.setData(newsList);
						newsAdapter.notifyDataSetChanged();
					} else if (itemType.equals(NEWSNOBIGPIC)) {
						bigNewsAdapter.setData(newsList);
						bigNewsAdapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(context, "没有获取到更多新闻！！", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				Log.e("Exception:" + e);
				Toast.makeText(context, "获取更多新闻失败,请检查网络", Toast.LENGTH_SHORT)
						.show();
				moreLoadingBar.setVisibility(View.INVISIBLE);
			}
			mIsLoadingMore = false;
			moreLoadingBar.setVisibility(View.INVISIBLE);
		}
		
		@Override
		public void onNetWorkError() {
			// The paging flag is cleared here too, so a network error does not block later paging.
			mIsLoadingMore = false;
			moreLoadingBar.setVisibility(View.INVISIBLE);
			Toast.makeText(context, "获取更多新闻失败,请检查网络", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void progress(Object... args) {
			
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	private class ImagePageChangeListener implements
			android.support.v4.view.ViewPager.OnPageChangeListener {
		/**
		 * Read once when the listener is built: screen width and 180 dp in pixels, the size
		 * requested for slide images, the same as in initSwitchPage.
		 */
		private int width = AppHelper.getScreenWidth(context);
		private int height = CommonUtils.convertDipToPx(context, 180);

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Wraps the page into range 0 to size-1; with three slides, page 4 gives index 1.
			if (arg0 >= listBig.size()) {
				arg0 = arg0 % listBig.size();
			}
			pageIndex = arg0;
			tvSlideTitle.setText(listBig.get(pageIndex).getTitle());
			// The selected dot gets the selected image and every other dot the empty one.
			for (int i = 0; i < imageCircleViews.length; i++) {
				imageCircleViews[pageIndex]
						.setBackgroundResource(R.drawable.news_dot_selected);
				if (pageIndex != i) {
					imageCircleViews[i]
							.setBackgroundResource(R.drawable.news_dot_none);
				}
			}
			// initSwitchPage loads only slide 0, so other slides load when they are first
			// selected. bigImgUrl is preferred, then imageUrl; if both are empty, the placeholder
			// background stays.
			if (!listBig.get(pageIndex).getBigImgUrl().equals("")) {
				loader.setDefaultFailImage(R.drawable.news_big_image_bg);
				loader.loadUrl(imageList.get(pageIndex),
						listBig.get(pageIndex).getBigImgUrl(), width, height);
			} else if (!listBig.get(pageIndex).getImageUrl().equals("")) {
				loader.setDefaultFailImage(R.drawable.news_big_image_bg);
				loader.loadUrl(imageList.get(pageIndex),
						listBig.get(pageIndex).getImageUrl(), width, height);
			}
			viewPaperAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 获取新闻频道列表回调
	 */
	class NewsItemCallBack implements HttpCallBack<NewsItemResp> {
		/**
		 * Fills the tab bar from the channel reply and then requests the first channel's news. Any
		 * exception hides the channel bar and shows a toast.
		 */
		@Override
		public void call(NewsItemResp resp) {
			try {
				if (resp.isSuccess() && resp.getList() != null) {
					itemList.clear();
					itemList.addAll(resp.getList());
					// Sets the indicator width. More than five channels gives six slots, five tabs
					// plus "more"; otherwise one slot per channel. Example: a 1080 px screen with
					// 4 channels gives 270 px.
					if (resp.getList().size() > 5) {
						tvSelectedItem.setWidth(AppHelper
								.getScreenWidth(mContext) / 6);
					} else if (resp.getList().size() != 0) {
						tvSelectedItem.setWidth(AppHelper
								.getScreenWidth(mContext)
								/ resp.getList().size());
					}
					for (int i = 0; i < resp.getList().size(); i++) {
						// With a single channel the tab bar is hidden.
						if (resp.getList().size() == 1) {
							newsChannelBar.setVisibility(View.GONE);
						}
						// Channels 0 to 4 become tabs, and each tab's tag holds the request type,
						// the UI type (null turned into "") and the banner. From the sixth channel
						// on, channels go to moreList and the "more" tab gets its label.
						if (i >= 5) {
							moreList.add(itemList.get(i));
							more.setText("更多");
						} else {
							tvList.get(i).setText(itemList.get(i).getTitle());

							NewsItemTitleEntity titleEntity = new NewsItemTitleEntity();
							titleEntity.setRequestType(itemList.get(i)
									.getRequestType());
							titleEntity.setItemType(itemList.get(i).getUiType() == null ? "" : itemList.get(i).getUiType());
							titleEntity.setBannerUrl(itemList.get(i)
									.getBanner());
							tvList.get(i).setTag(titleEntity);
						}
					}
					// A tab with empty text hides its own container and also the "more" container
					// at index 5. Example: when only tabs 0 to 2 have text, containers 3, 4 and 5
					// are hidden.
					for (int i = 0; i < tvList.size(); i++) {
						if (StringUtil.isEmpty(tvList.get(i).getText()
								.toString())) {
							relativeList.get(i).setVisibility(View.GONE);
							relativeList.get(5).setVisibility(View.GONE);
						}

					}
					tvSelectedItem.setVisibility(View.VISIBLE);
					// The first tab becomes the current channel: its tag sets channelID, itemType
					// and bannerUrl, which NewsListCallBack and showData read.
					channelID = ((NewsItemTitleEntity) tvList.get(0).getTag())
							.getRequestType().toString();
					itemType = ((NewsItemTitleEntity) tvList.get(0).getTag()).getItemType().toString();
					bannerUrl = ((NewsItemTitleEntity) tvList.get(0).getTag()).getBannerUrl();
					titleFirst.setTextColor(Color.WHITE);
					loadingBar.setVisibility(View.GONE);
					bigCollect.setVisibility(View.VISIBLE);
					// First page: limit "20", operation "1" and cursor "0", the same arguments as
					// pull refresh.
					getNewsList(new NewsListCallBack(), channelID, max, "1", "0");
				} else {
					loadingBar.setVisibility(View.GONE);
					bigCollect.setVisibility(View.VISIBLE);
					Toast.makeText(context, "获取新闻频道失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Log.e("Exception:" + e);
				newsChannelBar.setVisibility(View.GONE);
				loadingBar.setVisibility(View.GONE);
				bigCollect.setVisibility(View.VISIBLE);
				Toast.makeText(context, "获取新闻频道失败,请检查网络", Toast.LENGTH_SHORT)
						.show();
			}
		}

		@Override
		public void onNetWorkError() {
			loadingBar.setVisibility(View.GONE);
			bigCollect.setVisibility(View.VISIBLE);
			Toast.makeText(context, "获取新闻频道失败,请检查网络", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void progress(Object... args) {
			
		}
	}

	class TextViewOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Clicks on the tab that is already selected do nothing.
			int id = v.getId();
			if (curChannel != id) {
				// The clicked tab's width is used for every slot, so tab n (counting from 0) sits
				// at n × width. Example: with width 180, going from the second tab (startX 180) to
				// the fourth animates from 180 to 540, and startX becomes 540.
				final int width = v.getWidth();
				// For channel tabs, the tag replaces channelID, itemType and bannerUrl. The "more"
				// tab keeps the previous values.
				if (id == R.id.tv_title_first) {
					curChannel = R.id.tv_title_first;
					channelID = ((NewsItemTitleEntity) v.getTag())
							.getRequestType().toString();
					itemType = ((NewsItemTitleEntity) v.getTag()).getItemType()
							.toString();
					bannerUrl = ((NewsItemTitleEntity) v.getTag()).getBannerUrl().toString();
					setImageSlide(tvSelectedItem, startX, 0, 0, 0, id);
					startX = 0;
				} else if (id == R.id.tv_title_second) {
					curChannel = R.id.tv_title_second;
					channelID = ((NewsItemTitleEntity) v.getTag())
							.getRequestType().toString();
					itemType = ((NewsItemTitleEntity) v.getTag()).getItemType()
							.toString();
					bannerUrl = ((NewsItemTitleEntity) v.getTag()).getBannerUrl().toString();
					setImageSlide(tvSelectedItem, startX, width, 0, 0, id);
					startX = width;
				} else if (id == R.id.tv_title_three) {
					curChannel = R.id.tv_title_three;
					channelID = ((NewsItemTitleEntity) v.getTag())
							.getRequestType().toString();
					itemType = ((NewsItemTitleEntity) v.getTag()).getItemType()
							.toString();
					bannerUrl = ((NewsItemTitleEntity) v.getTag()).getBannerUrl().toString();
					setImageSlide(tvSelectedItem, startX, width * 2, 0, 0, id);
					startX = width * 2;
				} else if (id == R.id.tv_title_four) {
					curChannel = R.id.tv_title_four;
					channelID = ((NewsItemTitleEntity) v.getTag())
							.getRequestType().toString();
					itemType = ((NewsItemTitleEntity) v.getTag()).getItemType()
							.toString();
					bannerUrl = ((NewsItemTitleEntity) v.getTag()).getBannerUrl().toString();
					setImageSlide(tvSelectedItem, startX, width * 3, 0, 0, id);
					startX = width * 3;
				} else if (id == R.id.tv_title_five) {
					curChannel = R.id.tv_title_five;
					channelID = ((NewsItemTitleEntity) v.getTag())
							.getRequestType().toString();
					itemType = ((NewsItemTitleEntity) v.getTag()).getItemType()
							.toString();
					bannerUrl = ((NewsItemTitleEntity) v.getTag()).getBannerUrl().toString();
					setImageSlide(tvSelectedItem, startX, width * 4, 0, 0, id);
					startX = width * 4;
				} else if (id == R.id.tv_more_title) {
					curChannel = R.id.tv_more_title;
					setImageSlide(tvSelectedItem, startX, width * 5, 0, 0, id);
					startX = width * 5;
				}
				// Switches the visible list now; the cache swap and any fetch happen when the
				// indicator animation ends.
				showData(id);
				mFrameLayout.requestLayout();
			}
		}
	}

	/**
	 * 头部按钮点击事件
	 */
	class ButtonOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The back button closes the screen, and the collect button opens NewsCollectActivity.
			if (id == R.id.news_return) {
				finish();
			} else if (id == R.id.news_big_collect) {
				Intent newsIntent = new Intent(mContext, NewsCollectActivity.class);
				startActivity(newsIntent);
			}
		}
	}

	/**
	 * 滚动栏设置
	 */
	private ArrayList<ImageView> initSwitchPage(Context context,
			List<NewsList> listBig, final String channelID) {
		// Builds the three slide views for listBig, which needs at least three items. Only slide 0
		// gets its image here; onPageSelected loads the others.
		ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
		ImageView imageView;
		int width = AppHelper.getScreenWidth(mContext);
		int height = CommonUtils.convertDipToPx(mContext, 180);
		for (int i = 0; i < 3; i++) {
			imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.news_big_image_bg);
			imageView.setScaleType(ScaleType.FIT_XY);
			if (i == 0) {
				if (!listBig.get(i).getBigImgUrl().equals("")) {
					loader.setDefaultFailImage(R.drawable.news_big_image_bg);
					loader.loadUrl(imageView, listBig.get(i).getBigImgUrl(),
							width, height);
				} else if (!listBig.get(i).getImageUrl().equals("")) {
					loader.setDefaultFailImage(R.drawable.news_big_image_bg);
					loader.loadUrl(imageView, listBig.get(i).getImageUrl(),
							width, height);
				}
			}
			imageViews.add(imageView);
			// The click reads newsList and pageIndex at click time, so the detail screen opens at
			// the slide shown, which has the same index in newsList.
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listBig == null || listBig.size() == 0) {
						return;
					}
					Intent intent = new Intent(NewsReadActivity.this,
							NewsDescriptionActivity.class);
					intent.putExtra("newsList", (Serializable) newsList);
					intent.putExtra("position", pageIndex);
					intent.putExtra("channelID", channelID);
					intent.putExtra("titleName", titleName);
					startActivity(intent);
				}
			});
		}
		return imageViews;
	}

	/**
	 * 动画设置
	 */
	public void setImageSlide(final View tvSelectedItem, int fromX, int toX,
			int fromY, int toY, final int id) {
		// Slides the indicator from fromX to toX. Animation start recolors the tabs, and animation
		// end points newsList at the chosen tab's cache and fills that tab's views.
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				changeColor(id);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// For the "more" id this is mMoreTitleList, which no callback fills.
				newsList = mNewsListManage.getNewsList(id);
				// An empty cache triggers a first-page request that NewsListCallBack completes. A
				// filled cache rebuilds the views without a request, using the same steps as
				// NewsListCallBack without the clear and addAll.
				if (newsList.size() == 0 && curChannel != R.id.tv_more_title) {
					getNewsList(new NewsListCallBack(), channelID, max, "1", "0");
				} else if (curChannel == R.id.tv_more_title) {
					loadingBar.setVisibility(View.GONE);
					bigCollect.setVisibility(View.VISIBLE);
				} else if (itemType.equals(NEWSBIGPIC)) {
					// As in NewsListCallBack, more than three cached items are needed for the
					// slider; the list rows start at index 3.
					if (newsList.size() > 3) {
						listBig = newsList.subList(0, 3);
						tvSlideTitle.setText(listBig.get(pageIndex).getTitle());
						imageList.clear();
						imageList.addAll(initSwitchPage(context, listBig,
								channelID));
						viewPaperAdapter = new SlideImageAdapter(imageList);
						viewPager.setAdapter(viewPaperAdapter);
						viewPaperAdapter.notifyDataSetChanged();
						viewPager.setCurrentItem(0);
						if (bigPicListView.getHeaderViewsCount() == 0) {
							bigPicListView.addHeaderView(ScrollPage);
						}
						bigNewsAdapter = new BigPicListViewAdapter(context);
						bigNewsAdapter.setData(newsList.subList(3,
								newsList.size()));
						bigPicListView.setAdapter(bigNewsAdapter);
					}
					bigPullToRefreshListView.onRefreshComplete();
				} else if (itemType.equals(NEWSNOPIC)
						|| StringUtil.isEmpty(itemType)) {
					newsAdapter = new ListViewAdapter(context);
					newsAdapter.setData(newsList);
					if (!StringUtil.isEmpty(bannerUrl)) {
	                    if (bannearImageView == null) {
	                        bannearImageView = new ImageView(context);
	                        bannearImageView.setScaleType(ScaleType.FIT_XY);
	                    }
	                    // Same banner prefixing as in NewsListCallBack.
	                    if (bannerUrl.indexOf("http:") != 0 && bannerUrl.indexOf("https:") != 0) {
	                        bannerUrl = imageBase + bannerUrl;
	                    }
	                    loader.setDefaultFailImage(R.drawable.news_icity_banner);
	                    loader.loadUrl(bannearImageView, bannerUrl);
	                    if (bannerListView.getHeaderViewsCount() == 0) {
	                        bannerListView.addHeaderView(bannearImageView);
	                    }
	                    bannerListView.setAdapter(newsAdapter);
	                    bannerPullToRefreshListView.onRefreshComplete();
	                } else {
	                    listView.setAdapter(newsAdapter);
	                    pullToRefreshListView.onRefreshComplete();
	                }
				} else if (itemType.equals(NEWSNOBIGPIC)) {
					bigNewsAdapter = new BigPicListViewAdapter(context);
					bigNewsAdapter.setData(newsList);
					if (!StringUtil.isEmpty(bannerUrl)) {
                        if (bannearImageView == null) {
                            bannearImageView = new ImageView(context);
                            bannearImageView.setScaleType(ScaleType.FIT_XY);
                        }
                        if (bannerUrl.indexOf("http:") != 0 && bannerUrl.indexOf("https:") != 0) {
                            bannerUrl = imageBase + bannerUrl;
                        }
                        loader.setDefaultFailImage(R.drawable.news_icity_banner);
                        loader.loadUrl(bannearImageView, bannerUrl);
                        if (bannerPicListView.getHeaderViewsCount() == 0) {
                            bannerPicListView.addHeaderView(bannearImageView);
                        }
                        bannerPicListView.setAdapter(bigNewsAdapter);
                        bannerPicPullToRefreshListView.onRefreshComplete();
                    } else {
                        noBigPicListView.setAdapter(bigNewsAdapter);
                        noBigPullToRefreshListView.onRefreshComplete();
                    }
				}

			}
		});
		// 300 ms long; fillAfter leaves the indicator at toX after the end, and startX holds that
		// value for the next click.
		animation.setDuration(300);
		animation.setFillAfter(true);
		tvSelectedItem.startAnimation(animation);
	}

	/**
	 * The tab with the given id turns white and the others turn colorGray; "more" also turns gray
	 * whenever one of the five does not match. For the "more" id, all five turn gray and "more"
	 * turns white.
	 */
	private void changeColor(int id) {
		for (int i = 0; i < 5; i++) {
			if (tvList.get(i).getId() == id) {
				tvList.get(i).setTextColor(Color.WHITE);
			} else {
				tvList.get(i).setTextColor(colorGray);
				more.setTextColor(colorGray);
			}
		}
		if (id == R.id.tv_more_title) {
			for (int i = 0; i < 5; i++) {
				tvList.get(i).setTextColor(colorGray);
			}
			more.setTextColor(Color.WHITE);
		}
	}

	/**
	 * 加载更多回调
	 */
	class ListViewOnScrollListener implements OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Drops from the loader's memory cache the images of the row five above and the row
			// five below the visible window. Example: first visible 10 with 6 visible evicts
			// indexes 5 and 21.
			int aboveIndex = firstVisibleItem - 5;
			int belowIndex = firstVisibleItem + visibleItemCount + 5;
			if (aboveIndex >= 0) {
				String imageUrl = newsList.get(aboveIndex).getImageUrl();
				loader.clearMemeryCacheByKey(imageUrl);
			}
			if (belowIndex < newsList.size()) {
				String imageUrl = newsList.get(belowIndex).getImageUrl();
				loader.clearMemeryCacheByKey(imageUrl);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			try {
				// Paging runs only on news tabs, not on the "more" channel list.
				if (curChannel != R.id.tv_more_title) {
					int lastItemIndex = view.getCount() - 1;
					// The last row counts as reached when it is the first or the last visible
					// position.
					if (lastItemIndex == view.getFirstVisiblePosition()
							|| lastItemIndex == view.getLastVisiblePosition()) {
						// A request starts only when scrolling has stopped, no paging request is
						// pending, and some items are loaded.
						if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE)
								&& !mIsLoadingMore && !newsList.isEmpty()) {
							moreLoadingBar.setVisibility(View.VISIBLE);
							moreLoadingBar.bringToFront();
							mIsLoadingMore = true;
							// The last item's resultDetail_id is the paging cursor, sent with
							// operation "2" and limit "20".
							String resultDetail_id = newsList.get(
									newsList.size() - 1).getResultDetail_id();
							getMore(new GetMoreCallBack(), channelID, max, "2",
									resultDetail_id);
						}
					}
				}
			} catch (Exception e) {
				Toast.makeText(mContext, "加载更多失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 新闻列表项点击
	 */
	class ListViewItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			try {
				// With a banner, position 0 is the banner header and opens nothing.
				if (!StringUtil.isEmpty(bannerUrl) && position == 0) {
					return;
				}
				Intent intent = new Intent(NewsReadActivity.this,
						NewsDescriptionActivity.class);
				intent.putExtra("channelID", channelID);
				intent.putExtra("titleName", titleName);
				intent.putExtra("newsList", (Serializable) newsList);
				// Maps the row position to a newsList index. With the slider header at position 0
				// and rows starting at item 3, position 1 maps to index 3. With a banner header,
				// position 1 maps to index 0.
				if (itemType.equals(NEWSBIGPIC)) {
					intent.putExtra("position", position + 2);
				} else if (!StringUtil.isEmpty(bannerUrl)) {
					intent.putExtra("position", position - 1);
				} else {
					intent.putExtra("position", position);
				}
				startActivity(intent);
			} catch (Exception e) {
				Log.e("Exception: " + e);
			}
		}
	}

	/**
	 * 下拉列表监听
	 */
	class OnPullRefreshListener implements
			PullToRefreshBase.OnRefreshListener {
		@Override
		public void onRefresh() {
			// Reloads the first page of the current channel; NewsListCallBack clears and refills
			// newsList.
			getNewsList(new NewsListCallBack(), channelID, max, "1", "0");
		}
	}

	/**
	 * 新闻栏目管理
	 */
	class NewsListManage {
		/**
		 * One list per tab, kept for the activity's lifetime, so a tab keeps its items until it is
		 * refreshed. getNewsList returns null for any other id.
		 */
		protected List<NewsList> mFirstTileList = new ArrayList<NewsList>();
		protected List<NewsList> mSecondTitleList = new ArrayList<NewsList>();
		protected List<NewsList> mThreeTitleList = new ArrayList<NewsList>();
		protected List<NewsList> mFourTitleList = new ArrayList<NewsList>();
		protected List<NewsList> mFiveTitleList = new ArrayList<NewsList>();
		protected List<NewsList> mMoreTitleList = new ArrayList<NewsList>();

		public List<NewsList> getNewsList(int id) {
			List<NewsList> newsList = null;
			if (id == R.id.tv_title_first) {
				newsList = mFirstTileList;
			} else if (id == R.id.tv_title_second) {
				newsList = mSecondTitleList;
			} else if (id == R.id.tv_title_three) {
				newsList = mThreeTitleList;
			} else if (id == R.id.tv_title_four) {
				newsList = mFourTitleList;
			} else if (id == R.id.tv_title_five) {
				newsList = mFiveTitleList;
			} else if (id == R.id.tv_more_title) {
				newsList = mMoreTitleList;
			}
			return newsList;
		}
	}

	/**
	 * Makes one list container visible and hides the others. The choice depends on the tab id,
	 * itemType and bannerUrl: "more" shows moreListView, "1" the slider list, "2" the
	 * banner-picture or no-banner big list, "3" or empty the banner or plain list. Any other
	 * itemType leaves visibility unchanged.
	 */
	private void showData(int settingID) {
		if (settingID == R.id.tv_more_title) {
			newsNoMore.setVisibility(View.GONE);
			pullToRefreshListView.setVisibility(View.GONE);
			bigPullToRefreshListView.setVisibility(View.GONE);
			noBigPullToRefreshListView.setVisibility(View.GONE);
			bannerPullToRefreshListView.setVisibility(View.GONE);
			bannerPicPullToRefreshListView.setVisibility(View.GONE);
			moreListAdapter = new MoreListViewAdapter(context, moreList);
			moreListView.setAdapter(moreListAdapter);
			moreListView.bringToFront();
			moreListView.setVisibility(View.VISIBLE);
			// An empty "more" list shows the placeholder image on top.
			if (moreList.size() == 0) {
				newsNoMore.bringToFront();
				newsNoMore.setVisibility(View.VISIBLE);
			}
		} else if (itemType.equals(NEWSBIGPIC)) {
			newsNoMore.setVisibility(View.GONE);
			moreListView.setVisibility(View.GONE);
			pullToRefreshListView.setVisibility(View.GONE);
			noBigPullToRefreshListView.setVisibility(View.GONE);
			bannerPullToRefreshListView.setVisibility(View.GONE);
			bannerPicPullToRefreshListView.setVisibility(View.GONE);
			bigPullToRefreshListView.bringToFront();
			bigPullToRefreshListView.setVisibility(View.VISIBLE);
		} else if (itemType.equals(NEWSNOBIGPIC)) {
			if (!StringUtil.isEmpty(bannerUrl)) {
				newsNoMore.setVisibility(View.GONE);
				moreListView.setVisibility(View.GONE);
				pullToRefreshListView.setVisibility(View.GONE);
				bigPullToRefreshListView.setVisibility(View.GONE);
				noBigPullToRefreshListView.setVisibility(View.GONE);
				bannerPullToRefreshListView.setVisibility(View.GONE);
				bannerPicPullToRefreshListView.bringToFront();
				bannerPicPullToRefreshListView.setVisibility(View.VISIBLE);
			} else {
				newsNoMore.setVisibility(View.GONE);
				moreListView.setVisibility(View.GONE);
				pullToRefreshListView.setVisibility(View.GONE);
				bigPullToRefreshListView.setVisibility(View.GONE);
				bannerPicPullToRefreshListView.setVisibility(View.GONE);
				bannerPullToRefreshListView.setVisibility(View.GONE);
				noBigPullToRefreshListView.bringToFront();
				noBigPullToRefreshListView.setVisibility(View.VISIBLE);
			}
		} else if (itemType.equals(NEWSNOPIC) || StringUtil.isEmpty(itemType)) {
			if (!StringUtil.isEmpty(bannerUrl)) {
				newsNoMore.setVisibility(View.GONE);
				moreListView.setVisibility(View.GONE);
				pullToRefreshListView.setVisibility(View.GONE);
				bigPullToRefreshListView.setVisibility(View.GONE);
				noBigPullToRefreshListView.setVisibility(View.GONE);
				bannerPicPullToRefreshListView.setVisibility(View.GONE);
				bannerPullToRefreshListView.bringToFront();
				bannerPullToRefreshListView.setVisibility(View.VISIBLE);
			} else {
				newsNoMore.setVisibility(View.GONE);
				moreListView.setVisibility(View.GONE);
				noBigPullToRefreshListView.setVisibility(View.GONE);
				bigPullToRefreshListView.setVisibility(View.GONE);
				bannerPicPullToRefreshListView.setVisibility(View.GONE);
				bannerPullToRefreshListView.setVisibility(View.GONE);
				pullToRefreshListView.bringToFront();
				pullToRefreshListView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void getNewsItem(HttpCallBack<NewsItemResp> callBack,
			String cityCode, String channel) {
		// Shows the loading bar and hides the collect button; each callback reverses both.
		loadingBar.setVisibility(View.VISIBLE);
		bigCollect.setVisibility(View.GONE);
		bo.getNewsItem(callBack,cityCode, channel);
	}

	private void getNewsList(HttpCallBack<NewsListResp> callBack,
			String channelType, String limit, String optType,
			String resultDetail_id) {
		loadingBar.setVisibility(View.VISIBLE);
		bigCollect.setVisibility(View.GONE);
		bo.getNewsList(callBack, channelType, limit, optType, resultDetail_id);
	}

	void getMore(HttpCallBack<NewsListResp> callBack, 
			String channelID, String limit, String optType,
			String resultDetail_id) {
		// Leaves the main loading bar untouched; the scroll listener has already shown the footer
		// bar.
		bo.getMore(callBack, channelID, limit, optType, resultDetail_id);
	}

	@Override
	protected int getMainContentViewId() {
		// Layout that holds every view looked up in initComponents.
		return R.layout.news_list;
	}

}
