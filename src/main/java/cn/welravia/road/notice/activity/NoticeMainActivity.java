/*
 * Shows a searchable, paged list of road notices for the city code passed in the intent. Every
 * request goes through NoticeTask with the current search title, page size and offset. initData,
 * the search button and pull-down all restart at offset 0 and use NoticePullDownCallback, which
 * gives the rows to the adapter's addData; scrolling to the last row requests the next offset and
 * uses NoticePullUpCallback, which gives them to addAnotherData. currentPage, roadInfoTitle and
 * mIsLoading are shared by the listeners and both callbacks, so each callback's handling of them
 * decides whether the next page request can start.
 */
package cn.welravia.road.notice.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.road.notice.R;
import cn.welravia.road.notice.adapter.NoticeAdapter;
import cn.welravia.road.notice.entity.NoticeRoadEntity;
import cn.welravia.road.notice.resp.NoticeResp;
import cn.welravia.road.notice.task.NoticeTask;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;
import cn.welravia.wisdom.base.BaseActivity;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoticeMainActivity extends BaseActivity {

	private PullToRefreshListView mSearchPullListView;
	private ImageView mReturnBtn;
	private EditText mSearchText;
	private ListView mSearchListView;
	private Button mSearchImg;
	private LinearLayout mNoticeProgress;
	private ProgressBar mNoticeProgressBar;
	private NoticeAdapter mNoticeAdapter;
	private NoticeRoadEntity mRoadNotice;
	private TextView mSearchNone;
	private RelativeLayout noticeContentList;

	/**
	 * Backing list given to the adapter; ListItemClick indexes this same list by the clicked
	 * position.
	 */
	private List<NoticeRoadEntity.NoticeInfo> mNoticeInfo = new ArrayList<NoticeRoadEntity.NoticeInfo>();
	/**
	 * Scratch buffer, cleared and refilled from each successful response before it is passed to
	 * the adapter.
	 */
	private List<NoticeRoadEntity.NoticeInfo> noticeInfos = new ArrayList<NoticeRoadEntity.NoticeInfo>();
	/**
	 * Search text sent with every request; empty until the search button is pressed, then reused
	 * by pull-down and pull-up so they page the same query.
	 */
	private String roadInfoTitle = "";
	/**
	 * Page size kept as a string and parsed to int wherever the offset is computed.
	 */
	private String pageNumber = "10";
	/**
	 * Offset of the first requested item, not a page index: it goes "0", "10", "20" as pages are
	 * loaded.
	 */
	private String currentPage = "0";
	/**
	 * Set only by PullUp, so a second page request cannot start while one is pending. The pull-up
	 * and pull-down callbacks clear it on a successful response; the pull-up callback also on a failed one.
	 */
	private boolean mIsLoading = false;
	/**
	 * Read from the "k_icity_citycode" extra; it is null when the extra is absent and is passed on
	 * unchanged.
	 */
	private String cityCode;

	@Override
	protected int getMainContentViewId() {
		return R.layout.notice_main; };

	@Override
	protected Class<?> getResouceClass() {
		return null; };
	
	@Override
	protected void initComponents() {
		noticeContentList = (RelativeLayout) findViewById(R.id.notice_list_content);
		mReturnBtn = (ImageView) findViewById(R.id.notice_return);
		mSearchText = (EditText) findViewById(R.id.search_edit);
		mSearchImg = (Button) findViewById(R.id.search_img);
		mSearchPullListView = (PullToRefreshListView) findViewById(R.id.search_listview);
		mSearchListView = mSearchPullListView.getRefreshableView();
		mNoticeProgress = (LinearLayout) findViewById(R.id.notice_progress);
		mNoticeProgressBar = (ProgressBar) findViewById(R.id.notice_progressbar);
		mSearchNone = (TextView) findViewById(R.id.search_status);
		mNoticeAdapter = new NoticeAdapter(this, mNoticeInfo);
		mSearchListView.setAdapter(mNoticeAdapter);
		cityCode = getIntent().getStringExtra("k_icity_citycode");
		
	}

	@Override
	protected void initData() {
		mNoticeProgressBar.setVisibility(View.VISIBLE);
		currentPage = "0";
		// First request: offset 0, empty title, first 10 items.
		NoticeTask noticeTask = new NoticeTask(new NoticePullDownCallback(), mContext,roadInfoTitle,pageNumber,currentPage,cityCode);
		noticeTask.execute();//默认获取第一页的10条数据
		
		//返回
		mReturnBtn.setOnClickListener(new ReturnBtnClick());
		//搜索框焦点事件
		mSearchText.setOnFocusChangeListener(new SearchTextFocus());
		//搜索框输入字符限制
		mSearchText.addTextChangedListener(new SearchTextLimit());
		//搜索按钮
		mSearchImg.setOnClickListener(new SearchBtnClick());
		//通知listView的item事件
		mSearchListView.setOnItemClickListener(new ListItemClick());
		//下拉列表刷新事件
		mSearchPullListView.setOnRefreshListener(new PullDown());
		//滚动事件
		mSearchPullListView.setOnScrollListener(new PullUp());
	}

	/**
	 * Touches that no child view consumes reach here; clearing focus also makes SearchTextFocus
	 * run with hasFocus false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 隐藏键盘
		CommonUtils.hideKeyboard(this);
		// 输入框失去焦点
		mSearchText.clearFocus();
		return super.onTouchEvent(event);
	}
	
	
	
	//返回button click事件
	public class ReturnBtnClick implements View.OnClickListener{
		public void onClick(View v) {
			NoticeMainActivity.this.finish();
		}
	}
	
	//搜索框区域focus事件
	public class SearchTextFocus implements View.OnFocusChangeListener{
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				// The hint is restored only when focus leaves an empty box.
				if (mSearchText.getText().toString().equals("")) {
					mSearchText.setHint(R.string.notice_search_text);// 当无输入时，则显示提示
				}
			}
			// 把输入法收起
			CommonUtils.hideKeyboard(NoticeMainActivity.this);
		}
	}
	//搜索框输入事件
	public class SearchTextLimit implements TextWatcher{
		
		public void afterTextChanged(Editable editable) {
			// Allowed characters are ASCII digits, ASCII letters and the CJK range from 一 to 龥. On
			// a mismatch only the last character is deleted; that deletion fires afterTextChanged
			// again, so the check repeats until the text matches or is empty, e.g. "ab#" becomes
			// "ab".
			if(editable.length()>0){
			 //只允许字母和数字，汉字
             String regEx="[0-9A-Za-z一-龥]{0,}";
             Pattern pattern = Pattern.compile(regEx);
             Matcher matcher = pattern.matcher(editable.toString());
             int index=editable.length()-1;
             if (!matcher.matches()){
            	editable.delete(index, index+1);
                Toast.makeText(NoticeMainActivity.this, "请不要输入特殊字符！", Toast.LENGTH_LONG).show();
             }
          }
		}
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
		public void onTextChanged(CharSequence s, int start, int before,int count) {}
	}
	//搜索区域button
	public class SearchBtnClick implements  View.OnClickListener{
		public void onClick(View v) {
			roadInfoTitle = mSearchText.getText().toString();
			// The button stays disabled until NoticePullDownCallback's call or onNetWorkError
			// enables it again.
			mSearchImg.setClickable(false);//在查询期间，使搜索区域不可点击
			//搜索框获取数据
			mNoticeProgressBar.setVisibility(View.VISIBLE);
			// A new search always restarts paging at offset 0 with the new title.
			currentPage = "0";
			NoticeTask noticeTask = new NoticeTask(new NoticePullDownCallback(), mContext,roadInfoTitle,pageNumber,currentPage,cityCode);
			noticeTask.execute();
			// 把输入法收起
			CommonUtils.hideKeyboard(NoticeMainActivity.this);
		}
	}
	//下拉刷新事件
	public class PullDown implements PullToRefreshBase.OnRefreshListener{
		/**
		 * Reloads the first page of the last search title; the response replaces the list via
		 * NoticePullDownCallback.
		 */
		public void onRefresh() {
			currentPage = "0";
			NoticeTask noticeTask = new NoticeTask(new NoticePullDownCallback(), mContext,roadInfoTitle,pageNumber,currentPage,cityCode);
			noticeTask.execute();
		}
	}
	//上拉滚动刷新
	public class PullUp implements AbsListView.OnScrollListener{
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Returns early unless the last item is the first or last visible position, that is,
			// the bottom of the list is on screen.
			int itemsLastIndex = view.getCount() - 1;
			
			if (itemsLastIndex != view.getFirstVisiblePosition() && itemsLastIndex != view.getLastVisiblePosition()) return;
			// Loads only once scrolling has stopped and no earlier page request is pending.
			if(scrollState == SCROLL_STATE_IDLE && !mIsLoading){
				mIsLoading = true;
				mNoticeProgress.setVisibility(View.VISIBLE);
				// The offset is advanced before the request, e.g. "10" plus "10" gives "20";
				// NoticePullUpCallback.onNetWorkError steps it back if the page fails.
				currentPage = String.valueOf(Integer.parseInt(currentPage) + Integer.parseInt(pageNumber));
				NoticeTask noticeTask = new NoticeTask(new NoticePullUpCallback(), mContext,roadInfoTitle,pageNumber,currentPage,cityCode);
				noticeTask.execute();
			}
		}
	}
	
	//通知listview的item事件
	public class ListItemClick implements AdapterView.OnItemClickListener{
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			Intent intent = new Intent();
			intent.setClass(NoticeMainActivity.this, NoticeContentActivity.class);
			// position indexes mNoticeInfo directly, and the chosen NoticeInfo is sent as a
			// Serializable extra.
			intent.putExtra("itemContent", mNoticeInfo.get(position));
			startActivity(intent);
		}
	}
	
	//下拉刷新回调
	public class NoticePullDownCallback implements HttpCallBack<NoticeResp> {
		@Override
		public void call(NoticeResp result) {
			// Enabled again before any parsing, so the search button is usable whatever the
			// outcome.
			mSearchImg.setClickable(true);//重新使搜索区域可点击
			try {
				// Three outcomes: success with a list, status "1016" which swaps the list for the
				// empty-state text, and any other status, which only stops the refresh and reports
				// a failure.
				if (result.isSuccess()) {
					mRoadNotice = result.getNoticeList();
					if (mRoadNotice != null) {
						List<NoticeRoadEntity.NoticeInfo> notice = mRoadNotice.getList();
						if (notice != null) {
							noticeInfos.clear();
							noticeInfos.addAll(notice);
							mNoticeAdapter.addData(noticeInfos);
							mNoticeAdapter.notifyDataSetChanged();
							mSearchPullListView.onRefreshComplete();
							//（注意控件的消失显示和显示前置）
							mSearchNone.setVisibility(View.GONE);
							mSearchPullListView.setVisibility(View.VISIBLE);
							mSearchPullListView.bringToFront();
							mNoticeProgress.setVisibility(View.GONE);
							mNoticeProgressBar.setVisibility(View.GONE);
							noticeContentList.requestLayout();
							// Clearing the flag here lets paging resume after a search or
							// pull-down that returned rows.
							mIsLoading = false;
						} else {
							Toast.makeText(NoticeMainActivity.this, "获取信息失败，请重新获取", Toast.LENGTH_SHORT).show();
						}
					}
				} else if ("1016".equals(result.getStatus())){ //数据为空处理
							mSearchPullListView.onRefreshComplete();
							mSearchNone.setVisibility(View.VISIBLE);
							mSearchNone.bringToFront();
							mSearchPullListView.setVisibility(View.GONE);
							mNoticeProgressBar.setVisibility(View.GONE);
							noticeContentList.requestLayout();
					}else{ //断网做异常处理
							mSearchPullListView.onRefreshComplete();
							Toast.makeText(NoticeMainActivity.this, "获取信息失败，请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
							mNoticeProgressBar.setVisibility(View.GONE);
					}
			} catch (Exception e) {
				// Any exception, such as a null result, is only logged; view changes made before
				// it are kept.
				Log.e("Response exception", e.getMessage(), e);
			}
		}
		@Override
		public void onNetWorkError() { mSearchImg.setClickable(true); mSearchPullListView.onRefreshComplete(); }// 连接网络失败时的响应方法
		@Override
		public void progress(Object... values) {}
	}
	
	//上拉回调
	public class NoticePullUpCallback implements HttpCallBack<NoticeResp> {
		@Override
		public void call(NoticeResp result) {
			try {
				if (result.isSuccess()) {
					mRoadNotice = result.getNoticeList();
					if (mRoadNotice != null) {
						List<NoticeRoadEntity.NoticeInfo> notice = mRoadNotice.getList();
						if (notice != null) {
							noticeInfos.clear();
							noticeInfos.addAll(notice);
							// New rows go to addAnotherData, so the rows already loaded are kept.
							mNoticeAdapter.addAnotherData(noticeInfos);//上拉不刷新，只添加
							mNoticeAdapter.notifyDataSetChanged();
							mSearchPullListView.onRefreshComplete();//（注意控件的消失显示和显示前置）
							mSearchPullListView.setVisibility(View.VISIBLE);
							mSearchNone.setVisibility(View.GONE);
							
							mNoticeProgress.setVisibility(View.GONE);
							mNoticeProgressBar.setVisibility(View.GONE);
							// Clearing the flag lets the next scroll to the bottom request the
							// following offset.
							mIsLoading = false;
							noticeContentList.requestLayout();
						} else {
							Toast.makeText(NoticeMainActivity.this, "获取信息失败，请重新获取", Toast.LENGTH_SHORT).show();
						}
					}
				} else if ("1016".equals(result.getStatus())){ //数据为空处理
					Toast.makeText(NoticeMainActivity.this, "已是全部信息", Toast.LENGTH_SHORT).show();
					mNoticeProgress.setVisibility(View.GONE);
					mNoticeProgressBar.setVisibility(View.GONE);
				}else{
					Toast.makeText(NoticeMainActivity.this, "获取信息失败，请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
					mNoticeProgressBar.setVisibility(View.GONE);
					// Reuses the failure handler, which hides the footer, steps the offset back
					// and clears mIsLoading.
					onNetWorkError();
				}
			} catch (Exception e) {
				Log.e("Response exception", e.getMessage(), e);
			}
		}
		@Override
		public void onNetWorkError() {
			mNoticeProgress.setVisibility(View.GONE);
			// Undoes the advance made in PullUp, e.g. "20" minus "10" gives "10"; Math.max keeps
			// it from going below 0.
			currentPage = String.valueOf(Math.max(0, Integer.parseInt(currentPage) - Integer.parseInt(pageNumber)));
			mIsLoading = false;
		}
		@Override
		public void progress(Object... values) {}
	}
	
}
