/*
 * Builds small views for the news pages: indicator dots for an image slider, and weighted
 * horizontal wrappers. `setCircleImageLayout` must run first, because it creates the array that
 * `getCircleImageLayout` fills by index. Each dot is a 10×10 image stored at its slot. Only slot 0
 * starts with the selected drawable, so the first slide is marked active.
 */
package cn.welravia.external.news.bo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welravia.external.news.R;

/**
 * 布局工具类
 *	由于新闻中心的页面布局逻辑是一样，此类主要抽取出一些共用的布局代码并复用
 *
 */
public class SlideImageLayout {
	
	private Context context = null;

	/**
	 * Holds one dot per slide. It stays null until `setCircleImageLayout` is called, and indexes
	 * outside its size throw.
	 */
	private ImageView[] imageViews = null;
	private ImageView imageView = null;

	public SlideImageLayout(Context context) {
		this.context = context;
	}

	/**
	 * 小圆点
	 * 
	 * @param _id
	 * @return
	 */
	public ImageView getCircleImageLayout(int _id) {
		imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageViews[_id] = imageView;

		// Only the first dot is shown as selected. With a size of 3, index 0 gets
		// `news_dot_selected` and indices 1 and 2 get `news_dot_none`.
		if (_id == 0) {
			imageViews[_id]
					.setBackgroundResource(R.drawable.news_dot_selected);
		} else {
			imageViews[_id].setBackgroundResource(R.drawable.news_dot_none);
		}

		return imageViews[_id];

	}
	
	/**
	 * 获取线性布局
	 * @param _view 布局内容
	 * @param width 布局宽度
	 * @param height 布局高度
	 * @return
	 */
	public View getLinearLayout(View _view,int width,int height){
		LinearLayout iLinearLayout = new LinearLayout(context);
		// A weight of 1 makes wrappers placed in the same row share the leftover width equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width, height, 1);
		iLinearLayout.setPadding(3, 0, 3, 0);
		iLinearLayout.addView(_view, params);
		return iLinearLayout;
		
	}
	
	public void setCircleImageLayout(int _size){
		imageViews = new ImageView[_size];
	}

}
