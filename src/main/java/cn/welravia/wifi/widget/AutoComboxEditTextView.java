/*
 * Compound view that inflates a layout holding one AutoCompleteTextView and passes text, adapter
 * and threshold calls straight through to it.
 */
package cn.welravia.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import cn.welravia.wifi.R;
import cn.welravia.wifi.adapter.AutoCompleteAdapter;

/**
 * 自定义组合控件：下拉框编辑控件
 * 
 * 
 */
public class AutoComboxEditTextView extends LinearLayout {

	private AutoCompleteTextView mAutoCompleteTextView;

	/**
	 * This constructor does not inflate the layout, so the field stays null and every other method
	 * needs the attribute constructor, the one used by XML inflation.
	 */
	public AutoComboxEditTextView(Context context) {
		super(context);
	}

	public AutoComboxEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Passing this with attachToRoot true puts the inflated children inside this LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.wifi_weight_combox, this,
				true);
		mAutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.auto_select_edit);

	}

	/**
	 * 获取自动填充框
	 * 
	 * @return
	 */
	public AutoCompleteTextView getAutoCompleteTextView() {

		return mAutoCompleteTextView;
	}

	/**
	 * 获取当前文本框中的内容
	 * 
	 * @return
	 */
	public String getText() {
		// Returns the current contents as a plain String, so no later edits show up in it.
		return mAutoCompleteTextView.getText().toString();
	}

	/***
	 * 自定义适配器
	 * 
	 * @param adapter
	 */
	public void setAdapter(AutoCompleteAdapter adapter) {
		mAutoCompleteTextView.setAdapter(adapter);
	}
	
	/***
	 * 设置文本框的内容 
	 * 
	 * @param text 输入的文本值
	 */
	public void setText(String text) {
		mAutoCompleteTextView.setText(text);
	}

	/**
	 * 设置从输入第几个字符开始出现下拉列表
	 * 
	 * @param threshold
	 */
	public void setThreshold(int threshold) {
		// With a threshold of 2, the drop-down list opens only after the second character is
		// typed.
		mAutoCompleteTextView.setThreshold(threshold);
	}

}
