/*
 * Comment screen for a news item. It sets the title text to "新闻评论" and finds the comment list
 * view. The top return button closes the screen through the inner click listener.
 */
package cn.welravia.external.news.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.external.news.R;
import cn.welravia.external.news.base.NewsBaseActivity;

/**
 * 新闻评论界面
 */
public class NewsCommentActivity extends NewsBaseActivity {

	String newsId;
	String newsTitle;
	String newsContent;
	String newsPubTime;
	TextView titleText = null;
	ListView newsCommentList = null;
	//顶部返回按钮
	ImageButton newReturn;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.news_comment;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		titleText = (TextView) findViewById(R.id.news_title);
		newsCommentList = (ListView) findViewById(R.id.news_comment_list);
		newReturn = (ImageButton) findViewById(R.id.news_return);
		// The return button's listener is attached while the views are looked up, so it works
		// before `initData` runs.
		newReturn.setOnClickListener(new mOnClickListener());
	}

	@Override
	protected void initData() {
		titleText.setText("新闻评论");
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	class mOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The view id is checked, so the same listener instance could be attached to other
			// views. Only the return button finishes the screen.
			if (v.getId() == R.id.news_return) {
				finish();
			}
		}

	}
}
