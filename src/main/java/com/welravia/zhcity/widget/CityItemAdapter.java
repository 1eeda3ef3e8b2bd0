/*
 * Renders city rows from AreaEntity items. It sets the name and count text, and picks which of
 * three parts to show (a top section, a divider view and a divider image) from the row's position
 * in the list.
 */
package com.welravia.zhcity.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.domain.AreaEntity;

import java.util.List;

public class CityItemAdapter extends ArrayAdapter<AreaEntity> {
	private int mResource = -1;
	private List<AreaEntity> list ;
	private Context mContext;
	private LayoutInflater mInflater;

	public CityItemAdapter(Context context, int resource, List<AreaEntity> objects) {
		super(context, resource, objects);
		// The same list handed to the superclass, kept so its size can drive the position-based
		// styling.
		this.list = objects ;
		this.mContext = context;
	    this.mResource = resource;
		this.mInflater = LayoutInflater.from(mContext);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		 final AreaEntity area = getItem(position);
		 View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else {
			view = convertView;
		}
		

		LinearLayout top = (LinearLayout)view.findViewById(R.id.city_item_top) ;
		View diver = view.findViewById(R.id.city_item_diver);
		ImageView diver_btn = (ImageView)view.findViewById(R.id.city_item_diver_2) ;
		TextView name_tv = (TextView)view.findViewById(R.id.city_item_name_tv) ;
		TextView count_tv = (TextView)view.findViewById(R.id.city_eye_count_tv) ;
		
		
		

		if (area != null) {
			// With several items, the first row shows the top and the divider, the last row shows
			// only the image, and middle rows show only the divider. For three cities that gives
			// top plus divider, then divider, then image.
			if(list.size()>1){
				if(position==0){
					top.setVisibility(View.VISIBLE);
					 diver.setVisibility(View.VISIBLE);
					 diver_btn.setVisibility(View.GONE);
				}else if(list!=null&&list.size()>0&&position==list.size()-1){
					top.setVisibility(View.GONE);
					 diver.setVisibility(View.GONE);
					 diver_btn.setVisibility(View.VISIBLE);
					
				}else{
					top.setVisibility(View.GONE);
					 diver.setVisibility(View.VISIBLE);
					 diver_btn.setVisibility(View.GONE);
					
				}
			}else if(list.size()==1){top.setVisibility(View.VISIBLE);
			 diver.setVisibility(View.GONE);
			 diver_btn.setVisibility(View.VISIBLE);
			}
			
			
			if(area.getAreaName()!=null){
				name_tv.setText(area.getAreaName()) ;
			}
			if(area.getCount()!=null&&!area.getCount().equals("")){
				count_tv.setText(String.valueOf(area.getCount())) ;
			}
			
		}


		return view;
	}


}
