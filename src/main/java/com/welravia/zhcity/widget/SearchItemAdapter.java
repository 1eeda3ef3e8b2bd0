/*
 * Binds search results to list rows: getView reuses or inflates a row from the constructor's
 * layout, shades it by position, and fills in the name, a bracketed type tag, a
 * distance/quality/label line and a type icon. Each row's favourite button reads the shared
 * SurfingSceneApp.isFav map to pick its icon. When tapped, it adds or removes the entity in the
 * favourites table through the database helper created in the constructor.
 */
package com.welravia.zhcity.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.text.DecimalFormat;
import java.util.List;

public class SearchItemAdapter extends ArrayAdapter<GlobalEyeEntity> {

	public SearchItemAdapter(Context context, int textViewResourceId, List<GlobalEyeEntity> objects) {
		super(context, textViewResourceId, objects);
		mInflater = LayoutInflater.from(context);
		mResource = textViewResourceId;
		db = new DatebaseHelp(context, true);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GlobalEyeEntity entity = getItem(position);
		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}
		// Rows cycle through the colour list, so with three colours position 4 takes index 1.
		int indx = (position) % mDicTableConfig.colors.length;

		view.setBackgroundResource(mDicTableConfig.colors[indx]);
		final ImageButton fav_btn = (ImageButton)view.findViewById(R.id.fav_btn);
		ImageView geyesIv = (ImageView) view.findViewById(R.id.global_icon_iv);
		TextView geyeType = (TextView) view.findViewById(R.id.surfing_type);
		TextView geyesName = (TextView) view.findViewById(R.id.surfing_name);
		TextView searchItemDistance = (TextView) view.findViewById(R.id.search_item_distance);
		// A new listener is set on every bind and replaces the recycled row's one, so a tap always
		// acts on this position's entity.
		fav_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon flips to the new state at once. A key already in isFav means the tap
				// removes the favourite and shows the unselected icon; otherwise the tap inserts
				// the entity and shows the selected icon.
				if(SurfingSceneApp.isFav!=null && SurfingSceneApp.isFav.containsKey(entity.getPuidAndChannelno())){
					//已经选中
					fav_btn.setImageResource(R.drawable.favorites_a);
					
					db.deleteByPuId(entity.getPuidAndChannelno());
				}else{
					fav_btn.setImageResource(R.drawable.favorites_b);
					db.insertIntoMyFavGlobalEyeTable(entity);
				}
			}
		});
		

		if (entity != null) {
			StringBuilder sbf = new StringBuilder();

			if (entity.getPuName() != null) {
				geyesName.setText(entity.getPuName());
			} else {
				geyesName.setText("");
			}

			if (entity.getGeyeType() != null && entity.getGeyeType().getTypeName() != null) {
				geyeType.setText("[" + entity.getGeyeType().getTypeName() + "]");
			} else {
				geyeType.setText("");
			}

			if (entity.getDistanct() != null) {
				DecimalFormat df = new DecimalFormat("########.00");
				// The distance is read as metres: 850 gives 0.85 km and renders "850.00米 ", while
				// 2500 gives 2.5 km and renders "2.50公里 ".
				Float kilometres=entity.getDistanct() / 1000; 
				if (kilometres< 1) {
					sbf.append(df.format(kilometres*1000.0));
					sbf.append("米 ");
				} else {				
					sbf.append(df.format(kilometres));
					sbf.append("公里 ");
				}
			}
			
			
			// Only a flag of exactly 1 counts as high definition; every other value is labelled
			// standard definition.
			if (entity.getHighflag()==1) {
				sbf.append("高清 ");
			} else {
				sbf.append("标清 ");
			}
			// The label is appended last and only when non-empty, so the line may end with the
			// trailing space from the quality text.
			if(entity.getLable() != null && !entity.getLable().equals("")){
				sbf.append(entity.getLable());
			}			
			searchItemDistance.setText(sbf.toString());

			String typeName = "";
			if (entity.getGeyeType() != null && entity.getGeyeType().getTypeName() != null) {
				typeName = entity.getGeyeType().getTypeName().trim();
			}
			// Only the scenery type gets the travel icon; road conditions and any unknown or
			// missing type fall back to the road icon.
			if (typeName.equals("路况")) {
				geyesIv.setImageResource(R.drawable.road_eye_icon);
			} else if (typeName.equals("风景")) {
				geyesIv.setImageResource(R.drawable.trav_eye_icon);
			} else {
				geyesIv.setImageResource(R.drawable.road_eye_icon);
			}
			
			// The icon is set on every bind because a recycled row still shows the previous item's
			// favourite state.
			if(SurfingSceneApp.isFav.containsKey(entity.getPuidAndChannelno())){
				
				fav_btn.setImageResource(R.drawable.favorites_b);
			}else{
				fav_btn.setImageResource(R.drawable.favorites_a);
			}
		}


		return view;
	}

	private LayoutInflater mInflater;
	private int mResource = -1;
	HomeItemAdapter.DicTableConfig mDicTableConfig = new HomeItemAdapter.DicTableConfig();
	private DatebaseHelp db;
	
}
