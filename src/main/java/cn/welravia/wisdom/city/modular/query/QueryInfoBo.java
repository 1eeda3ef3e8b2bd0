/*
 * Fetches query entries for the current city over HTTP and, on a successful reply, stores them in
 * the shared QueryInfoDataMgr cache under the city code. Results arrive only through the callback,
 * and request itself returns nothing.
 */
package cn.welravia.wisdom.city.modular.query;

import android.content.Context;

import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.modular.query.entity.QueryInfo;
import cn.welravia.wisdom.city.modular.query.resp.QueryInfoResp;
import cn.welravia.wisdom.city.modular.query.task.QueryInfoTask;
import cn.welravia.wisdom.http.HttpCallBack;

import java.util.List;

public class QueryInfoBo {
    
    private String cityCode;
    private Context mContext;

    public QueryInfoBo(Context context) {
        this.mContext = context;

    }
    public void request(){
        // The city code is read again on every request and kept in a field, so the callback can
        // file the results under the code that was sent.
        cityCode = MenuMgr.getInstance().getCityCode(mContext);
        QueryInfoTask task = new QueryInfoTask(new RequestQueryInfoCallBack(),
                cityCode);
        task.execute();
    }

    class RequestQueryInfoCallBack implements HttpCallBack<QueryInfoResp> {

        @Override
        public void onNetWorkError() {

        }

        @Override
        public void progress(Object... arg0) {
        }

        @Override
        public void call(QueryInfoResp result) {
            // Network errors and progress updates are ignored; only a successful reply with a
            // non-null list is passed on, and refresh then drops an empty list.
            if (result.isSuccess()) {
                List<QueryInfo> queryInfos = result.getHome();
                if (queryInfos != null && queryInfos.size() >= 0) {
                    QueryInfoDataMgr.getInstance().refresh(cityCode, queryInfos);
                }

            }
        }
    }

}
