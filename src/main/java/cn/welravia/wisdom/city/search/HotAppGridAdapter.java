/*
 * Grid adapter showing hot-app menu items as an icon plus name, launching the tapped app. Views
 * are recycled through a Holder stored as the row's tag, and each bind loads the icon URL through
 * CityImageLoader and sets a fresh click listener. The application context serves inflation and
 * image loading, while the activity is kept for launching.
 */
package cn.welravia.wisdom.city.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.utils.AppMgrUtils;
import cn.welravia.wisdom.city.utils.CityImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HotAppGridAdapter extends BaseAdapter{

	private Activity activity;
	private Context context;
	private List<MenuItem> hotApps = new ArrayList<MenuItem>();
	private final LayoutInflater mInflater;

	private CityImageLoader loader;
	
	/**
	 * The given list is kept by reference, so changes to it show up after notifyDataSetChanged.
	 */
	public HotAppGridAdapter(Activity activity,List<MenuItem> hotApps){
		this.activity = activity;
		// Inflater and loader use the application context; the activity itself is still needed by
		// AppMgrUtils.launchAPP.
		this.context = activity.getApplicationContext();
		this.hotApps = hotApps;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		loader = new CityImageLoader(context);
	}
	
	@Override
	public int getCount() {
		return hotApps.size();
	}

	@Override
	public Object getItem(int position) {
		return hotApps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;
		// A new view and Holder are built only when there is nothing to recycle; otherwise the
		// Holder stored as the tag saves repeated findViewById calls.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.gridview_item_home, parent,
					false);
			holder = new Holder();
			holder.menuIcon = (ImageView) convertView
					.findViewById(R.id.gird_item_indicator);
			holder.menuName = (TextView) convertView
					.findViewById(R.id.gird_item_content);

			// Selected state lets the name scroll when the layout uses marquee ellipsizing.
			holder.menuName.setSelected(true);
			
			
			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();
		}

		final MenuItem item = hotApps.get(position);

		loader.loadUrl(holder.menuIcon, item.getV6Icon());
		holder.menuName.setText(item.getMenuName());

		// Set on every bind because recycled views would otherwise keep the listener of the item
		// they last showed.
		convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						AppMgrUtils.launchAPP(activity, item, R.string.search);
					}
				});

		return convertView;
	}
	
	
	static final class Holder {
		ImageView menuIcon;
		TextView menuName;

	}
}
