/*
 * Reacts to each broadcast it receives by reading the active network from the system connectivity
 * service, storing the result in the shared DataConnectionStateMgr singleton, and then calling its
 * notifyDataSetChanged.
 */
package cn.welravia.wisdom.city.download.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.welravia.wisdom.tools.Log;

public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Holds the same instance that getInstance returns, so the state written here is the state
     * other callers read.
     */
    private static final DataConnectionStateMgr dataStateMgr = DataConnectionStateMgr
                                                                 .getInstance();

    /**
     * 数据通知的广播接收器
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ConnectivityReceiver.onReceive()...");
        Log.d("action=" + intent.getAction());

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            Log.d("Network Type  = " + info.getTypeName());
            Log.d("Network State = " + info.getState());
            // A network that exists but is not connected changes nothing, and the previous state
            // stays.
            if (info.isConnected()) {
                Log.i("Network connected");
                dataStateMgr
                    .setDataState(DataConnectionStateMgr.DATA_CONNECTIONED);
            }
        } else {
            Log.e("Network unavailable");
            dataStateMgr
                .setDataState(DataConnectionStateMgr.DATA_CONNECTION_UNAVAILABLE);
        }
        // Runs on every broadcast, even when the state was not changed.
        dataStateMgr.notifyDataSetChanged();
    }

}
