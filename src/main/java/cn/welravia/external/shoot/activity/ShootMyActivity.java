/*
 * Lists the shoots fetched for the stored mobile from the URL_SHOOT_MY address. Paging works as in
 * ShootHotActivity: a ShootBo handles pull-to-refresh and scroll-to-bottom loading, and mMobile
 * goes into each query. The layout and flow match the hot list. The difference is a no-data view,
 * shown when a successful response is empty and the adapter holds nothing. The activity is its own
 * HttpCallBack. Tapping a row reports a click and opens ShootDescription with the chosen Shoot.
 */
package cn.welravia.external.shoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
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
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 美图说我发布的
 */
public class ShootMyActivity extends ShootBaseActivity implements HttpCallBack<BaseResp>, AbsListView.OnScrollListener, OnItemClickListener {

    private PullToRefreshListView pullToRefreshListView = null;
    private ListView listView;
    private ShootAdapter mAdapter;
    /**
     * 下拉加载更多进度条
     */
    private View loading;
    /**
     * 显示 没有数据 视图
     */
    private LinearLayout mNoDataLayout;
    private String cityCode;
    private String itemId;
    /**
     * Read once in initData and sent as the fourth query argument; it is not read again on resume.
     */
    private String mMobile;
    private ShootBo bo;

    @Override
    protected int getMainContentViewId() {
        // Reuses the hot list's layout, which also supplies the no_data view.
        return R.layout.shoot_hot_activity;
    }

    @Override
    protected Class<?> getResouceClass() {
        return null;
    }

    @Override
    protected void initComponents() {
        pullToRefreshListView = (PullToRefreshListView)findViewById(R.id.shoot_listview);
        pullToRefreshListView.setOnRefreshListener(new ShootOnRefreshListener());
        listView = pullToRefreshListView.getRefreshableView();
        loading = findViewById(R.id.shoot_loading);
        mNoDataLayout = (LinearLayout) findViewById(R.id.no_data);
        mAdapter = new ShootAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        cityCode = SharedPreferencesUtil.getValue(mContext, "shoot_citycode");
        mMobile = SharedPreferencesUtil.getValue(mContext, "shoot_mobile");
        itemId = ShootConstants.getItemId(mContext);
        bo = new ShootBo(this);
        loading.setVisibility(View.VISIBLE);
        query();
    }

    private void query() {
        // Only the first page passes this check; later pages go through queryMore.
        if(!bo.isLoading() && bo.getCurrentPage() <=1) {
            bo.query(UrlConfig.URL_SHOOT_MY, "vote", cityCode, mMobile, itemId);
        }
    }

    private void queryMore() {
        // Skipped while bo reports a load in progress, so repeated idle scroll events at the
        // bottom do not start another query.
        if(!bo.isLoading()) {
            loading.setVisibility(View.VISIBLE);
            bo.queryMore(UrlConfig.URL_SHOOT_MY, "vote", cityCode, mMobile, itemId);
        }
    }

    class ShootOnRefreshListener implements PullToRefreshBase.OnRefreshListener{

        @Override
        public void onRefresh() {
            // Page 1 plus the refresh flag makes query run and makes call replace the rows instead
            // of appending to them.
            bo.setmCurrentPage(1);
            bo.setRefresh(true);
            loading.setVisibility(View.GONE);
            query();
        }
    }

    @Override
    public void progress(Object... object) {
    }

    /**
     * 回调接口
     * @param resp 美图说列表
     */
    @Override
    public void call(BaseResp resp) {
        if(resp.isSuccess()) {
            ShootEntity entity = (ShootEntity)resp.getObj();
            List<Shoot> mList = entity.getList();
            // An empty page leaves the adapter untouched, but the refresh flag is still cleared.
            if(mList != null && mList.size() > 0) {
                // A non-empty page hides the no-data view, even if an earlier response showed it.
                mNoDataLayout.setVisibility(View.GONE);
                if(bo.isRefresh()) {
                    bo.setRefresh(false);
                    mAdapter.initData(mList);
                } else {
                    mAdapter.addData(mList);
                }
                mAdapter.notifyDataSetChanged();
            } else if(mAdapter.getCount() == 0 && (mList == null || mList.size() == 0)) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
            bo.setRefresh(false);
        } else {
            // A failed response leaves the no-data view and the rows as they were, with only a
            // toast shown.
            CommonUtils.showToast(this, R.string.shoot_load_fail, Toast.LENGTH_SHORT);
        }
        // Every response, successful or not, ends the pull animation and hides the bottom view.
        pullToRefreshListView.onRefreshComplete();
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onNetWorkError() {
        CommonUtils.showToast(this, R.string.shoot_load_fail, Toast.LENGTH_SHORT);
        pullToRefreshListView.onRefreshComplete();
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when the last row is visible and scrolling has stopped. For example, with a count
        // of 20 it fires when position 19 is the last visible one.
        if (view.getCount() - 1 == view.getLastVisiblePosition() && scrollState == SCROLL_STATE_IDLE) {
            queryMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 加上点击数量
        sendSnapShootHits(((Shoot)mAdapter.getItem(position)).getGuid());
        Intent intent=new Intent(this,ShootDescription.class);
        Bundle bundle = new Bundle();
        // Same key as in ShootHotActivity; ShootDescription.initData reads the Shoot back from it.
        bundle.putSerializable("shoot_desc", (Shoot)mAdapter.getItem(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 发送点击数
     * @param guid
     */
    private void sendSnapShootHits(String guid) {
        // The response goes to AddClicCountCallBack, whose methods are all empty, so the outcome
        // is never checked.
        CommonTask task = CommonTask.newInstance(new AddClicCountCallBack(), Class.class);
        Map<String, String> map = new HashMap<String, String>();
        map.put("guid", guid);
        task.setParams(map, UrlConfig.URL_SHOOT_ADD_CLICK);
        task.execute();
    }

    public class AddClicCountCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void call(BaseResp resp) {

        }

        @Override
        public void progress(Object... object) {
        }

        @Override
        public void onNetWorkError() {
        }
    }

}
