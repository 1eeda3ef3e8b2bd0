package cn.welravia.external.news.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import cn.welravia.external.news.R;
import cn.welravia.external.news.bo.NewsBo;
import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.resp.NewsListResp;
import cn.welravia.external.news.sqlite.service.NewsCollectService;
import cn.welravia.external.news.sqlite.service.NewsIsReadService;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import java.util.ArrayList;
import localserver.ReplacementServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The detail page loads a news item, collects it, shares it, sets the font size; the collection list shows it. */
@RunWith(RobolectricTestRunner.class)
public class NewsDescriptionActivityTest {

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
			shadowOf(Looper.getMainLooper()).idle();
		} while (executor.runAll() > 0);
	}

	private ArrayList<NewsList> page(String channel) {
		final ArrayList<NewsList> list = new ArrayList<NewsList>();
		NewsBo.getInstance().getNewsList(new HttpCallBack<NewsListResp>() {
			public void call(NewsListResp resp) {
				list.addAll(resp.getList());
			}

			public void onNetWorkError() {
			}

			public void progress(Object... values) {
			}
		}, channel, "20", "1", "0");
		settle();
		return list;
	}

	private NewsDescriptionActivity open(String channel, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDescriptionActivity.class);
		intent.putExtra("newsList", page(channel));
		intent.putExtra("position", position);
		intent.putExtra("channelID", channel);
		intent.putExtra("titleName", "本地");
		NewsDescriptionActivity activity = Robolectric.buildActivity(NewsDescriptionActivity.class, intent).setup().get();
		settle();
		return activity;
	}

	private static NewsDescriptionActivity.ShowNews bridge(NewsDescriptionActivity activity) {
		WebView web = activity.findViewById(R.id.news_webview);
		assertEquals("file:///android_asset/showNews.html", shadowOf(web).getLastLoadedUrl());
		return (NewsDescriptionActivity.ShowNews) shadowOf(web).getJavascriptInterface("news");
	}

	@Test
	public void loadsContentMarksReadAndCollects() {
		NewsDescriptionActivity activity = open("102", 1);
		assertEquals("<p>社区消息第2条的正文。</p>", bridge(activity).getBody());
		assertEquals("社区消息第2条", bridge(activity).getTitle());
		assertTrue(NewsIsReadService.getInstance(activity).isExist("10202"));
		assertFalse(NewsIsReadService.getInstance(activity).isExist("10203"));

		NewsCollectService collects = NewsCollectService.getInstance(activity);
		assertFalse(collects.getCollect("10202"));
		activity.findViewById(R.id.news_collect_btn).performClick();
		assertTrue(collects.getCollect("10202"));
		assertEquals("社区消息第2条", collects.getCollectList().get(0).getTitle());

		// the collection list shows it and opens it from the stored copy
		ActivityController<NewsCollectActivity> controller = Robolectric.buildActivity(NewsCollectActivity.class).setup();
		NewsCollectActivity list = controller.get();
		settle();
		android.widget.ListView rows = list.findViewById(R.id.news_listview);
		assertEquals(1, rows.getAdapter().getCount());
		shadowOf(rows).performItemClick(0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		NewsDescriptionActivity stored = Robolectric.buildActivity(NewsDescriptionActivity.class, detail).setup().get();
		assertEquals("<p>社区消息第2条的正文。</p>", bridge(stored).getBody());

		// uncollect there: back in the list it is gone
		stored.findViewById(R.id.news_collect_btn).performClick();
		assertFalse(collects.getCollect("10202"));
		controller.pause().resume();
		settle();
		assertEquals(0, rows.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.no_collect).getVisibility());
	}

	@Test
	public void shareFontSizeAndComments() {
		NewsDescriptionActivity activity = open("102", 0);
		activity.findViewById(R.id.news_share_btn).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("社区消息第3条"));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("news/content?newsId=10203"));

		activity.findViewById(R.id.news_fontsize_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(2);
		assertEquals("14", SharedPreferencesUtil.getValue(activity, "news_fontSize"));
		assertEquals("javascript:showSmallSize()", shadowOf((WebView) activity.findViewById(R.id.news_webview)).getLastLoadedUrl());
		assertEquals(14, bridge(open("102", 0)).getCurFontSize());

		activity.findViewById(R.id.news_comment_btn).performClick();
		Intent comment = shadowOf(activity).getNextStartedActivity();
		NewsCommentActivity comments = Robolectric.buildActivity(NewsCommentActivity.class, comment).setup().get();
		assertEquals("新闻评论", ((TextView) comments.findViewById(R.id.news_title)).getText().toString());
		comments.findViewById(R.id.news_return).performClick();
		assertTrue(comments.isFinishing());
	}

	@Test
	public void shareWhileLoading() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDescriptionActivity.class);
		intent.putExtra("newsList", page("102"));
		intent.putExtra("position", 0);
		intent.putExtra("channelID", "102");
		NewsDescriptionActivity activity = Robolectric.buildActivity(NewsDescriptionActivity.class, intent).setup().get();
		activity.findViewById(R.id.news_share_btn).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	private static void swipe(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void swipesToNextAndCloses() {
		NewsDescriptionActivity activity = open("102", 0);
		View web = activity.findViewById(R.id.news_webview);
		swipe(web, 600, 100);
		settle();
		assertEquals("社区消息第2条", bridge(activity).getTitle());
		swipe(web, 100, 600);
		settle();
		assertEquals("社区消息第3条", bridge(activity).getTitle());
		assertFalse(activity.isFinishing());
		swipe(web, 100, 600);
		assertTrue(activity.isFinishing());
	}
}
