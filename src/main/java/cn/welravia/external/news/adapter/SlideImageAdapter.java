/*
 * Pages a fixed list of image views in a ViewPager banner, reporting one more page than there are
 * images and wrapping positions past the end back into the list with a modulo. instantiateItem
 * adds the view at index 0 of the pager and returns that view as the page key, which
 * isViewFromObject matches by identity.
 */
package cn.welravia.external.news.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * 
 *         首页滚动栏视图切换适配器
 * 
 */
public class SlideImageAdapter extends PagerAdapter {

	private List<ImageView> imageList = null;
	private int count = 0;

	public SlideImageAdapter(List<ImageView> aImageList) {
		imageList = aImageList;
		count = imageList.size();

	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (position >= imageList.size()) {
			position = position % imageList.size();
		}
		if (position < 0) {
			position = -position;
		}

	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// With 3 images, count 3 gives 4 pages; instantiateItem raises count each time a position
		// wraps, so position 3 maps to image 0 and the page count grows to 5.
		return count + 1;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		if (position >= imageList.size()) {
			position = position % imageList.size();
			count++;
		}
		if (position < 0) {
			position = -position;
			count--;
		}

		// The same ImageView can be reached again through a wrapped position while it is still
		// attached, and the pager then rejects a second addView; that exception is swallowed and
		// the view is returned anyway.
		try {
			((ViewPager) container).addView(imageList.get(position), 0);
		} catch (Exception e) {
		}

		return imageList.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
