package cn.welravia.wisdom.city.bo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import cn.welravia.wisdom.city.utils.MenuUtil;
import java.util.Map;
import localserver.ReplacementServer;
import localserver.ServerAccess;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The channel and usage reports reach the replacement server, which keeps them. */
@RunWith(RobolectricTestRunner.class)
public class ReportBoTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private PausedExecutorService executor;

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		MenuUtil.setCityCode(context, "350100");
	}

	private void settle() {
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void channelReportReachesServer() {
		int before = ServerAccess.channelReports().size();
		new ReportBo(context).sendChannelReport();
		settle();
		Map<String, String> report = ServerAccess.channelReports().get(before);
		assertEquals("350100", report.get("cityCode"));
		assertEquals("android", report.get("client_type"));
		assertEquals("", report.get("lat"));
	}

	@Test
	public void usageReportReachesServer() {
		int before = ServerAccess.usageReports().size();
		new ReportBo(context).sendReport("menu", "7");
		settle();
		Map<String, String> report = ServerAccess.usageReports().get(before);
		assertEquals("350100", report.get("city_code"));
		assertEquals("7", report.get("item_id"));
	}
}
