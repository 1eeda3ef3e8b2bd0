package cn.welravia.wisdom.city.download.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The manifest's ConnectivityReceiver keeps DataConnectionStateMgr's state and notifies its observers. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private final DataConnectionStateMgr mgr = DataConnectionStateMgr.getInstance();

	private int changes;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			changes++;
		}
	};

	@After
	public void tearDown() {
		mgr.unregisterDataSetObserver(observer);
		mgr.setDataState(DataConnectionStateMgr.DATA_CONNECTIONED);
	}

	private void broadcast(NetworkInfo active) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(active);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tracksNetworkStateAndNotifies() {
		mgr.registerDataSetObserver(observer);
		broadcast(null);
		assertFalse(mgr.isConnected());
		assertEquals(DataConnectionStateMgr.DATA_CONNECTION_UNAVAILABLE, mgr.getDataState());
		// a network that is still connecting leaves the state as it was
		broadcast(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertFalse(mgr.isConnected());
		broadcast(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(mgr.isConnected());
		assertEquals(3, changes);
	}
}
