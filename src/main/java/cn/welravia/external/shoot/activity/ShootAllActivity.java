/*
 * Shows a paged list of shoots in a pull-to-refresh list. initData reads the city code and item id
 * and asks ShootBo, built with this activity as its callback, for the first page; call then fills
 * the adapter. Pulling down resets to page one with the refresh flag set so call replaces the
 * data, while stopping at the last row asks for the next page, which call appends. Tapping a row
 * reports a click to the server and opens ShootDescription with that Shoot.
 */
package cn.welravia.external.shoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.welravia.external.common.ShootConstants;
import cn.welravia.external.common.UrlConfig;
import cn.welravia.external.entity.ShootEntity;
import cn.welravia.external.shoot.adapter.ShootAdapter;
import cn.welravia.external.shoot.base.ShootBaseActivity;
import cn.welravia.external.shoot.bo.ShootBo;
import cn.welravia.external.shoot.entity.Shoot;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;
import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部随手拍
 */
public class ShootAllActivity extends ShootBaseActivity implements HttpCallBack<BaseResp>, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	private PullToRefreshListView pullToRefreshListView = null;
	private ListView listView;
	private View loading;
	private ShootAdapter mAdapter;
	private ShootBo bo;
	private String cityCode;
	/**
	 * Taken from ShootConstants.getItemId and passed to every list query.
	 */
	private String itemId;

	@Override
	protected void initComponents() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.shoot_listview);
		pullToRefreshListView.setOnRefreshListener(new ShootOnRefreshListener());
		listView = pullToRefreshListView.getRefreshableView();
		loading = findViewById(R.id.shoot_loading);
		mAdapter = new ShootAdapter(this);
		listView.setAdapter(mAdapter);
		// This activity pages further when the list stops scrolling at its last row.
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		cityCode = SharedPreferencesUtil.getValue(mContext, "shoot_citycode");
		itemId = ShootConstants.getItemId(mContext);
		bo = new ShootBo(this);
		// The loading view is hidden again in call or onNetWorkError.
		loading.setVisibility(View.VISIBLE);
		query();
	}

	@Override
	public void call(BaseResp resp) {
		if (resp.isSuccess()) {
			ShootEntity entity = (ShootEntity) resp.getObj();
			if (entity != null) {
				List<Shoot> list = entity.getList();
				Log.d("mAdapter", String.valueOf(list == null ? 0 : list.size()));
				// Replaces the adapter's data after a refresh, appends otherwise; an empty or null
				// list leaves the adapter as it was.
				if (list != null && list.size() > 0) {
					if (bo.isRefresh()) {
						bo.setRefresh(false);
						mAdapter.initData(list);
					}else{
						mAdapter.addData(list);
					}
					mAdapter.notifyDataSetChanged();
				}
				// Reset even when the page was empty, so a stale refresh flag can't make a later
				// page replace the list.
				bo.setRefresh(false);
			}
		} else {
			Toast.makeText(this, R.string.shoot_load_fail, Toast.LENGTH_SHORT).show();
		}
		// Every reply, success or failure, ends the pull animation and hides the loading view.
		pullToRefreshListView.onRefreshComplete();
		loading.setVisibility(View.GONE);
	}

	@Override
	public void onNetWorkError() {
		Toast.makeText(this, R.string.shoot_load_fail, Toast.LENGTH_SHORT).show();
		pullToRefreshListView.onRefreshComplete();
		loading.setVisibility(View.GONE);
	}

	@Override
	public void progress(Object... obj) {

	}

	@Override
	protected Class<?> getResouceClass() {
		return null;
	}

	@Override
	protected int getMainContentViewId() {
		// Shares the hot list's layout, which provides the shoot_listview and shoot_loading views.
		return R.layout.shoot_hot_activity;
	}

	private void query() {
		// Runs only for the first page: at launch or after onRefresh has reset the page to 1.
		if ( !bo.isLoading() && bo.getCurrentPage() <= 1) {
			bo.query(UrlConfig.URL_SHOOT_LIST, "vote", cityCode, "", itemId);
		}
	}

	private void queryMore() {
		// Guarded only by isLoading, so idle stops at the bottom during a load are ignored.
		if (!bo.isLoading() ) {
			loading.setVisibility(View.VISIBLE);
			bo.queryMore(UrlConfig.URL_SHOOT_LIST, "vote", cityCode, "", itemId);
		}
	}

	class ShootOnRefreshListener implements PullToRefreshBase.OnRefreshListener {

		@Override
		public void onRefresh() {
			// The page is reset and the refresh flag set before query, so query passes its page
			// check and call replaces the list.
			bo.setmCurrentPage(1);
			bo.setRefresh(true);
			loading.setVisibility(View.GONE);
			query();
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// E.g. with getCount() at 21 and last visible position 20, stopping the scroll there loads
		// more.
		if (view.getCount() - 1 == view.getLastVisiblePosition() && scrollState == SCROLL_STATE_IDLE) {
			queryMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Shoot s = (Shoot) mAdapter.getItem(position);
		
		// The click count is sent before the detail screen opens, and its reply is ignored.
		sendSnapShootHits(s.getGuid());
		
		Intent intent = new Intent(ShootAllActivity.this, ShootDescription.class);
		Bundle bundle = new Bundle();
		// The Shoot is passed as a Serializable extra under "shoot_desc".
		bundle.putSerializable("shoot_desc", (Shoot) mAdapter.getItem(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 随手拍点击次数
	 */
	private void sendSnapShootHits(String guid) {
		// Fire-and-forget request whose callback, AddClicCountCallBack, ignores every outcome.
		CommonTask task = CommonTask.newInstance(new AddClicCountCallBack(), Class.class);
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("guid", guid);
		task.setParams(paramsMap, UrlConfig.URL_SHOOT_ADD_CLICK);
		task.execute();
	}

	/**
	 * Does nothing in all three callbacks.
	 */
	public class AddClicCountCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp resp) {

		}

		@Override
		public void onNetWorkError() {

		}

		@Override
		public void progress(Object... obj) {

		}
	}
}
