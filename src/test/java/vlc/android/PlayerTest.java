package vlc.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.RoadActivity;
import com.welravia.zhcity.SearchActivity;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.task.AsyncUpdateType;
import com.welravia.zhcity.task.GetGlobalEyeVauAddressTask;
import com.welravia.zhcity.net.ws.VauAddress;

import localserver.ReplacementServer;
import localserver.SurfingRoutes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A camera tapped in a list plays; the error and backup paths; the SOAP VAU address and PTZ control. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private static ReplacementServer server;
	private PausedExecutorService executor;

	@BeforeClass
	public static void server() throws Exception {
		server = ReplacementServer.start();
	}

	@Before
	public void setUp() {
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	private void runTasks() {
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private RoadActivity road(String city, String typeCode) {
		Intent menu = new Intent().putExtra("AREA_CODE", city).putExtra("CITY_NAME", "").putExtra("GEYE_TYPE_KEY", typeCode);
		RoadActivity road = Robolectric.buildActivity(RoadActivity.class, menu).setup().get();
		runTasks();
		return road;
	}

	private static int position(ListView lv, String name) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (((GlobalEyeEntity) lv.getAdapter().getItem(i)).getPuName().equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name);
	}

	/** Taps a camera of the list; returns the player it starts. */
	private ActivityController<VLC> tap(android.app.Activity list, ListView lv, String name) {
		int i = position(lv, name);
		lv.performItemClick(null, i, i);
		runTasks();
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals(VLC.class.getName(), play.getComponent().getClassName());
		return Robolectric.buildActivity(VLC.class, play).setup();
	}

	@Test
	public void cameraTappedInRoadListPlaysAndReportsTheResult() {
		RoadActivity road = road("350100", "1000");
		ActivityController<VLC> player = tap(road, (ListView) road.findViewById(R.id.road_lv), "五一广场");
		VLC vlc = player.get();
		assertEquals("rtsp://127.0.0.1:18554/FZ0101", vlc.getIntent().getStringExtra("rtsp"));
		assertEquals("1000", server.last("/surfing/geye/play").param("typeCode"));
		assertEquals(View.GONE, vlc.findViewById(R.id.video_load_block).getVisibility());
		assertEquals(View.VISIBLE, vlc.findViewById(R.id.video_play_block).getVisibility());
		assertEquals("视频缓冲进度:50%", ((TextView) vlc.findViewById(R.id.load_tv)).getText().toString());

		player.pause().stop().destroy();
		runTasks();
		ReplacementServer.Request callback = server.last("/surfing/geye/playCallback");
		assertEquals("101", callback.param("geyeId"));
		assertEquals("6", callback.param("playStatus"));
	}

	@Test
	public void playVideoVlcPlaysItsAddress() {
		Intent play = new Intent().putExtra("rtsp", "rtsp://127.0.0.1:18554/FZ0101");
		PlayVideoVLC player = Robolectric.buildActivity(PlayVideoVLC.class, play).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, player.findViewById(R.id.video_load_block).getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.video_play_block).getVisibility());
	}

	@Test
	public void screenChangeEntersFullScreenInLandscapeAndLeavesInPortrait() {
		Intent play = new Intent().putExtra("rtsp", "rtsp://127.0.0.1:18554/FZ0101");
		PlayVideoVLC player = Robolectric.buildActivity(PlayVideoVLC.class, play).setup().get();
		shadowOf(player).clickMenuItem(R.id.screenChange);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		shadowOf(player).clickMenuItem(R.id.screenChange);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
	}

	@Test
	public void cameraThatCannotPlayShowsTheError() {
		Intent search = new Intent().putExtra("SEARCH_GEYE_KEY", "灵隐").putExtra("AREA_CODE", "330100");
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
		runTasks();
		VLC vlc = tap(activity, (ListView) activity.findViewById(R.id.search_lv), "灵隐寺").get();
		assertEquals("1", server.last("/surfing/geye/play").param("reqFlag"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("视频源暂时无法播放", shadowOf(dialog).getTitle().toString());
		assertEquals(View.VISIBLE, vlc.findViewById(R.id.video_load_block).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(vlc.isFinishing());
	}

	@Test
	public void cameraWithBackupSwitchesToTheBackupStream() {
		RoadActivity road = road("330100", "1000");
		VLC vlc = tap(road, (ListView) road.findViewById(R.id.road_lv), "湖滨").get();
		runTasks();
		assertEquals("301", server.last("/surfing/geye/play").param("geyeId"));
		assertEquals("断桥", vlc.getTitle().toString());
		assertEquals(View.VISIBLE, vlc.findViewById(R.id.video_play_block).getVisibility());
	}

	@Test
	public void playerClosedWhileTheBackupLoadsStaysClosed() {
		RoadActivity road = road("330100", "1000");
		ActivityController<VLC> player = tap(road, (ListView) road.findViewById(R.id.road_lv), "湖滨");
		player.pause().stop().destroy();
		runTasks();
		assertEquals("湖滨", player.get().getTitle().toString());
	}

	@Test
	public void vauAddressFromSoapThenPtzButtonsReachTheCamera() {
		RoadActivity road = road("330100", "1001");
		ListView lv = road.findViewById(R.id.road_lv);
		GlobalEyeEntity geye = (GlobalEyeEntity) lv.getAdapter().getItem(position(lv, "雷峰塔"));

		GetGlobalEyeVauAddressTask task = new GetGlobalEyeVauAddressTask(road, road, AsyncUpdateType.USER_LOGIN_GLOBAL_VAU_TASK);
		task.execute(geye.getPuidAndChannelno());
		runTasks();
		VauAddress vau = task.getVauAddress();
		assertEquals("127.0.0.1", vau.getVauPtzAdd());
		assertEquals("127.0.0.1", vau.getVauRtspAdd());
		assertEquals("18554", vau.getVauRtspPort());

		geye.setVauAddress(vau);
		geye.setUserId("u1");
		VideoHelper.instance.playVideoBySelfGeye(road, geye, "u1", 2);
		Intent play = shadowOf(road).getNextStartedActivity();
		assertEquals("rtsp://127.0.0.1:18554/HZ0302?StreamingType=2", play.getStringExtra("rtsp"));
		ControlVLC control = Robolectric.buildActivity(ControlVLC.class, play).setup().get();
		assertEquals("雷峰塔", ((TextView) control.findViewById(R.id.geye_name_tv)).getText().toString());
		assertEquals(View.VISIBLE, control.findViewById(R.id.video_play_block).getVisibility());
		assertEquals(View.VISIBLE, control.findViewById(R.id.control_layout).getVisibility());

		control.findViewById(R.id.up_ib).performClick();
		awaitPtz("HZ0302^1", "1");
		control.findViewById(R.id.zoom_small_ib).performClick();
		awaitPtz("HZ0302^1", "8");
		shadowOf(control).clickMenuItem(R.id.screenChange);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, control.getRequestedOrientation());
	}

	@Test
	public void actionPlaysByItsId() {
		RoadActivity road = road("350100", "1000");
		VideoHelper.instance.playVideoByActionId(road, 12L, 2, 2);
		runTasks();
		Intent play = shadowOf(road).getNextStartedActivity();
		assertEquals(VLC.class.getName(), play.getComponent().getClassName());
		assertEquals("rtsp://127.0.0.1:18554/FZ0105", play.getStringExtra("rtsp"));
	}

	private static void awaitPtz(String camera, String op) {
		long end = System.currentTimeMillis() + 5000;
		while (!op.equals(SurfingRoutes.lastPtzCommand(camera)) && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertEquals(op, SurfingRoutes.lastPtzCommand(camera));
	}
}
