/*
 * Holds query entries in memory, one list per city code, shared through a single static instance.
 * refresh fills the lists and getQueryInfo reads them.
 */
package cn.welravia.wisdom.city.modular.query;

import cn.welravia.wisdom.base.DataManager;
import cn.welravia.wisdom.city.modular.query.entity.QueryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryInfoDataMgr extends DataManager {
    
    private static QueryInfoDataMgr mInstance = new QueryInfoDataMgr();
    private Map<String, List<QueryInfo>> mData = new HashMap<String, List<QueryInfo>>();
    
    public static QueryInfoDataMgr getInstance() {
        if (mInstance == null) {
            mInstance = new QueryInfoDataMgr();
        }
        return mInstance;
    }
    /**
     * Scans the city's list for the first entry whose item id equals itemId. It returns null when
     * the city has no list or nothing matches, and throws if an entry's own id is null.
     */
    public QueryInfo getQueryInfo(String cityCode,String itemId){
        List<QueryInfo> queryInfos = mData.get(cityCode);
        if(queryInfos!=null){
            for(QueryInfo item:queryInfos){
                if(item.getItem_id().equals(itemId)){
                    return item;
                }
            }
        }
        
        return null;
    }
    public void refresh(String cityCode,List<QueryInfo> data){
        // Null or empty data leaves the city's existing list as it was instead of clearing it.
        if (data != null && data.size() > 0) {
            synchronized (mData) {
                List<QueryInfo> queryInfos = mData.get(cityCode);
                if(queryInfos == null){
                    queryInfos = new ArrayList<QueryInfo>();
                }
                // A cached city's list object is emptied and refilled in place, so the put below
                // stores the same list again; a new city gets the fresh list.
                queryInfos.clear();
                queryInfos.addAll(data);
                this.mData.put(cityCode, queryInfos);
            }
        }
    }
    

}
