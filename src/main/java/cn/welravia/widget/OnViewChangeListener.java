package cn.welravia.widget;

/**
 * ScrollLayout 翻页监听
 */
public interface OnViewChangeListener {

	/**
	 * @param position 当前页序号
	 */
	void OnViewChange(int position);
}
