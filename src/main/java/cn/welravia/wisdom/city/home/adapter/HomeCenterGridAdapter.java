/*
 * Grid adapter for home-screen menu tiles. Each constructor picks the data source: hot
 * recommendations from MenuMgr, third-level menus under a parent id, or a single "more" tile with
 * no items. getView recycles views through a Holder, shows each menu's name and icon, and badges
 * tiles that have query info for the current city code.
 */
package cn.welravia.wisdom.city.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.modular.query.QueryInfoDataMgr;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.utils.CityImageLoader;
import cn.welravia.wisdom.tools.Log;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterGridAdapter extends BaseAdapter {

	private List<MenuItem> listItem = new ArrayList<MenuItem>();
	/**
	 * When true, the count is 1 whatever listItem holds, and the tile is drawn as the more button.
	 */
	private boolean isMore = false;
	private final LayoutInflater mInflater;
	private Context context;
	private CityImageLoader loader;

	/**
	 * Items are added into this adapter's own list, so it does not follow later changes to the
	 * list MenuMgr returned.
	 */
	public HomeCenterGridAdapter(Context context) {
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listItem.clear();
		listItem.addAll(MenuMgr.getInstance().getHotRecommend(context));
		this.context = context;
	}

	/**
	 * Works like the first constructor, but fills the list with the third-level menu items under
	 * parentId.
	 */
	public HomeCenterGridAdapter(Context context, String parentId) {
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listItem.clear();
		listItem.addAll(MenuMgr.getInstance().getThirdMenu(context, parentId));
		this.context = context;
	}

	/**
	 * listItem stays empty here, and only the single more tile is shown.
	 */
	public HomeCenterGridAdapter(Context context, boolean isMore) {
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.isMore = isMore;
		this.context = context;
	}

	@Override
	public int getCount() {
		return isMore ? 1 : (listItem != null ? listItem.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return listItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The image loader is created lazily on the first getView call.
		if (loader == null) {
			loader = new CityImageLoader(context);
		}
		View view = convertView;
		Holder holder;
		try {
			if (convertView != null) {
				holder = (Holder) view.getTag();
			} else {
				view = mInflater.inflate(R.layout.gridview_item_home, parent,
						false);
				holder = new Holder();
				holder.menuIcon = (ImageView) view
						.findViewById(R.id.gird_item_indicator);
				holder.menuName = (TextView) view
						.findViewById(R.id.gird_item_content);
				// The selected state is set only when a view is first made; recycled views keep
				// it.
				holder.menuName.setSelected(true);
				holder.isAppImage = (ImageView) view.findViewById(R.id.is_app);
				view.setTag(holder);

			}

			if (isMore) {
				// Both branches hide the badge first, because a recycled view may still show it
				// from an earlier item.
				holder.isAppImage.setVisibility(View.GONE);
				// The more tile hides the icon but keeps its space, and swaps the tile background.
				holder.menuIcon.setVisibility(View.INVISIBLE);
				view.findViewById(R.id.bg).setBackgroundResource(
						R.drawable.home_more_btn);
			} else {
				holder.isAppImage.setVisibility(View.GONE);
				MenuItem menu = listItem.get(position);
				holder.menuName.setText(menu.getMenuName());
				
				// The badge shows when QueryInfoDataMgr has an entry for this city code and menu
				// id.
				String cityCode = MenuMgr.getInstance().getCityCode(context);
				if (null != QueryInfoDataMgr.getInstance()
						.getQueryInfo(cityCode, menu.getMenuId())) {
					holder.isAppImage.setVisibility(View.VISIBLE);
				}

				// Any exception while binding is caught and logged, and the view is still
				// returned.
				loader.loadUrl(holder.menuIcon, menu.getV6Icon());
			}

		} catch (Exception e) {
			Log.e(e.getMessage(), e);
		}
		return view;
	}

	final static class Holder {
		ImageView menuIcon;
		TextView menuName;
		ImageView isAppImage;
	}

}
