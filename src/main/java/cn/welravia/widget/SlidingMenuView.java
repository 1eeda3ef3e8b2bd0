package cn.welravia.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import cn.welravia.wisdom.city.R;

/**
 * 侧拉菜单：左边菜单，中间内容；中间显示时滚动位置为0，左菜单显示时为负的菜单宽度
 */
public class SlidingMenuView extends ViewGroup {

	/** 初始显示中间 */
	public static final int SHOW_CENTER = 0;

	/** 不拦截横向滑动 */
	public static final int INTERCEPT_NULL = 0;
	/** 可拦截向右滑动（拉出左菜单） */
	public static final int INTERCEPT_LEFT_TRANSVERSE = 1;

	private View leftView, centerView, childView;
	private int showMenu = SHOW_CENTER;
	private int interceptScroll = INTERCEPT_LEFT_TRANSVERSE;

	private Scroller mScroller;
	private int touchSlop;
	private float downX, downY, lastX;
	private boolean dragging;

	public SlidingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setShowMenu(int showMenu) {
		this.showMenu = showMenu;
	}

	public void setLeftView(View leftView) {
		this.leftView = leftView;
	}

	public void setCenterView(View centerView) {
		this.centerView = centerView;
	}

	/** 中间的翻页控件：只有在第一页时才拉出左菜单 */
	public void setChildView(View childView) {
		this.childView = childView;
	}

	public void setInterceptScroll(int interceptScroll) {
		this.interceptScroll = interceptScroll;
	}

	public void initView() {
		removeAllViews();
		addView(leftView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(centerView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		if (showMenu == SHOW_CENTER) {
			scrollTo(0, 0);
		}
	}

	private int getLeftWidth() {
		return Math.min(
				getResources().getDimensionPixelSize(R.dimen.home_left_width),
				getMeasuredWidth());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (leftView != null) {
			leftView.measure(MeasureSpec.makeMeasureSpec(getLeftWidth(),
					MeasureSpec.EXACTLY), h);
		}
		if (centerView != null) {
			centerView.measure(
					MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		if (leftView != null) {
			leftView.layout(-getLeftWidth(), 0, 0, height);
		}
		if (centerView != null) {
			centerView.layout(0, 0, r - l, height);
		}
	}

	/**
	 * 是否显示中间
	 */
	public boolean getIsOpen() {
		int x = mScroller.isFinished() ? getScrollX() : mScroller.getFinalX();
		return x >= 0;
	}

	/** 显示或隐藏左菜单 */
	public void showOrHideView() {
		smoothScrollTo(getIsOpen() ? -getLeftWidth() : 0);
	}

	public void scrollToCenter() {
		smoothScrollTo(0);
	}

	/** 关闭左菜单，回到中间 */
	public void scrollToStart() {
		smoothScrollTo(0);
	}

	private void smoothScrollTo(int x) {
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
		int dx = x - getScrollX();
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) / 2 + 1);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 每次按下恢复默认，子控件（广告栏）按下时再设置
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			interceptScroll = INTERCEPT_LEFT_TRANSVERSE;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = ev.getY();
			dragging = false;
			// 左菜单打开时，点击中间部分关闭菜单
			return getScrollX() < 0 && x > -getScrollX();
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX;
			if (Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				if (getScrollX() < 0
						|| (dx > 0 && interceptScroll == INTERCEPT_LEFT_TRANSVERSE && isChildAtStart())) {
					dragging = true;
					lastX = x;
					return true;
				}
			}
			return false;
		default:
			return false;
		}
	}

	private boolean isChildAtStart() {
		return !(childView instanceof ViewPager)
				|| ((ViewPager) childView).getCurrentItem() == 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(x - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				int target = (int) (getScrollX() - (x - lastX));
				scrollTo(Math.max(-getLeftWidth(), Math.min(0, target)), 0);
			}
			lastX = x;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging && getScrollX() < -getLeftWidth() / 2) {
				smoothScrollTo(-getLeftWidth());
			} else {
				smoothScrollTo(0);
			}
			dragging = false;
			return true;
		default:
			return true;
		}
	}
}
