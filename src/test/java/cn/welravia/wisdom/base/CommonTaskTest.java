package cn.welravia.wisdom.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.download.net.DataConnectionStateMgr;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import localserver.ReplacementServer;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** CommonTask posts a form and hands the parsed entity to its callback; offline it calls onNetWorkError. */
@RunWith(RobolectricTestRunner.class)
public class CommonTaskTest {

	private final List<Object> results = new ArrayList<Object>();

	private final HttpCallBack<BaseResp> callBack = new HttpCallBack<BaseResp>() {
		@Override
		public void call(BaseResp resp) {
			results.add(resp);
		}

		@Override
		public void progress(Object... values) {
		}

		@Override
		public void onNetWorkError() {
			results.add("offline");
		}
	};

	@BeforeClass
	public static void server() throws Exception {
		ReplacementServer.start();
	}

	@After
	public void online() {
		DataConnectionStateMgr.getInstance().setDataState(DataConnectionStateMgr.DATA_CONNECTIONED);
	}

	private void run(CommonTask task, Map<String, String> params, String url) {
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		task.setParams(params, url);
		task.execute();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void postsFormAndParsesEntity() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action_type", "menu");
		params.put("item_id", "42");
		run(CommonTask.newInstance(callBack, BaseResp.class), params, Config.UrlConfig.URL_UPLOAD_RECORD);
		BaseResp resp = (BaseResp) results.get(0);
		assertTrue(resp.isSuccess());
		assertTrue(((BaseResp) resp.getObj()).getDesc().startsWith("report"));
	}

	@Test
	public void failureStatusAndRefusal() throws Exception {
		run(CommonTask.newInstance(callBack, BaseResp.class), new HashMap<String, String>(),
				Config.UrlConfig.URL_UPLOAD_RECORD);
		run(CommonTask.newInstance(callBack, BaseResp.class), null, ReplacementServer.start().root() + "nowhere");
		BaseResp refused = (BaseResp) results.get(0);
		assertEquals("-1", refused.getStatus());
		assertNull(refused.getObj());
		assertEquals("-1", ((BaseResp) results.get(1)).getStatus());
	}

	@Test
	public void noNetworkCallsOnNetWorkErrorOnly() {
		DataConnectionStateMgr.getInstance().setDataState(DataConnectionStateMgr.DATA_CONNECTION_UNAVAILABLE);
		run(CommonTask.newInstance(callBack, BaseResp.class), new HashMap<String, String>(),
				Config.UrlConfig.URL_UPLOAD_RECORD);
		assertEquals(1, results.size());
		assertEquals("offline", results.get(0));
	}
}
