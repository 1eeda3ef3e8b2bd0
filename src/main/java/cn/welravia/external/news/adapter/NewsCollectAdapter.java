/*
 * Lists saved news items with their title and publish date, from a list handed in at construction.
 * Rows are reused through a ViewHolder; when binding a row fails, the error is logged and the
 * collection service's cache is cleared.
 */
package cn.welravia.external.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.external.news.R;
import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.sqlite.service.NewsCollectService;
import cn.welravia.wisdom.tools.Log;

import java.util.List;

/**
 * 
 *         新闻收藏管理列表
 * 
 */
public class NewsCollectAdapter extends BaseAdapter {

	/**
	 * 数据源
	 */
	private List<NewsContentEntity> list = null;
	/**
	 * 读取布局文件
	 */
	private final LayoutInflater mInflater;
	/**
	 * 上下文
	 */
	private Context mContext;

	public NewsCollectAdapter(Context aContext,
			List<NewsContentEntity> aNewsList) {
		mContext = aContext;
		this.mInflater = (LayoutInflater) aContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is kept by reference, so later changes the caller makes to it show up once the
		// adapter is notified.
		if (aNewsList != null) {
			list = aNewsList;
		}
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

		NewsContentEntity newsContent = list.get(position);
		ViewHolder holder;
		// Only a new row is inflated and looked up; a recycled one brings its holder back from the
		// view tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.news_listview_item,
					parent, false);
			holder = new ViewHolder();

			holder.mTitle = (TextView) convertView
					.findViewById(R.id.news_content_title);
			holder.mPubDate = (TextView) convertView
					.findViewById(R.id.news_content_pubdate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.mTitle.setText(newsContent.getTitle());
			holder.mPubDate.setText(newsContent.getPubDate());
		} catch (Exception e) {
			Log.e("Exception" + e);
			// Clearing the cache after a binding error is the one place where this adapter changes
			// stored data.
			NewsCollectService.getInstance(mContext).deleteCache();
		}
		return convertView;
	}

	static final class ViewHolder {
		public TextView mTitle;
		public TextView mPubDate;
	}
}
