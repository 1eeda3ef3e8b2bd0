/*
 * Forwards the launching intent, extras included, to NewsReadActivity and then finishes, so this
 * activity does not stay on the back stack.
 */
package cn.welravia.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.welravia.external.news.city.NewsReadActivity;

public class NewsRead extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		intent.setClass(this, NewsReadActivity.class);
		startActivity(intent);
		finish();
	}
}
