package cn.welravia.external.shoot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.welravia.external.common.UrlConfig;
import cn.welravia.external.shoot.entity.Shoot;
import cn.welravia.external.weibo.sina.AccessTokenKeeper;
import cn.welravia.external.weibo.sina.SinaWeiboAPI;
import cn.welravia.widget.PullToRefreshListView;
import cn.welravia.wisdom.city.download.net.DataConnectionStateMgr;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import localserver.ReplacementServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The photo-post module, from its entry (the trampoline a menu item opens). */
@RunWith(RobolectricTestRunner.class)
public class ShootActivityTest {


	private PausedExecutorService executor;

	@BeforeClass
	public static void server() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// LocalActivityManager launches through ActivityThread.startActivityNow; with the SDK-sandbox
		// flag on, that asks the package manager a question Robolectric does not answer.
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
				Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags }, (p, m, a) -> false));
	}

	/** Runs the app's tasks and the main looper until the condition holds (at most ~5 s). */
	private void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250; i++) {
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	private void settle() throws Exception {
		for (int i = 0; i < 5; i++) {
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Opens the module the way the hub's menu item does (home.json); a non-null mobile means signed in. */
	private ShootActivity open(String mobile) throws Exception {
		Intent intent = new Intent().putExtra("k_icity_citycode", "350100").putExtra("ACTIONCATEGORY", "1012");
		if (mobile != null) {
			intent.putExtra("k_icity_phonenumber", mobile);
		}
		Activity trampoline = Robolectric.buildActivity(cn.welravia.shoot.ShootActivity.class, intent).setup().get();
		Intent next = shadowOf(trampoline).getNextStartedActivity();
		assertTrue(trampoline.isFinishing());
		ShootActivity host = Robolectric.buildActivity(ShootActivity.class, next).setup().get();
		settle();
		return host;
	}

	private static ListView list(ShootActivity host) {
		Activity tab = host.getLocalActivityManager().getCurrentActivity();
		return ((PullToRefreshListView) tab.findViewById(R.id.shoot_listview)).getRefreshableView();
	}

	private static String titles(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			s.append(((Shoot) list.getAdapter().getItem(i)).getTitle()).append('|');
		}
		return s.toString();
	}

	private void tab(ShootActivity host, int id) throws Exception {
		host.findViewById(id).performClick();
		settle();
	}

	@Test
	public void tabsShowServerListsAndMineNeedsSignIn() throws Exception {
		ShootActivity host = open(null);
		assertTrue(host.getLocalActivityManager().getCurrentActivity() instanceof ShootAllActivity);
		assertTrue(titles(list(host)).contains("路口积水|西湖晨景|"));

		tab(host, R.id.shoot_hot);
		assertTrue(host.getLocalActivityManager().getCurrentActivity() instanceof ShootHotActivity);
		assertTrue(titles(list(host)).startsWith("西湖晨景|"));

		tab(host, R.id.shoot_my);
		assertEquals(host.getString(R.string.shoot_login), ShadowToast.getTextOfLatestToast());
		assertTrue(host.getLocalActivityManager().getCurrentActivity() instanceof ShootHotActivity);
		host.findViewById(R.id.shoot_add).performClick();
		assertNull(shadowOf(host).getNextStartedActivity());

		ShootActivity signedIn = open("13900000001");
		tab(signedIn, R.id.shoot_my);
		Activity mine = signedIn.getLocalActivityManager().getCurrentActivity();
		assertTrue(mine instanceof ShootMyActivity);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.no_data).getVisibility());
	}

	@Test
	public void detailCommentsAndVotes() throws Exception {
		ShootActivity host = open("13900000002");
		ListView list = list(host);
		int row = titles(list).split("\\|").length - 1;
		list.performItemClick(null, row, row);
		Intent detailIntent = shadowOf(host).getNextStartedActivity();
		Shoot shoot = (Shoot) detailIntent.getSerializableExtra("shoot_desc");
		assertEquals("西湖晨景", shoot.getTitle());

		ShootDescription detail = Robolectric.buildActivity(ShootDescription.class, detailIntent).setup().get();
		CommentRows rows = new CommentRows(detail);
		await(() -> rows.count() == 1);
		assertEquals("真美", rows.content(0));

		((EditText) detail.findViewById(R.id.comments_edit)).setText("拍得好");
		detail.findViewById(R.id.publish).performClick();
		await(() -> rows.count() == 2);
		assertEquals("拍得好", rows.content(0));

		detail.findViewById(R.id.shoot_save).performClick();
		await(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
		detail.findViewById(R.id.shoot_save).performClick();
		await(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));

		ShootActivity again = open("13900000002");
		tab(again, R.id.shoot_hot);
		Shoot voted = (Shoot) list(again).getAdapter().getItem(0);
		assertEquals(shoot.getVoteCount() + 1, voted.getVoteCount());
		assertEquals(shoot.getClickCount() + 1, voted.getClickCount());
	}

	@Test
	public void listLoadsOnPullAfterALoadWithoutNetwork() throws Exception {
		DataConnectionStateMgr.getInstance().setDataState(DataConnectionStateMgr.DATA_CONNECTION_UNAVAILABLE);
		ShootActivity host;
		try {
			host = open(null);
		} finally {
			DataConnectionStateMgr.getInstance().setDataState(DataConnectionStateMgr.DATA_CONNECTIONED);
		}
		Activity all = host.getLocalActivityManager().getCurrentActivity();
		assertEquals(View.GONE, all.findViewById(R.id.shoot_loading).getVisibility());
		PullToRefreshListView pull = all.findViewById(R.id.shoot_listview);
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 900, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 900, 0));
		await(() -> titles(list(host)).contains("路口积水|西湖晨景|"));
	}

	@Test
	public void commentCanBeSentAgainAfterANetworkError() throws Exception {
		ShootActivity host = open("13900000006");
		ListView list = list(host);
		list.performItemClick(null, 1, 1);
		ShootDescription detail = Robolectric.buildActivity(ShootDescription.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		CommentRows rows = new CommentRows(detail);
		settle();
		int before = rows.count();
		((EditText) detail.findViewById(R.id.comments_edit)).setText("雨停了");
		DataConnectionStateMgr.getInstance().setDataState(DataConnectionStateMgr.DATA_CONNECTION_UNAVAILABLE);
		try {
			detail.findViewById(R.id.publish).performClick();
		} finally {
			DataConnectionStateMgr.getInstance().setDataState(DataConnectionStateMgr.DATA_CONNECTIONED);
		}
		assertTrue(detail.findViewById(R.id.publish).isEnabled());
		detail.findViewById(R.id.publish).performClick();
		await(() -> rows.count() == before + 1);
		assertEquals("雨停了", rows.content(0));
	}

	/** The comment rows of the detail screen (the last child is the "more" footer). */
	private static class CommentRows {
		private final android.widget.LinearLayout rows;

		CommentRows(Activity detail) {
			rows = detail.findViewById(R.id.shoot_comments_list);
		}

		int count() {
			return Math.max(0, rows.getChildCount() - 1);
		}

		String content(int i) {
			return ((TextView) rows.getChildAt(i).findViewById(R.id.shoot_comments_content)).getText().toString();
		}
	}

	/** Opens the new-post screen from the host and picks a picture (the gallery is the device's: the test hands back a small image file). */
	private SendShootActivity newPost(ShootActivity host, Intent[] sent) throws Exception {
		host.findViewById(R.id.shoot_add).performClick();
		sent[0] = shadowOf(host).getNextStartedActivity();
		SendShootActivity send = Robolectric.buildActivity(SendShootActivity.class, sent[0]).setup().get();
		send.findViewById(R.id.add_picture).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(send).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File picture = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertEquals(View.VISIBLE, send.findViewById(R.id.img_thumbnail).getVisibility());
		return send;
	}

	@Test
	public void sendPostWithPictureShowsInAllAndMine() throws Exception {
		ShootActivity host = open("13900000003");
		Intent[] sent = new Intent[1];
		SendShootActivity send = newPost(host, sent);
		((EditText) send.findViewById(R.id.send_shoot_title)).setText("新桥通车");
		EditText content = send.findViewById(R.id.send_shoot_content);
		content.setText("   ");
		send.findViewById(R.id.send_shoot).performClick();
		assertEquals(send.getString(R.string.shoot_not_shoot_content), content.getError().toString());
		settle();
		assertTrue(!send.isFinishing());

		content.setText("今天上午新桥正式通车");
		send.findViewById(R.id.send_shoot).performClick();
		await(send::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());

		shadowOf(host).receiveResult(sent[0], Activity.RESULT_OK, null);
		settle();
		assertTrue(titles(list(host)).startsWith("新桥通车|"));
		tab(host, R.id.shoot_my);
		assertEquals("新桥通车|", titles(list(host)));
	}

	@Test
	public void sendPostAlsoSharesToWeibo() throws Exception {
		ShootActivity host = open("13900000005");
		SendShootActivity send = newPost(host, new Intent[1]);
		CheckBox sync = send.findViewById(R.id.check_sync_sinaweibo);
		sync.performClick();
		assertTrue(sync.isChecked());
		assertTrue(!AccessTokenKeeper.getToken(send).isEmpty());
		((EditText) send.findViewById(R.id.send_shoot_title)).setText("江边");
		((EditText) send.findViewById(R.id.send_shoot_content)).setText("江边的晚霞");
		send.findViewById(R.id.send_shoot).performClick();
		await(send::isFinishing);
		assertEquals(send.getString(R.string.shoot_sync_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weiboApiShareToastsItsResultFromTheRunnersThread() throws Exception {
		SinaWeiboAPI.syncToSinaWeibo(RuntimeEnvironment.getApplication(), "江边的晚霞", null);
		await(() -> "同步新浪微博错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void fullSizePictureOpensFromDetailAndClosesOnTouch() throws Exception {
		ShootActivity host = open(null);
		ListView list = list(host);
		int row = titles(list).split("\\|").length - 1;
		list.performItemClick(null, row, row);
		ShootDescription detail = Robolectric.buildActivity(ShootDescription.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		View pic = detail.findViewById(R.id.shootdescription_pic);
		// the picture is fetched in the background; until its file exists a tap only toasts
		await(() -> {
			pic.performClick();
			Intent full = shadowOf(detail).peekNextStartedActivity();
			return full != null;
		});
		Intent fullIntent = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShootDescImageActivity.class.getName(), fullIntent.getComponent().getClassName());
		ShootDescImageActivity full = Robolectric.buildActivity(ShootDescImageActivity.class, fullIntent).setup().get();
		assertTrue(fullIntent.getStringExtra("imgUrl").endsWith("shoot/img/s1001.png"));
		full.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(full.isFinishing());
	}

	@Test
	public void listPagesAtTheEndAndRefreshesOnPull() throws Exception {
		String mobile = "13900000004";
		for (int i = 1; i <= 16; i++) {
			post(mobile, "帖子" + i);
		}
		ShootActivity host = open(mobile);
		tab(host, R.id.shoot_my);
		ShootMyActivity mine = (ShootMyActivity) host.getLocalActivityManager().getCurrentActivity();
		ListView list = list(host);
		assertEquals(15, list.getAdapter().getCount());
		list.setSelection(14);
		settle();
		mine.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> list.getAdapter().getCount() == 16);

		post(mobile, "帖子17");
		PullToRefreshListView pull = mine.findViewById(R.id.shoot_listview);
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 900, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 900, 0));
		await(() -> ((Shoot) list.getAdapter().getItem(0)).getTitle().equals("帖子17"));
		assertEquals(15, list.getAdapter().getCount());
	}

	/** A post that another phone sent to the server. */
	private static void post(String mobile, String title) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(UrlConfig.URL_SHOOT_SEND).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(("mobile=" + mobile + "&title=" + URLEncoder.encode(title, "UTF-8")
				+ "&description=d&filePath=shoot/img/s1002.png&city_code=350100&action_category=1012").getBytes(StandardCharsets.UTF_8));
		assertEquals(200, c.getResponseCode());
	}
}
