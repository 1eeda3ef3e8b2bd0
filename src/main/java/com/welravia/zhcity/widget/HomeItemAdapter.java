/*
 * Renders eye rows with alternating backgrounds, a type and a name, a label line built from
 * distance, quality flags and free text, a type icon, and a favourite toggle that writes to the
 * local database. The favourite icon is chosen by whether SurfingSceneApp.isFav holds the eye's
 * puid-and-channel key, both when the row is drawn and when the button is clicked.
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

public class HomeItemAdapter extends ArrayAdapter<GlobalEyeEntity> {
	private int mResource = -1;
	private Context mContext;
	private LayoutInflater mInflater;
	DicTableConfig mDicTableConfig = new DicTableConfig();
	private DatebaseHelp db;

	public HomeItemAdapter(Context context, int resource, List<GlobalEyeEntity> objects) {
		super(context, resource, objects);
		this.mContext = context;
	    this.mResource = resource;
		this.mInflater = LayoutInflater.from(this.mContext);
		db = new DatebaseHelp(mContext, true);
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		 final GlobalEyeEntity geye = getItem(position);
		 View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}
		// colors has two entries, so even rows get the gray selector and odd rows the white one.
		int res_position = position % mDicTableConfig.colors.length;
		view.setBackgroundResource(mDicTableConfig.colors[res_position]);
		
		TextView type = (TextView)view.findViewById(R.id.surfing_type) ;
		TextView name = (TextView)view.findViewById(R.id.surfing_name) ;
		TextView label = (TextView)view.findViewById(R.id.home_item_label) ;
		final ImageButton fav_btn = (ImageButton)view.findViewById(R.id.fav_btn) ;
		
		fav_btn.setTag(geye.getPuidAndChannelno());
		ImageView iconIv = (ImageView)view.findViewById(R.id.global_icon_iv);
		
		fav_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicking an eye already in isFav deletes it from the database and shows
				// favorites_a; otherwise the eye is inserted and favorites_b is shown, matching
				// the icons chosen when the row is drawn.
				if(SurfingSceneApp.isFav!=null&&SurfingSceneApp.isFav.containsKey(geye.getPuidAndChannelno())){
					fav_btn.setImageResource(R.drawable.favorites_a);
					db.deleteByPuId(geye.getPuidAndChannelno());
				}else{
					fav_btn.setImageResource(R.drawable.favorites_b);
					db.insertIntoMyFavGlobalEyeTable(geye);
				}
			}
		});

		if (geye != null) {
			name.setText(geye.getPuName());
			type.setText("["+geye.getGeyeType().getTypeName()+"]");
			StringBuilder builder =  new StringBuilder();
			
			if(geye.getDistanct()!=null){
				DecimalFormat decimalFormat=new DecimalFormat("########.00"); 
				// Dividing by 1000 picks the unit: 850 becomes 0.85 and prints as 850.00 with the
				// metre word, while 2500 becomes 2.5 and prints as 2.50 with the kilometre word.
				Float kilometres = geye.getDistanct()/1000 ;
				if(kilometres<1){
					builder.append(decimalFormat.format(kilometres*1000.0)).append("米 ") ;
				}else{
					builder.append(decimalFormat.format(kilometres)).append("公里 ") ;
				}
			}
			
			// A flag value of 1 adds the high-definition word and any other value adds the
			// standard-definition word; the panorama word is added only when its flag is 1.
			if(geye.getHighflag().intValue()==1){
				 builder.append("高清 ") ;
			}else{
				builder.append("标清 ") ;
			}
			
			
			if(geye.getPanoramaflag().intValue()==1){
				 builder.append("全景 ") ;
			}
		
			if(geye.getLable()!=null&&!geye.getLable().equals("")){
				builder.append(geye.getLable()) ;
			}
			
			if(SurfingSceneApp.isFav.containsKey(geye.getPuidAndChannelno())){
				fav_btn.setImageResource(R.drawable.favorites_b);
			}else{
				fav_btn.setImageResource(R.drawable.favorites_a);
			}
			
			
			label.setText(builder.toString()) ;
			// Any type name other than the two matched here falls back to the road icon.
			if(geye.getGeyeType().getTypeName().trim().equals("路况")){
				iconIv.setImageResource(R.drawable.road_eye_icon);
			}else if(geye.getGeyeType().getTypeName().trim().equals("旅游")){
				iconIv.setImageResource(R.drawable.trav_eye_icon);
			}else{
				iconIv.setImageResource(R.drawable.road_eye_icon);
			}
			
		}


		return view;
	}
	/**
	 * Background drawables that getView cycles through by row position.
	 */
	public static class DicTableConfig {
		public int[] colors = new int[] { R.drawable.listview_selector_gray,R.drawable.listview_selector_white} ;
	}
	
	@Override
	public void notifyDataSetChanged() {
		System.out.println("comeing=======");
		super.notifyDataSetChanged();
	}

}
