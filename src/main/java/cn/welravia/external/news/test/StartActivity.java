/*
 * Test screen that reads a city code and a URL from two text fields and, when the search button is
 * clicked, opens NewsReadActivity with both values as string extras.
 */
package cn.welravia.external.news.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.welravia.external.news.R;
import cn.welravia.external.news.city.NewsReadActivity;

/**
 * 测试入口，输入城市编码和地址后打开资讯阅读界面
 */
public class StartActivity extends Activity implements View.OnClickListener {

	TextView cityCode;
	TextView androidUrl;
	Button search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);
		
		cityCode = (TextView)findViewById(R.id.city_code);
		androidUrl = (TextView)findViewById(R.id.android_url);
		search = (Button)findViewById(R.id.search);
		// The activity itself is the listener, and only this button registers it, which is why
		// onClick never checks which view fired.
		search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(this, NewsReadActivity.class);
		// The receiving activity must read these same keys; empty fields arrive as empty strings,
		// not null.
		intent.putExtra("k_icity_citycode",cityCode.getText().toString());
		intent.putExtra("k_news_android_url", androidUrl.getText().toString());
		startActivity(intent);
	}


}
