package com.welravia.zhcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向循环翻页: 每个子 View 占满一页, 拖动或快速滑动翻一页, 首尾相接
 */
public class RollingCycle extends ViewGroup {

	/** 翻页回调 */
	public interface PageListener {
		/** 翻到某页(调用方自行把 -1 / 页数 折回) */
		void page(int page);

		/** 手指按下, 停止自动轮播 */
		void removePlayer(boolean back);

		/** 手指抬起并翻页后, 可重新开始轮播 */
		void startPalyer(boolean left, boolean right);
	}

	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mCurScreen = 0;
	private int mTouchSlop;
	private float mLastMotionX;
	private float mDownX;
	private boolean mDragging = false;
	private PageListener pageListener;

	public RollingCycle(Context context) {
		this(context, null);
	}

	public RollingCycle(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	public int getCurrentScreen() {
		return mCurScreen;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		scrollTo(mCurScreen * width, 0);
	}

	/**
	 * 翻到 whichScreen 页; -1 为最后一页, 页数 为第一页
	 */
	public void switchScreen(int whichScreen, boolean right) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		int target = whichScreen;
		if (target < 0) {
			target = count - 1;
		} else if (target >= count) {
			target = 0;
		}
		mCurScreen = target;
		int dx = target * getWidth() - getScrollX();
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 600));
		invalidate();
		if (pageListener != null) {
			pageListener.page(whichScreen);
		}
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		mCurScreen = 0;
		scrollTo(0, 0);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = mDownX = ev.getX();
			mDragging = false;
			if (pageListener != null) {
				pageListener.removePlayer(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				mDragging = true;
			}
			break;
		default:
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = mDownX = x;
			if (pageListener != null) {
				pageListener.removePlayer(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (mLastMotionX - x), 0);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			// 向左滑到下一页, 向右滑到上一页, 否则回到最近的一页
			boolean left = velocityX < -SNAP_VELOCITY || (velocityX <= SNAP_VELOCITY && mDownX - x > getWidth() / 2);
			boolean right = !left && (velocityX > SNAP_VELOCITY || x - mDownX > getWidth() / 2);
			if (left) {
				switchScreen(mCurScreen + 1, false);
			} else if (right) {
				switchScreen(mCurScreen - 1, true);
			} else {
				switchScreen(mCurScreen, false);
			}
			mDragging = false;
			if (pageListener != null) {
				pageListener.startPalyer(left, right);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
