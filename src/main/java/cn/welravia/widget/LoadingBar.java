package cn.welravia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.config.R;

/**
 * 加载条：转动的图标加提示文字（布局 inc_loading_bar_show，动画 loading_bar_anim）
 */
public class LoadingBar extends LinearLayout {

	private ImageView loadingImg;
	private TextView loadingTip;

	public LoadingBar(Context context) {
		super(context);
		init(context);
	}

	public LoadingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.inc_loading_bar_show, this, true);
		loadingImg = (ImageView) findViewById(R.id.loading_bar_img);
		loadingTip = (TextView) findViewById(R.id.loading_bar_tip);
		startLoadingAnim();
	}

	private void startLoadingAnim() {
		loadingImg.startAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.loading_bar_anim));
	}

	public void setMessage(String message) {
		loadingTip.setText(message);
	}

	public void setTextColor(int color) {
		loadingTip.setTextColor(color);
	}
}
