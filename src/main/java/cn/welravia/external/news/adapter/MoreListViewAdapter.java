package cn.welravia.external.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.external.news.R;
import cn.welravia.external.news.entity.NewsChannelItem;

import java.util.List;

/**
 * 
 *         "更多"栏目列表
 * 
 */
public class MoreListViewAdapter extends BaseAdapter {

	private List<NewsChannelItem> list;
	private final LayoutInflater mInflater;

	public MoreListViewAdapter(Context context, List<NewsChannelItem> list) {
		this.list = list;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.news_more_listview_item,
					parent, false);
		}
		((TextView) convertView.findViewById(R.id.news_content_title))
				.setText(list.get(position).getTitle());
		return convertView;
	}
}
