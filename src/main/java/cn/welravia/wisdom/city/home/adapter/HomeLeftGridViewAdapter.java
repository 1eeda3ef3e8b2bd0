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
import java.util.List;

/**
 * 左菜单导航：第0项为首页，之后为一级菜单，与首页的页面一一对应
 */
public class HomeLeftGridViewAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private CityImageLoader loader;
	private List<MenuItem> listItem = new ArrayList<MenuItem>();

	public HomeLeftGridViewAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.loader = new CityImageLoader(context);
	}

	public void getData() {
		listItem.clear();
		MenuItem home = new MenuItem();
		home.setMenuName(context.getString(R.string.home_name));
		listItem.add(home);
		listItem.addAll(MenuMgr.getInstance().getFirstMenu(context));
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
			convertView = mInflater.inflate(R.layout.gridview_item_home_left,
					parent, false);
		}
		MenuItem menu = listItem.get(position);
		((TextView) convertView.findViewById(R.id.gird_item_content))
				.setText(menu.getMenuName());
		ImageView icon = (ImageView) convertView
				.findViewById(R.id.gird_item_indicator);
		if (position == 0) {
			icon.setImageResource(R.drawable.home_more_btn);
		} else {
			loader.loadUrl(icon, menu.getV6Icon());
		}
		return convertView;
	}
}
