package cn.welravia.wisdom.city.home.widget.interfaces;

import android.view.View;

/**
 * widget输入框点击：交出首页的焦点控制
 */
public interface OnEditClickListener {
	void onClick(View view, int descendantFocusability);
}
