/*
 * Pages through a shoot list by wrapping the caller's callback. queryMore requests the current
 * page with a fixed size of 15 and sets a loading flag, so calls made while a request is pending
 * are dropped. A response clears the flag, advances the page and is forwarded to the caller. A
 * network error clears the flag without advancing the page. setmCurrentPage lets a caller move
 * back to page 1.
 */
package cn.welravia.external.shoot.bo;

import cn.welravia.external.entity.ShootEntity;
import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ShootBo implements HttpCallBack<BaseResp> {

    private HttpCallBack<BaseResp> call;

    /**
     * Only stored and returned for callers; nothing in this class reads it.
     */
    private boolean isRefresh = false;

    private boolean httpLoading = false;

    private int mCurrentPage = 1;

    private final int mPageNumber = 15;

    public ShootBo(HttpCallBack<BaseResp> callBack) {
        call = callBack;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public boolean isLoading() {
        return httpLoading;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    @Override
    public void call(BaseResp resp) {
        Log.d("query success...");
        // 数据请求完成
        httpLoading = false;

        // Every delivered response advances the page. For example, page 1 becomes 2, so the next
        // queryMore sends currentPage=2.
        mCurrentPage++;
        call.call(resp);
    }

    @Override
    public void onNetWorkError() {
        httpLoading = false;
        call.onNetWorkError();
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void progress(Object... params) {
    }

    public void query(String url, String order, String city_code,
            String mobile, String action_category) {
        // Starts a request only for the first page. Once a response has moved the counter to 2,
        // query does nothing until setmCurrentPage(1).
        if (mCurrentPage <= 1) {
            queryMore(url, order, city_code, mobile, action_category);
        }
    }

    public void queryMore(String url, String order, String city_code,
            String mobile, String action_category) {
        if (!httpLoading) {
            Log.d("query start...");
            CommonTask task = CommonTask.newInstance(this,
                    ShootEntity.class);
            Map<String, String> params = new HashMap<String, String>();
            params.put("currentPage", mCurrentPage + "");
            params.put("pageNumber", mPageNumber + "");
            params.put("city_code", city_code);
            params.put("order", order);
            params.put("action_category", action_category);
            // The mobile parameter is left out entirely when empty.
            if (!StringUtil.isEmpty(mobile)) {
                params.put("mobile", mobile);
            }
            task.setParams(params, url);
            // Set before execute so a second call during this request is rejected by the check
            // above.
            httpLoading = true;
            task.execute();
        }
    }

    public void setmCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

}
