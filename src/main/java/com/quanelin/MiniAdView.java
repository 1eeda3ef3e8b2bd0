package com.quanelin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

import org.apache.http.HttpResponse;

/**
 * 图文条幅广告: 加载(AdLoader), 显示, 定时刷新(AdRefreshThread), 点击(AdClickListener)
 */
public class MiniAdView implements DisplayAdListener {

	/** 上次显示时间 */
	static long lastShowTime;
	/** 刷新间隔(秒) */
	static int refreshInterval = 30;

	Context context;
	View adLayout;
	TextView adText;
	int textColor = Color.WHITE;
	String newBrowser;
	String clickUrl;

	private final ImageView adImage;
	private final SDKUtils utils;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Bitmap image;
	private String content;
	private boolean shown;

	/** context 为宿主Activity, 广告加入 parent */
	public MiniAdView(Context context, LinearLayout parent) {
		this.context = context;
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setBackgroundColor(Color.rgb(48, 48, 48));
		adImage = new ImageView(context);
		layout.addView(adImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		adText = new TextView(context);
		adText.setTextColor(textColor);
		layout.addView(adText);
		layout.setOnClickListener(new AdClickListener(this, context, 0));
		adLayout = layout;
		utils = new SDKUtils(context);
		utils.adContainer = layout;
		utils.parentLayout = parent;
		handler.post(new TouchListenerSetter(this));
		// 第一幅广告立即显示, 之后由刷新线程定时刷新
		showADS();
		lastShowTime = System.currentTimeMillis();
		new AdRefreshThread(this).start();
	}

	void showADS() {
		new AdLoader(context).loadAds(AppConnect.SERVICE_URL, AppConnect.getInstance(context).connectParams, this);
	}

	/** 在工作线程回调: 取图片后交给界面线程显示 */
	public void getDisplayAdResponse(String imageUrl, String content, String clickUrl, String newBrowser) {
		Bitmap bitmap = null;
		if (!SDKUtils.isNull(imageUrl)) {
			try {
				HttpResponse response = new AdUrlHandler(context).sendRequest(imageUrl, null, null);
				InputStream in = response.getEntity().getContent();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				Log.w("MiniAdView", "image " + imageUrl, e);
			}
		}
		this.image = bitmap;
		this.content = content;
		this.clickUrl = clickUrl;
		this.newBrowser = newBrowser;
		handler.post(new AdViewRunnable(this));
	}

	public void getDisplayAdResponseFailed(String text) {
		Log.w("MiniAdView", text);
		handler.post(new HideAdLayoutRunnable(utils));
	}

	void updateView() {
		adImage.setImageBitmap(image);
		adText.setText(content);
		new ShowAdRunnable(utils, null).run();
		if (shown) {
			// 刷新时翻转
			Rotate3DAnimation flip = new Rotate3DAnimation(90, 0, adLayout.getWidth() / 2f, adLayout.getHeight() / 2f,
					0, false);
			flip.setDuration(500);
			adLayout.startAnimation(flip);
		}
		shown = true;
	}
}
