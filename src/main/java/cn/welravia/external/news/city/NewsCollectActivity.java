/*
 * Lists the user's saved news and opens one in the detail screen on tap. The list is fetched
 * through the shared `NewsBo` on every `onResume`, so it is reloaded whenever the screen comes
 * back to the foreground, such as after the detail screen closes. `NewsCollectCallBack` replaces
 * `newsList`, toggles the empty-state view and installs a fresh adapter. Finishing reports
 * `RESULT_OK` to the caller.
 */
package cn.welravia.external.news.city;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.external.news.R;
import cn.welravia.external.news.adapter.NewsCollectAdapter;
import cn.welravia.external.news.base.NewsBaseActivity;
import cn.welravia.external.news.bo.NewsBo;
import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.resp.GetNewsCollectListResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻收藏
 */
public class NewsCollectActivity extends NewsBaseActivity {
	private ImageButton returnBtn = null;
	private ListView listview;
	private TextView newsTitle;
	private LinearLayout noCollect;
	private List<NewsContentEntity> newsList = new ArrayList<NewsContentEntity>();
	private NewsCollectAdapter newsAdapter = null;
	private ProgressBar loadingBar = null;
	private NewsBo newsBo = null;


	/**
	 * 获取收藏列表回调函数
	 */
	class NewsCollectCallBack implements HttpCallBack<GetNewsCollectListResp> {

		@Override
		public void call(GetNewsCollectListResp resp) {
			try {
				// Only status "0" changes the list. Any other status leaves the old list shown and
				// just hides the spinner.
				if (resp.getStatus().equals("0")) {
					List<NewsContentEntity> tempList = resp.getList();
					// An empty result shows the empty-state view. A non-empty result hides it.
					if (tempList == null || tempList.size() == 0) {
						noCollect.setVisibility(View.VISIBLE);
					} else {
						noCollect.setVisibility(View.GONE);
					}
					newsList.clear();
					newsList.addAll(tempList);
					// A new adapter is built on each response rather than reusing the old one.
					newsAdapter = new NewsCollectAdapter(mContext, newsList);
					listview.setAdapter(newsAdapter);
				}
			} catch (Exception e) {
				loadingBar.setVisibility(View.GONE);
				Log.e("Exception:" + e);
				Toast.makeText(mContext, "获取收藏新闻失败", Toast.LENGTH_SHORT).show();
			}
			// Runs after both the success and the exception paths, so the spinner always stops
			// once a response arrives.
			loadingBar.setVisibility(View.GONE);
		}

		@Override
		public void onNetWorkError() {

		}

		@Override
		public void progress(Object... values) {

		}

	}

	/**
	 * 获取收藏列表
	 * 
	 * @param callback
	 */
	private void getCollectList(Context context,
			HttpCallBack<GetNewsCollectListResp> callback) {
		newsBo.getCollectList(context, callback);
	}

	@Override
	public void finish() {
		// Set in `finish`, so the caller gets `RESULT_OK` whether the return button or another
		// path closes the screen.
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.news_collect;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		returnBtn = (ImageButton) findViewById(R.id.news_return);
		listview = (ListView) findViewById(R.id.news_listview);
		listview.setDivider(getResources().getDrawable(R.drawable.news_divider));
		loadingBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		noCollect = (LinearLayout) findViewById(R.id.no_collect);
		newsTitle = (TextView) findViewById(R.id.news_title);

	}

	@Override
	protected void initData() {
		// Assigned here because `onResume` fetches the list through it.
		newsBo = NewsBo.getInstance();
		newsTitle.setText(getString(R.string.news_collect));
		returnBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent iIntent = new Intent(NewsCollectActivity.this,
						NewsDescriptionActivity.class);
				// Sends the whole list plus the tapped index under the key "newsCollectList". The
				// channel list screen uses "newsList" instead.
				iIntent.putExtra("newsCollectList", (Serializable) newsList);
				iIntent.putExtra("position", position);
				startActivity(iIntent);
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This catch only covers exceptions thrown while starting the request. Response failures
		// are handled inside `NewsCollectCallBack`.
		try {
			// 获取收藏列表
			getCollectList(mContext, new NewsCollectCallBack());
		} catch (Exception e) {
			Toast.makeText(mContext, "获取收藏新闻失败", Toast.LENGTH_SHORT).show();
			Log.e("Exception" + e);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

}
