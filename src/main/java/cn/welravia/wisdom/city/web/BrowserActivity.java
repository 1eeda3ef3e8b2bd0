package cn.welravia.wisdom.city.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;

/**
 * 内置浏览器：extras title、url、k_return_title、isQuery
 */
public class BrowserActivity extends WisdomCityActivity {

	private WebView mWebView;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_browser;
	}

	@Override
	protected void initComponents() {
		mWebView = (WebView) findViewById(R.id.browser_view);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initData() {
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			TopUtil.updateTitle(this, R.id.top_title, title);
		}
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
