package cn.welravia.road.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import cn.welravia.road.notice.R;
import cn.welravia.road.notice.entity.NoticeRoadEntity;
import cn.welravia.widget.PullToRefreshListView;
import localserver.ReplacementServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The road notice list of a city, title search, paging and the detail page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeMainActivityTest {

	private final PausedExecutorService executor = new PausedExecutorService();
	private NoticeMainActivity activity;
	private ListView list;

	@BeforeClass
	public static void server() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void open() {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeMainActivity.class)
				.putExtra("k_icity_citycode", "350100");
		activity = Robolectric.buildActivity(NoticeMainActivity.class, intent).setup().get();
		list = ((PullToRefreshListView) activity.findViewById(R.id.search_listview)).getRefreshableView();
		settle();
	}

	private void settle() {
		for (int i = 0; i < 3; i++) {
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String title(int position) {
		return ((NoticeRoadEntity.NoticeInfo) list.getAdapter().getItem(position)).getRoadInfoTitle();
	}

	private void search(String text) {
		((EditText) activity.findViewById(R.id.search_edit)).setText(text);
		activity.findViewById(R.id.search_img).performClick();
		settle();
	}

	private void scrollToEnd() {
		list.setSelection(list.getCount() - 1);
		list.layout(0, 0, 480, 20000);
		AbsListView.OnScrollListener pullUp = ReflectionHelpers.getField(list, "mOnScrollListener");
		pullUp.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
	}

	@Test
	public void listShowsFirstPageOfTheCity() {
		assertEquals(10, list.getCount());
		assertEquals("五一路施工", title(0));
		assertEquals(View.GONE, activity.findViewById(R.id.search_status).getVisibility());
	}

	@Test
	public void searchNarrowsListAndShowsEmptyStateWhenNothingMatches() {
		search("施工");
		assertEquals(3, list.getCount());
		for (int i = 0; i < 3; i++) {
			assertTrue(title(i).contains("施工"));
		}
		EditText box = (EditText) activity.findViewById(R.id.search_edit);
		box.setText("施工!");
		assertEquals("施工", box.getText().toString());

		search("隧道");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_status).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.search_listview).getVisibility());
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilAllAreShown() {
		scrollToEnd();
		assertEquals(12, list.getCount());
		assertEquals("西二环事故", title(11));
		scrollToEnd();
		assertEquals(12, list.getCount());
		assertEquals("已是全部信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scrollingToTheEndAgainLoadsThePageThatFailedOffline() {
		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		scrollToEnd();
		assertEquals(10, list.getCount());
		shadowOf(network).setActiveNetworkInfo(online);
		scrollToEnd();
		assertEquals(12, list.getCount());
		assertEquals("西二环事故", title(11));
	}

	@Test
	public void rowOpensDetailWithTheNotice() throws Exception {
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(NoticeContentActivity.class.getName(), detail.getComponent().getClassName());
		NoticeContentActivity content = Robolectric.buildActivity(NoticeContentActivity.class, detail).setup().get();
		assertEquals("五一路施工", ((TextView) content.findViewById(R.id.content_title)).getText().toString());
		assertTrue(((TextView) content.findViewById(R.id.content_detail)).getText().toString()
				.contains("五一路道路施工"));
		assertEquals(View.VISIBLE, content.findViewById(R.id.notice_content).getVisibility());
		ImageView picture = (ImageView) content.findViewById(R.id.content_img);
		for (int i = 0; i < 250 && picture.getDrawable() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull(picture.getDrawable());

		content.findViewById(R.id.content_share).performClick();
		Intent share = shadowOf(content).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("五一路施工", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
