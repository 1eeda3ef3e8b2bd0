package cn.welravia.wifi.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 下拉框编辑控件的候选项适配器
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {

	public AutoCompleteAdapter(Context context, List<String> items) {
		super(context, android.R.layout.simple_dropdown_item_1line, items);
	}
}
