/*
 * Pages a list of advertising banners in a ViewPager. The constructor inflates one page view per
 * advert up front into viewList, and instantiateItem and destroyItem index that list by position.
 * Each page loads the advert image and gets an AdvClickListener, which turns the advert into a
 * MenuItem and hands it to AppMgrUtils.launchAPP. The advert list is saved and restored as an
 * AdvertisingEntity Parcelable.
 */
package cn.welravia.wisdom.city.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.home.entity.AdvertisingEntity;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.utils.AppMgrUtils;
import cn.welravia.wisdom.city.utils.CityImageLoader;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import com.welravia.android.api.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingViewPagerAdapter extends PagerAdapter {

	private final LayoutInflater mInflater;
	private Context context;
	private Activity activity;
	/**
	 * The constructor argument replaces this. Positions index this list and viewList in step.
	 */
	private List<AdvertisingEntity.Advertising> list = new ArrayList<AdvertisingEntity.Advertising>();
    private CityImageLoader loader;
	
	/**
	 * Holds one pre-inflated view per advert, in the same order as list. Views are reused, not
	 * inflated again.
	 */
	private List<View> viewList = new ArrayList<View>();

	public AdvertisingViewPagerAdapter(Activity activity,
			List<AdvertisingEntity.Advertising> list) {
		this.context = activity.getApplicationContext();
		this.activity = activity;
		this.list = list;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewList.clear();
		// The size of viewList is fixed here from the list passed in.
		for (int i = 0; i < this.list.size(); i++) {
			viewList.add(mInflater.inflate(R.layout.viewpager_item_advertising,
					null));
		}
		loader = new CityImageLoader(context);
	    loader.setDefaultFailImage(R.drawable.adv_loading);
	}

	/**
	 * Removes the page's view from the pager but keeps it in viewList for the next
	 * instantiateItem.
	 */
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(viewList.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
		// so all pages are instantiated again.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		try {
			View view = viewList.get(position);
			AdvertisingEntity.Advertising adv = list.get(position);
			// The v6 Android image URL is preferred, with the generic image URL as the fallback
			// when it is empty.
			String imageUrl = adv.getV6_android_img_url();
			if (StringUtils.isEmpty(imageUrl)) {
				imageUrl = adv.getImgUrl();
			}
			ImageView advImage = (ImageView) view
					.findViewById(R.id.advertising_img);
			advImage.setOnClickListener(new AdvClickListener(adv));
			// The image is loaded at full screen width and 90 dp height, both in pixels.
			int w = AppHelper.getScreenWidth(context);
			int h = CommonUtils.convertDipToPx(context, 90);
			loader.loadUrl(advImage, imageUrl, w, h);
			((ViewPager) container).addView(view, 0);
		} catch (Exception e) {
			Log.e(e.getMessage(), e);
		}
		// The stored view is returned even if the setup above threw, so isViewFromObject can still
		// match it by identity.
		return viewList.get(position);

	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// An identity check works here because instantiateItem returns the page view itself as the
		// key.
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		try {
			Log.i("adving restoreState");
			// Expects the state produced by saveState. Any other Parcelable fails the cast, which
			// is logged, and list is left as it was.
			AdvertisingEntity mAdvertising = (AdvertisingEntity) arg0;
			list = mAdvertising.getAdvs();
		} catch (Exception e) {
			Log.e(e.getMessage(), e);
		}
	}

	@Override
	public Parcelable saveState() {
		Log.i("adving saveState");
		AdvertisingEntity mAdvertising = new AdvertisingEntity();
		mAdvertising.setAdvs(list);
		return mAdvertising;
	}
	
	class AdvClickListener implements View.OnClickListener {
		private AdvertisingEntity.Advertising advertising;
		

		AdvClickListener(AdvertisingEntity.Advertising advertising) {
			this.advertising = advertising;
		}

		@Override
		public void onClick(View v) {
			
			MenuItem item = new MenuItem();
			item.setMenuType(advertising.getItem_type());
			item.setPackage_(advertising.getPkg());
			// The official title is used when it is non-empty; otherwise the plain title is used.
			if(!StringUtil.isEmpty(advertising.getOfficial_title()))
			{
				item.setMenuName(advertising.getOfficial_title());
			}else
			{
				item.setMenuName(advertising.getTitle());
			}
			
			item.setAppUrl(advertising.getApp_link());
			item.setUrl(advertising.getOfficial_link());
			item.setMain(advertising.getCls());
			
			// The app name is passed here as a resource id, while HomeCenterListAdapter passes the
			// resolved string.
			AppMgrUtils.launchAPP(activity, item, R.string.home_name);
		}
	}
}
