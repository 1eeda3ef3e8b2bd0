/*
 * Renders each ActionEntity as a list row: it reuses recycled views, shades rows by position the
 * same way the search list does, and shows the action name with an optional intro line.
 */
package com.welravia.zhcity.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.domain.ActionEntity;

import java.util.List;

public class TravelItemAdapter extends ArrayAdapter<ActionEntity> {

	public TravelItemAdapter(Context context, int textViewResourceId, List<ActionEntity> objects) {
		super(context, textViewResourceId, objects);
		mResource = textViewResourceId;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActionEntity entity = getItem(position);
		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}
		// Position modulo the colour count picks the background, so the palette repeats from its
		// start once it runs out.
		int indx = (position) % mDicTableConfig.colors.length;

		view.setBackgroundResource(mDicTableConfig.colors[indx]);

		TextView travelSurfingDetail = (TextView) view.findViewById(R.id.travel_surfing_name);
		TextView travelSurfingDistance = (TextView) view.findViewById(R.id.travel_surfing_distnct);
		TextView introTv = (TextView) view.findViewById(R.id.travel_item_intro_tv);
		if (entity != null) {

			travelSurfingDetail.setText(entity.getActionName());
			// Visibility is reset in both branches because a recycled row may have been shown or
			// hidden for a previous action. A null or empty intro collapses the line with GONE so
			// it takes no space.
			if(entity.getIntro() != null && !entity.getIntro().equals(""))
			{
				introTv.setVisibility(View.VISIBLE);
				introTv.setText(entity.getIntro());
			}
			else
			{
				introTv.setVisibility(View.GONE);
			}
			
		}

		return view;
	}

	private LayoutInflater mInflater;
	private int mResource = -1;
	HomeItemAdapter.DicTableConfig mDicTableConfig = new HomeItemAdapter.DicTableConfig();

}
