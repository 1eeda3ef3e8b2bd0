/*
 * Backs one page of a video grid: the constructor copies only that page's SIZE entries from the
 * full list, and getView shows each video's name and thumbnail. Thumbnails come from
 * AsyncImageLoader. A cached drawable is used at once; otherwise a placeholder shows until the
 * loader's callback finds the matching ImageView in the grid by its URL tag.
 */
package com.welravia.zhcity.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.domain.VideoEntiey;
import com.welravia.zhcity.net.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoItem extends BaseAdapter {

	private List<VideoEntiey> list = new ArrayList<VideoEntiey>();
	private Context mContext;
	public final int SIZE = 2;
	private AsyncImageLoader loader;
	private GridView gridView;

	public VideoItem(Context context, List<VideoEntiey> list, int pageIndex, GridView gridView) {
		super();
		this.mContext = context;
		this.gridView = gridView;
		loader = new AsyncImageLoader();
		// keep only the items belonging to this page
		for (int i = pageIndex * SIZE; i < list.size() && i < (pageIndex * SIZE + SIZE); i++) {
			this.list.add(list.get(i));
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
		// IDs are positions within this page, not within the full list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final VideoEntiey entiey = list.get(position);

		View view;
		if (convertView == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.video_item, parent, false);
		} else {
			view = convertView;
		}

		ImageView viewIv = (ImageView) view.findViewById(R.id.video_iv);
		TextView viewName = (TextView) view.findViewById(R.id.video_name_tv);
		if (entiey != null) {

			if (entiey.getVideoName() != null) {
				viewName.setText(entiey.getVideoName());
			} else {
				viewName.setText("");
			}
			String uri = entiey.getThumUrl();

			// The URL tag lets the callback find whichever view currently shows this URL. A
			// recycled view retagged for another video is no longer found, so a late image is not
			// drawn onto it.
			viewIv.setTag(uri);

			Drawable cachedImage = loader.loadDrawable(uri, new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					ImageView rowIcon = (ImageView) gridView.findViewWithTag(imageUrl);
					if (imageDrawable != null && rowIcon != null) {
						rowIcon.setBackgroundDrawable(imageDrawable);
					}
				}
			});

			// A null result means the image is still loading, so the placeholder covers any old
			// thumbnail left on a recycled view.
			if (cachedImage != null) {
				viewIv.setBackgroundDrawable(cachedImage);
			} else {
				viewIv.setBackgroundResource(R.drawable.video_bg);
			}
		}

		return view;
	}

}
