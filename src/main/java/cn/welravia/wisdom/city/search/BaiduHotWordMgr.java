/*
 * Process-wide holder of the latest Baidu hot words, kept in one eagerly created instance. Callers
 * read the held list and replace its contents through refreshData.
 */
package cn.welravia.wisdom.city.search;

import android.content.Context;

import cn.welravia.wisdom.base.DataManager;

import java.util.ArrayList;
import java.util.List;

public class BaiduHotWordMgr extends DataManager {
    static final Object sInstanceSync = new Object();
    private static BaiduHotWordMgr mInstance = new BaiduHotWordMgr();
    private List<BaiduHotWordEntity> mData;

    private BaiduHotWordMgr() {
        mData = new ArrayList<BaiduHotWordEntity>();
    }

    /**
     * The instance is created at class load, so the null check only matters if mInstance is ever
     * cleared.
     */
    public static BaiduHotWordMgr getInstance() {
        synchronized (sInstanceSync) {
            if (mInstance == null) {
                mInstance = new BaiduHotWordMgr();
            }
        }
        return mInstance;
    }

    /**
     * Returns the held list itself, so callers see later refreshes in place.
     */
    public List<BaiduHotWordEntity> getBaiduHotWords() {
        return mData;
    }

    /**
     * Null or empty input is ignored, keeping the previous words; otherwise the contents are
     * replaced under a lock on the list. The context argument is not used here.
     */
    public void refreshData(Context context, List<BaiduHotWordEntity> data) {
        if (data != null && data.size() > 0) {
            synchronized (mData) {
                mData.clear();
                mData.addAll(data);
            }
        }
    }
}
