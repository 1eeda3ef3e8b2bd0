/*
 * Shows a pull-to-refresh list of shoots from the hot URL, paged through a ShootBo that keeps the
 * loading state, the current page and a refresh flag. initData and a pull both go through query,
 * which runs only when nothing is loading and the page is at most 1. Scrolling to the bottom calls
 * queryMore. The activity is its own HttpCallBack: a refresh response replaces the adapter's data,
 * and any other response appends to it. Tapping a row reports a click to the server and opens
 * ShootDescription with that Shoot.
 */
package cn.welravia.external.shoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * @description 美图说最热列表
 */
public class ShootHotActivity extends ShootBaseActivity implements HttpCallBack<BaseResp>, AbsListView.OnScrollListener, OnItemClickListener {

    private PullToRefreshListView pullToRefreshListView = null;
    private ListView listView;
    private ShootAdapter mAdapter;
    /**
     * 下拉加载更多进度条
     */
    private View loading;
    /**
     * Read once from preferences in initData and sent with every query.
     */
    private String cityCode;
    private String itemId;
    private ShootBo bo;

    @Override
    protected int getMainContentViewId() {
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
        mAdapter = new ShootAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        cityCode = SharedPreferencesUtil.getValue(mContext, "shoot_citycode");
        itemId = ShootConstants.getItemId(mContext);
        bo = new ShootBo(this);
        loading.setVisibility(View.VISIBLE);
        query();
    }

    private void query() {
        // The page check lets query fetch only the first page; later pages go through queryMore.
        if(!bo.isLoading() && bo.getCurrentPage() <=1) {
            bo.query(UrlConfig.URL_SHOOT_HOT,"vote", cityCode,"", itemId);
        }
    }

    private void queryMore() {
        // Skipped while bo reports a load in progress, so repeated idle scroll events at the
        // bottom do not start another query.
        if(!bo.isLoading()) {
            loading.setVisibility(View.VISIBLE);
            bo.queryMore(UrlConfig.URL_SHOOT_HOT,"vote", cityCode,"", itemId);
        }
    }

    class ShootOnRefreshListener implements PullToRefreshBase.OnRefreshListener{

        @Override
        public void onRefresh() {
            // Resetting to page 1 is what lets query pass its page check. The refresh flag makes
            // call replace the adapter's rows instead of appending to them.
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
            Log.d("mAdapter", String.valueOf(mList == null ? 0 : mList.size()));
            // An empty page leaves the adapter untouched, but the refresh flag is still cleared.
            if(mList != null && mList.size() > 0) {
                // The flag is cleared before the data is used, so only this one response replaces
                // the rows.
                if(bo.isRefresh()) {
                    bo.setRefresh(false);
                    mAdapter.initData(mList);
                } else {
                    mAdapter.addData(mList);
                }
                mAdapter.notifyDataSetChanged();
                
            } 
            bo.setRefresh(false);
        } else {
            // On failure the adapter keeps its rows and the refresh flag stays set.
            Toast.makeText(this, R.string.shoot_load_fail, Toast.LENGTH_SHORT).show();
        }
        // Every response, successful or not, ends the pull animation and hides the bottom view.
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
        // The hit report needs no reply, because AddClicCountCallBack ignores every outcome.
        sendSnapShootHits( ( (Shoot) mAdapter.getItem(position)).getGuid());
        Intent intent = new Intent(this, ShootDescription.class);
        Bundle bundle = new Bundle();
        // ShootDescription.initData reads the Shoot back under this key.
        bundle.putSerializable("shoot_desc", (Shoot) mAdapter.getItem(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 发送点击数
     * @param guid
     */
    private void sendSnapShootHits(String guid) {
        // The response is handed to AddClicCountCallBack, which does nothing with it.
        CommonTask task = CommonTask.newInstance(new AddClicCountCallBack(), Class.class);
        Map<String, String> map = new HashMap<String, String>();
        map.put("guid", guid);
        task.setParams(map, UrlConfig.URL_SHOOT_ADD_CLICK);
        task.execute();
    }

    /**
     * Leaves every callback empty, so success, failure and network errors all go unnoticed.
     */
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
