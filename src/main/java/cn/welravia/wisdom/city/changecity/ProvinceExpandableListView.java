package cn.welravia.wisdom.city.changecity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 省份城市列表，顶部固定显示当前省份的标题
 */
public class ProvinceExpandableListView extends ExpandableListView implements
		AbsListView.OnScrollListener {

	private View mHeaderView;
	private boolean mHeaderVisible;

	public ProvinceExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	/**
	 * 设置浮动的省份标题（不加入列表的头部，可重复设置同一个view）
	 */
	public void setHeaderView(View view) {
		mHeaderView = view;
		if (view != null && view.getLayoutParams() == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(),
					mHeaderView.getMeasuredHeight());
			configureHeaderView();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderView != null && mHeaderVisible) {
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	/**
	 * 标题显示第一个可见条目所在的省份
	 */
	private void configureHeaderView() {
		ExpandableListAdapter adapter = getExpandableListAdapter();
		int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
		mHeaderVisible = adapter instanceof ProvinceExpandableListAdapter
				&& group >= 0 && group < adapter.getGroupCount();
		if (mHeaderVisible) {
			((ProvinceExpandableListAdapter) adapter).configureHeader(
					mHeaderView, group);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (mHeaderView != null) {
			configureHeaderView();
			invalidate();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
