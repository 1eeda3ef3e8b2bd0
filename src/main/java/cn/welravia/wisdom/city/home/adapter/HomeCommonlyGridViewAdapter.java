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
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.utils.CityImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 常用功能：推荐值为"2"的三级菜单，按推荐顺序
 */
public class HomeCommonlyGridViewAdapter extends BaseAdapter {

	private static final String COMMONLY = "2";

	private LayoutInflater mInflater;
	private CityImageLoader loader;
	private List<MenuItem> listItem = new ArrayList<MenuItem>();

	public HomeCommonlyGridViewAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.loader = new CityImageLoader(context);
		MenuMgr mgr = MenuMgr.getInstance();
		for (MenuItem first : mgr.getFirstMenu(context)) {
			for (MenuItem second : mgr.getSecondMenu(context, first.getMenuId())) {
				for (MenuItem third : mgr.getThirdMenu(context,
						second.getMenuId())) {
					if (COMMONLY.equals(third.getRecommend())) {
						listItem.add(third);
					}
				}
			}
		}
		Collections.sort(listItem, new Comparator<MenuItem>() {
			@Override
			public int compare(MenuItem a, MenuItem b) {
				return a.getRecommendOrder() - b.getRecommendOrder();
			}
		});
	}

	@Override
	public int getCount() {
		return listItem.size();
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gridview_item_home,
					parent, false);
			convertView.findViewById(R.id.is_app).setVisibility(View.GONE);
		}
		MenuItem menu = listItem.get(position);
		((TextView) convertView.findViewById(R.id.gird_item_content))
				.setText(menu.getMenuName());
		loader.loadUrl((ImageView) convertView
				.findViewById(R.id.gird_item_indicator), menu.getV6Icon());
		return convertView;
	}
}
