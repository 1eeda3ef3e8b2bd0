/*
 * Feeds a news list view whose rows show an optional picture, a title and a cleaned-up
 * description. setData supplies the rows, getCount sizes the list from them, and getView inflates
 * or reuses a row through a ViewHolder, loads the picture with one shared image loader, and
 * colours the title black or, for items the read-record store already holds, gray.
 */
package cn.welravia.external.news.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.external.news.R;
import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.sqlite.service.NewsIsReadService;
import cn.welravia.external.news.util.NewsImageLoader;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.List;

/**
 * 
 *         带大图新闻列表
 * 
 */

public class BigPicListViewAdapter extends BaseAdapter {

	/**
	 * 数据源
	 */
	private List<NewsList> list = null;
	/**
	 * 读取布局文件
	 */
	private final LayoutInflater mInflater;

	private Context context;
	private NewsImageLoader loader;

	public BigPicListViewAdapter(Context context) {
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		// One loader serves every row of this adapter, with a fallback picture for failed loads.
		loader = new NewsImageLoader(context);
		loader.setDefaultFailImage(R.drawable.news_no_pic);

	}

	/**
	 * list stays null until setData receives a non-empty list; until then there are no rows.
	 */
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		NewsList model = list.get(position);
		ViewHolder holder;
		// A recycled row keeps its holder in the view tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.news_big_pic_listview_item,
					parent, false);
			holder.mNewsPicture = (ImageView) convertView
					.findViewById(R.id.news_list_picture);
			holder.mTitle = (TextView) convertView
					.findViewById(R.id.news_content_title);
			holder.mDescription = (TextView) convertView
					.findViewById(R.id.news_content_description);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			// 图片显示解析
			holder.mNewsPicture.setVisibility(View.VISIBLE);
			// The list image URL wins over the big image URL; with neither, the picture is hidden.
			if (!StringUtil.isEmpty(model.getImageUrl())) {
				loader.loadUrl(holder.mNewsPicture, model.getImageUrl());
			} else if (!StringUtil.isEmpty(model.getBigImgUrl())) {
				loader.loadUrl(holder.mNewsPicture, model.getBigImgUrl());
			} else {
				holder.mNewsPicture.setVisibility(View.GONE);
			}

			// 标题显示解析
			XmlResourceParser xmlParser = context.getResources().getXml(
					R.drawable.news_text_black_select);
			// Black is applied on every bind so a recycled row that showed a read item does not
			// stay gray.
			ColorStateList blackList = ColorStateList.createFromXml(context
					.getResources(), xmlParser);
			xmlParser.close();
			holder.mTitle.setTextColor(blackList);

			// Checked per bind by the item's detail ID; a hit reparses the gray selector and
			// overrides the black one.
			if (NewsIsReadService.getInstance(context).isExist(
					model.getResultDetail_id())) {
				xmlParser = context.getResources().getXml(
						R.drawable.news_text_gray_select);
				ColorStateList grayList = ColorStateList.createFromXml(context
						.getResources(), xmlParser);
				xmlParser.close();
				holder.mTitle.setTextColor(grayList);
			}
			holder.mTitle.setText(model.getTitle());
			if (StringUtil.isEmpty(model.getDescription())) {
				holder.mDescription.setVisibility(View.GONE);
			} else {
				String description = model.getDescription().trim().replaceAll(
						"　", "").replaceAll("\n", "").replaceAll("&#160", "")
						.replaceAll("&nbsp", "");
				holder.mDescription.setVisibility(View.VISIBLE);
				holder.mDescription.setText(description);
			}
		} catch (Exception e) {
			// Any failure while binding is logged and the row is returned as far as it was filled.
			Log.e("Exception: " + e);
		}
		return convertView;
	}

	public void setData(List<NewsList> list) {
		// A null or empty list is ignored and the previous rows stay; the new list is kept by
		// reference, and the adapter does not notify the view itself.
		if (list != null && list.size() != 0){
			this.list = list;
		}
	}

	static final class ViewHolder {
		public ImageView mNewsPicture;
		public TextView mTitle;
		public TextView mDescription;
	}
}
