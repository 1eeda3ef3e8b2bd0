/*
 * Compound view showing a looping frame animation with a caption underneath. The attribute
 * constructor inflates the layout, installs the default animation as the image background and
 * starts it once the view has been posted to its message queue. setImageAnim swaps in another
 * animation and starts it at once, and setMessage sets the caption.
 */
package cn.welravia.wifi.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.wifi.R;

/**
 * 自定义组合控件：等待页面上的图片动画效果和文字提示框
 * 
 * 
 */
public class ProgressBarAnimWeight extends LinearLayout {

	private ImageView imageView;
	private AnimationDrawable animationDrawable;
	private TextView textView;

	/**
	 * No layout is inflated here, so imageView and textView stay null and setImageAnim or
	 * setMessage can only work after the attribute constructor.
	 */
	public ProgressBarAnimWeight(Context context) {
		super(context, null);
	}

	public ProgressBarAnimWeight(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.wifi_weight_progress_anim, this, true);
		
		imageView = (ImageView) findViewById(R.id.image_view);
		imageView.setBackgroundResource(R.anim.progressbar_animation);
		// The cast needs the background resource to be an animation-list drawable; any other
		// drawable type throws ClassCastException.
		animationDrawable = (AnimationDrawable) imageView.getBackground();

		// 获取Activity的启动完成信号，当用户能看得到Activity时调用runnable；
		imageView.post(new Runnable() {
			@Override
			public void run() {
				// Not one-shot, so the frames repeat until stopped.
				animationDrawable.setOneShot(false);
				animationDrawable.run();
			}
		});

		textView = (TextView) findViewById(R.id.wifi_progress_bar_title);

	}

	/***
	 * 设置图片等待的动画效果
	 * 
	 * @param resId
	 */
	public void setImageAnim(int resId) {
		// resId must name an animation-list resource for the cast on the next line to hold.
		imageView.setBackgroundResource(resId);
		animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.setOneShot(false);
		animationDrawable.run();
	}

	/**
	 * 设置文本内容
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		textView.setText(message);
	}
	
}
