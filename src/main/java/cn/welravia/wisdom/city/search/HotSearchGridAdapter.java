/*
 * Deprecated grid adapter listing the keywords of a HotAppEntity, one text cell per entry. The
 * entity is set through setHotAppEntity or the public field, and the count is zero until then.
 */
package cn.welravia.wisdom.city.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;

@Deprecated
public class HotSearchGridAdapter extends BaseAdapter{
		
	public HotAppEntity hotAppEntity;
	
	
	private LayoutInflater mInflater;
	public HotSearchGridAdapter(Context context){
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

		
	@Override
	public int getCount() {
		int size = 0;
        if(hotAppEntity != null){
			// A set entity must have a non-null item list, since size() is called on it directly.
			size = hotAppEntity.getItem_list().size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return hotAppEntity.getItem_list().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hoder;
		if(convertView == null){
			hoder = new ViewHolder();
			// Inflated without a parent, so the layout's root parameters are not applied from the
			// grid.
			convertView = mInflater.inflate(R.layout.gridview_item_home, null);
			hoder.indicator = (ImageView) convertView.findViewById(R.id.gird_item_indicator);
			hoder.content = (TextView) convertView.findViewById(R.id.gird_item_content);
			convertView.setTag(hoder);
		}else{
			hoder = (ViewHolder) convertView.getTag();
		}
		
		// Only the keyword text is bound; the indicator image keeps whatever the layout gives it.
		AppHotWordEntity entity = (AppHotWordEntity)getItem(position);
		hoder.content.setText(entity.getKey_word());
		return convertView;
	}
	
	
	static class ViewHolder {
		ImageView indicator;
		TextView content;
		
	}
	
	public void setHotAppEntity(HotAppEntity hotAppEntity) {
		this.hotAppEntity = hotAppEntity;
	}
}
