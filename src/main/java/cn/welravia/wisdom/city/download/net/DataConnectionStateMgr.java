/*
 * Keeps one process-wide network state flag that ConnectivityReceiver writes and other code reads
 * through getDataState or isConnected.
 */
package cn.welravia.wisdom.city.download.net;

import cn.welravia.wisdom.base.DataManager;

public class DataConnectionStateMgr extends DataManager {

    public static final int DATA_CONNECTION_UNAVAILABLE = 0;
    public static final int DATA_CONNECTIONED = 1;

    /**
     * Created when the class loads, so getInstance finds it non-null.
     */
    private static DataConnectionStateMgr mInstance = new DataConnectionStateMgr();
    static final Object sInstanceSync = new Object();

    public static DataConnectionStateMgr getInstance() {
        synchronized (sInstanceSync) {
            if (mInstance == null) {
                mInstance = new DataConnectionStateMgr();
            }
        }
        return mInstance;
    }

    private DataConnectionStateMgr() {
    }

    /**
     * Starts as connected, so isConnected returns true until a broadcast reports no active
     * network.
     */
    private int mDataState = DATA_CONNECTIONED;

    /**
     * 获得网络状态
     * 
     * @return 1:已联接 其他:不可用
     */
    public int getDataState() {
        return mDataState;
    }

    /**
     * 设置网络状态
     */
    public void setDataState(int state) {
        this.mDataState = state;
    }

    /**
     * 查询网络是否联接
     * 
     * @return true:已联接 false:不可用
     */
    public boolean isConnected() {
        // Any value other than DATA_CONNECTIONED, not just DATA_CONNECTION_UNAVAILABLE, counts as
        // not connected.
        return DATA_CONNECTIONED == mDataState;
    }
}
