package cn.welravia.external.news.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import cn.welravia.external.news.R;
import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.test.StartActivity;
import cn.welravia.news.NewsRead;
import cn.welravia.widget.PullToRefreshListView;
import java.time.Duration;
import java.util.List;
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

/** The news reader from the hub's entry: channels, pages, paging, tabs, the "more" channels. */
@RunWith(RobolectricTestRunner.class)
public class NewsReadActivityTest {

	private PausedExecutorService executor;

	@BeforeClass
	public static void server() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void tasks() {
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	private void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		} while (executor.runAll() > 0);
	}

	/** Opens the module as a menu item does: NewsRead with the hub's extras. */
	private NewsReadActivity openFromHub() {
		Intent menu = new Intent(RuntimeEnvironment.getApplication(), NewsRead.class);
		menu.putExtra("k_icity_citycode", "350100");
		menu.putExtra("k_icity_menuname", "城市新闻");
		menu.putExtra("k_news_android_url", "1");
		NewsRead entry = Robolectric.buildActivity(NewsRead.class, menu).setup().get();
		Intent reader = shadowOf(entry).getNextStartedActivity();
		assertEquals(NewsReadActivity.class.getName(), reader.getComponent().getClassName());
		assertTrue(entry.isFinishing());
		NewsReadActivity activity = Robolectric.buildActivity(NewsReadActivity.class, reader).setup().visible().get();
		settle();
		return activity;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static ListView list(View root, int id) {
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** Clicks a row and checks that the detail page gets the news shown in that row. */
	private static void opensRow(android.app.Activity activity, ListView rows, int position) {
		shadowOf(rows).performItemClick(position);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDescriptionActivity.class.getName(), detail.getComponent().getClassName());
		List<?> news = (List<?>) detail.getSerializableExtra("newsList");
		NewsList opened = (NewsList) news.get(detail.getIntExtra("position", -1));
		assertEquals(((NewsList) rows.getItemAtPosition(position)).getResultDetail_id(), opened.getResultDetail_id());
	}

	@Test
	public void channelsFirstPageAndNextPage() {
		NewsReadActivity activity = openFromHub();
		assertEquals("城市新闻", text(activity.getWindow().getDecorView(), R.id.news_title));
		assertEquals("要闻", text(activity.getWindow().getDecorView(), R.id.tv_title_first));
		assertEquals("文体", text(activity.getWindow().getDecorView(), R.id.tv_title_five));
		assertEquals("更多", text(activity.getWindow().getDecorView(), R.id.tv_more_title));

		// uiType "1": three news in the slide header, the other 17 of the page in the list
		View root = activity.getWindow().getDecorView();
		ListView rows = list(root, R.id.news_big_pic_listview);
		assertEquals(View.VISIBLE, root.findViewById(R.id.news_big_pic_listview).getVisibility());
		assertEquals("市政消息第23条", text(root, R.id.tvSlideTitle));
		assertEquals(1 + 17, rows.getCount());
		assertEquals("市政消息第20条", ((NewsList) rows.getItemAtPosition(1)).getTitle());
		opensRow(activity, rows, 1);
		opensRow(activity, rows, 17);

		// scrolled to the end: the next page (the 3 left) is appended
		rows.setSelection(rows.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
		assertEquals(1 + 20, rows.getCount());
		assertEquals("市政消息第1条", ((NewsList) rows.getItemAtPosition(20)).getTitle());
		opensRow(activity, rows, 20);
	}

	@Test
	public void tabsAndMoreChannels() {
		NewsReadActivity activity = openFromHub();
		View root = activity.getWindow().getDecorView();
		root.findViewById(R.id.tv_title_second).performClick();
		settle();
		ListView rows = list(root, R.id.news_listview);
		assertEquals(View.VISIBLE, root.findViewById(R.id.news_listview).getVisibility());
		assertEquals(3, rows.getCount());
		opensRow(activity, rows, 2);

		// the sixth channel is in the "more" list; it opens its own list with its banner on top
		root.findViewById(R.id.tv_more_title).performClick();
		settle();
		ListView more = (ListView) root.findViewById(R.id.news_more_listview);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals(1, more.getCount());
		shadowOf(more).performItemClick(0);
		Intent channel = shadowOf(activity).getNextStartedActivity();
		assertEquals("106", channel.getStringExtra("channel"));
		MoreNewsActivity moreNews = Robolectric.buildActivity(MoreNewsActivity.class, channel).setup().visible().get();
		settle();
		assertEquals("旅游", text(moreNews.getWindow().getDecorView(), R.id.news_title));
		ListView moreRows = list(moreNews.getWindow().getDecorView(), R.id.news_listview);
		assertEquals(1, moreRows.getHeaderViewsCount());
		// the banner the channel names is served (64 px wide; the fail image is 32)
		HeaderViewListAdapter rowsAdapter = (HeaderViewListAdapter) moreRows.getAdapter();
		ImageView banner = (ImageView) rowsAdapter.getView(0, null, moreRows);
		long end = System.currentTimeMillis() + 5000;
		while (!(banner.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == 64)) {
			assertTrue("banner not served", System.currentTimeMillis() < end);
			settle();
		}
		assertEquals(1 + 2, moreRows.getCount());
		opensRow(moreNews, moreRows, 1);
		opensRow(moreNews, moreRows, 2);

		root.findViewById(R.id.news_big_collect).performClick();
		assertEquals(NewsCollectActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens a "more" channel's own list as the channel list does. */
	private MoreNewsActivity openMore(String channel, String itemType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreNewsActivity.class);
		intent.putExtra("channel", channel);
		intent.putExtra("titleName", "旅游");
		intent.putExtra("itemType", itemType);
		MoreNewsActivity moreNews = Robolectric.buildActivity(MoreNewsActivity.class, intent).setup().visible().get();
		settle();
		return moreNews;
	}

	@Test
	public void emptyMoreChannelScrolledToEnd() {
		MoreNewsActivity moreNews = openMore("107", "3");
		ListView moreRows = list(moreNews.getWindow().getDecorView(), R.id.news_listview);
		shadowOf(moreRows).getOnScrollListener().onScrollStateChanged(moreRows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
		assertEquals(View.INVISIBLE, moreNews.findViewById(R.id.news_loading_more).getVisibility());
	}

	@Test
	public void emptyBigPictureMoreChannelShowsNoRows() {
		MoreNewsActivity moreNews = openMore("108", "2");
		ListView moreRows = list(moreNews.getWindow().getDecorView(), R.id.news_listview);
		assertEquals(0, moreRows.getAdapter().getCount());
	}

	@Test
	public void testEntryStartsReader() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		((TextView) start.findViewById(R.id.city_code)).setText("350100");
		((TextView) start.findViewById(R.id.android_url)).setText("1");
		start.findViewById(R.id.search).performClick();
		Intent reader = shadowOf(start).getNextStartedActivity();
		assertEquals(NewsReadActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("350100", reader.getStringExtra("k_icity_citycode"));
		assertEquals("1", reader.getStringExtra("k_news_android_url"));
	}

	@Test
	public void withoutTypeOrChannelsOnlyTells() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsReadActivity.class);
		intent.putExtra("k_icity_citycode", "350100");
		Robolectric.buildActivity(NewsReadActivity.class, intent).setup();
		settle();
		assertEquals("获取新闻类型失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		intent.putExtra("k_news_android_url", "9");
		NewsReadActivity activity = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();
		settle();
		assertEquals("获取新闻频道失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.news_big_collect).getVisibility());
	}
}
