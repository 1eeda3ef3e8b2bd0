package cn.welravia.wisdom.city.changecity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.city.entity.ProvinceEntity;

import java.util.List;

/**
 * 省份（组）与城市（子项）列表
 */
public class ProvinceExpandableListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater mInflater;
	private List<ProvinceEntity> groups;
	private List<List<CityEntity>> children;

	public ProvinceExpandableListAdapter(ChangeCityActivity activity,
			ProvinceExpandableListView listView, List<ProvinceEntity> groups,
			List<List<CityEntity>> children) {
		this.mInflater = activity.getLayoutInflater();
		this.groups = groups;
		this.children = children;
	}

	public void setGroupArray(List<ProvinceEntity> groups) {
		this.groups = groups;
	}

	public void setChildArray(List<List<CityEntity>> children) {
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groupPosition < children.size() ? children.get(groupPosition)
				.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.widget_province_group,
					parent, false);
		}
		configureHeader(convertView, groupPosition);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item_province,
					parent, false);
		}
		CityEntity city = children.get(groupPosition).get(childPosition);
		((TextView) convertView.findViewById(R.id.city_item_name)).setText(city
				.getCity_name());
		// 建设中的城市显示标记
		convertView.findViewById(R.id.buildcity).setVisibility(
				"1".equals(city.getIs_build()) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 设置省份标题（列表组及浮动标题）
	 */
	public void configureHeader(View header, int groupPosition) {
		((TextView) header.findViewById(R.id.groupto)).setText(groups.get(
				groupPosition).getProvinceName());
	}
}
