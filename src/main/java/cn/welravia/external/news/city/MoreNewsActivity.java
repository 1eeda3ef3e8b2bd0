/*
 * Shows one news channel as a pull-to-refresh list. It loads a first page when the screen opens
 * and appends more pages when the user scrolls to the bottom. The channel, title, item type and
 * optional banner come from the launching intent. `NewsListCallBack` replaces the list and builds
 * the adapter. `GetMoreCallBack` appends to the same `newsList` and refreshes that adapter.
 * `itemType` picks the big-picture adapter for "2" and the plain adapter for "3" or empty. Tapping
 * an item opens the detail screen with the whole list and the tapped index.
 */
package cn.welravia.external.news.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.external.news.R;
import cn.welravia.external.news.adapter.BigPicListViewAdapter;
import cn.welravia.external.news.adapter.ListViewAdapter;
import cn.welravia.external.news.base.NewsBaseActivity;
import cn.welravia.external.news.bo.NewsBo;
import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.resp.NewsListResp;
import cn.welravia.external.news.util.NewsImageLoader;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 更多新闻列表
 */
public class MoreNewsActivity extends NewsBaseActivity {

	private ImageButton returnBtn = null;
	private TextView title;
	private PullToRefreshListView pullListView;
	private ListView listview;
	/**
	 * Page size sent with both the first-page and load-more requests.
	 */
	private String max = "20";
	private List<NewsList> newsList = new ArrayList<NewsList>();
	private BigPicListViewAdapter newsPicAdapter = null;
	private ListViewAdapter newsAdapter = null;
	private Context context = null;
	/**
	 * Blocks a second load-more request while one is in flight. The scroll listener sets it, and
	 * both paths of `GetMoreCallBack` clear it.
	 */
	private boolean mIsLoadingMore = false;
	private LinearLayout moreLoadingBar = null;
	private ProgressBar loadingBar = null;
	private String titleName;
	private String channelID;
	private String itemType;
	private String bannerUrl;
	private NewsImageLoader loader;
	private NewsBo bo = null;

	/** 更多新闻回调函数 */
	class GetMoreCallBack implements HttpCallBack<NewsListResp> {

		@Override
		public void call(NewsListResp resp) {
			try {
				if (resp.getStatus().equals("0")) {
					// New results are appended, not replaced, so earlier pages stay visible above
					// them.
					newsList.addAll(resp.getList());
					if ("2".equals(itemType)) {
						newsPicAdapter.setData(newsList);
						newsPicAdapter.notifyDataSetChanged();
					} else if ("3".equals(itemType)
							|| StringUtil.isEmpty(itemType)) {
						// Only notifies here. Unlike the picture branch, no new data is handed to
						// the adapter.
						newsAdapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(context, "没有获取到新闻", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Log.e("Exception:" + e);
				Toast.makeText(context, "获取更多新闻失败,请检查网络",
						Toast.LENGTH_SHORT).show();
				moreLoadingBar.setVisibility(View.INVISIBLE);
			}
			// Cleared on success and on failure alike, so the next scroll to the bottom can
			// request again.
			mIsLoadingMore = false;
			moreLoadingBar.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onNetWorkError() {
			mIsLoadingMore = false;
			moreLoadingBar.setVisibility(View.INVISIBLE);
			Toast.makeText(context, "获取更多新闻失败,请检查网络", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void progress(Object... values) {

		}

	}

	/** 新闻回调函数 */
	class NewsListCallBack implements HttpCallBack<NewsListResp> {

		@Override
		public void call(NewsListResp resp) {
			try {
				if (resp.getStatus().equals("0")) {
					// A refresh replaces the whole list with the first page.
					newsList.clear();
					newsList.addAll(resp.getList());
					// 加载banner
					if (!StringUtil.isEmpty(bannerUrl) && listview.getHeaderViewsCount() == 0) {
						ImageView iBanner = new ImageView(mContext);
						iBanner.setScaleType(ImageView.ScaleType.FIT_XY);
						// Only "http:" or "https:" at index 0 counts as absolute; any other path gets
						// imageBase prepended, e.g. "/a.jpg" becomes imageBase + "/a.jpg".
						if (bannerUrl.indexOf("http:") != 0 && bannerUrl.indexOf("https:") != 0) {
							// The field itself is rewritten, so later uses see the full address.
							bannerUrl = NewsReadActivity.imageBase + bannerUrl;
						}
						loader.setDefaultFailImage(R.drawable.news_icity_banner);
						loader.loadUrl(iBanner, bannerUrl);
						listview.addHeaderView(iBanner);
					}
					if ("2".equals(itemType)) {
						newsPicAdapter = new BigPicListViewAdapter(context);
						newsPicAdapter.setData(newsList);
						listview.setAdapter(newsPicAdapter);
					} else if ("3".equals(itemType)
							|| StringUtil.isEmpty(itemType)) {
						newsAdapter = new ListViewAdapter(context);
						newsAdapter.setData(newsList);
						listview.setAdapter(newsAdapter);
					}
				} else {
					Toast.makeText(context, "获取新闻列表失败", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				// Cleanup is repeated here and after the try, so the spinner and pull state end
				// even when parsing fails.
				loadingBar.setVisibility(View.GONE);
				pullListView.onRefreshComplete();
				Log.e("Exception:" + e);
				Toast.makeText(context, "获取新闻列表失败,请检查网络",
						Toast.LENGTH_SHORT).show();
			}
			pullListView.onRefreshComplete();
			loadingBar.setVisibility(View.GONE);
		}

		@Override
		public void onNetWorkError() {
			pullListView.onRefreshComplete();
			loadingBar.setVisibility(View.GONE);
			Toast.makeText(context, "获取新闻列表失败,请检查网络", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void progress(Object... values) {

		}

	}

	/**
	 * 获取更多新闻列表
	 * 
	 * @param callback
	 */
	private void getMore(HttpCallBack<NewsListResp> callback,
			String channelId, String max, String searchType, String topnewsId) {
		bo.getMore(callback, channelId, max, searchType, topnewsId);
	}

	/**
	 * 获取新闻列表
	 * 
	 * @param callback
	 */
	private void getNewsList(HttpCallBack<NewsListResp> callback,String channelId, String max, String searchType, String topnewsId) {
		// Shown before every first-page request and hidden again by `NewsListCallBack`.
		loadingBar.setVisibility(View.VISIBLE);
		bo.getNewsList(callback, channelId, max, searchType, topnewsId);

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.news_more;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		// The application context is used for toasts and adapters. The banner image uses the base
		// class's `mContext` instead.
		context = getApplicationContext();
		title = (TextView) findViewById(R.id.news_title);
		moreLoadingBar = (LinearLayout) findViewById(R.id.news_loading_more);
		returnBtn = (ImageButton) findViewById(R.id.news_return);
		pullListView = (PullToRefreshListView) findViewById(R.id.news_listview);
		listview = pullListView.getRefreshableView();
		listview.setDivider(getResources().getDrawable(R.drawable.news_divider));
		loadingBar = (ProgressBar) findViewById(R.id.loading_progressbar);
	}

	@Override
	protected void initData() {
		loader = new NewsImageLoader(mContext);
		returnBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// 如果bannerUrl不为空，则第一条为轮播图，不做处理，其余为新闻项
				if ((StringUtil.isEmpty(bannerUrl) || position != 0)) {
					Intent iIntent = new Intent(MoreNewsActivity.this,
							NewsDescriptionActivity.class);
					iIntent.putExtra("channelID", channelID);
					iIntent.putExtra("titleName", titleName);
					iIntent.putExtra("newsList", (Serializable) newsList);
					if (!StringUtil.isEmpty(bannerUrl)) {
						// With a banner, list position 0 is the header. Tapping position 3
						// therefore sends index 2 into `newsList`.
						iIntent.putExtra("position", position - 1);
					} else {
						iIntent.putExtra("position", position);
					}
					startActivity(iIntent);
				}
			}

		});
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滑动翻页
				int count = view.getCount();
				// `getCount` includes the banner header. With 20 news items plus a banner, `count`
				// is 21, and the check fires when position 20 is visible at either edge.
				if (count - 1 == view.getFirstVisiblePosition()
						|| count - 1 == view.getLastVisiblePosition()) {
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
							&& mIsLoadingMore == false && !newsList.isEmpty()) {
						moreLoadingBar.setVisibility(View.VISIBLE);
						moreLoadingBar.bringToFront();
						mIsLoadingMore = true;
						// Paging uses the last loaded item's id as `topnewsId`, with `searchType`
						// "2". The first-page load uses "1" and "0" instead.
						String topnewsId = newsList.get(newsList.size() - 1)
								.getResultDetail_id();
						getMore(new GetMoreCallBack(), channelID, max, "2",
								topnewsId);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads the first page with the same arguments as the initial
				// load.
				getNewsList(new NewsListCallBack(), channelID, max, "1", "0");
			}

		});
		//获取传递的值
		titleName = getIntent().getStringExtra("titleName");
		if (titleName != null) {
			title.setText(titleName);
		}
		// Reads the extras the request below depends on. `channelID` is null until this line runs.
		channelID = getIntent().getStringExtra("channel");
		itemType = getIntent().getStringExtra("itemType");
		bannerUrl = getIntent().getStringExtra("bannerUrl");
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must be assigned before `getNewsList`, which calls through `bo`. The request also uses
		// `channelID` and `loadingBar`, so both need to be set by this point.
		bo = NewsBo.getInstance();
		//首次进入时加载新闻
		getNewsList(new NewsListCallBack(), channelID, max, "1", "0");
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

}
