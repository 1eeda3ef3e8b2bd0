package cn.welravia.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页翻页控件：第一页向右滑动交给侧拉菜单；内嵌的广告栏按下时设置本控件可拦截的方向
 */
public class InterceptViewPager extends ViewPager {

	/** 不拦截，交给内嵌的翻页控件 */
	public static final int INTERCEPT_NULL = 0;
	/** 拦截横向滑动；第一页向右滑动交给侧拉菜单 */
	public static final int INTERCEPT_TRANSVERSE = 1;
	/** 只拦截向左滑动（翻到下一页） */
	public static final int INTERCEPT_RIGHT_TRANSVERSE = 2;

	private int intercept = INTERCEPT_TRANSVERSE;
	private SlidingMenuView parent;
	private float downX;

	public InterceptViewPager(Context context) {
		super(context);
	}

	public InterceptViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIntercept(int intercept) {
		this.intercept = intercept;
	}

	public void setParent(SlidingMenuView parent) {
		this.parent = parent;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 每次按下恢复默认，内嵌的广告栏按下时再设置
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			intercept = INTERCEPT_TRANSVERSE;
			downX = ev.getX();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float dx = ev.getX() - downX;
		if (intercept == INTERCEPT_NULL) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (intercept == INTERCEPT_RIGHT_TRANSVERSE && dx > 0) {
				return false;
			}
			// 第一页向右滑动：交给侧拉菜单
			if (dx > 0 && getCurrentItem() == 0 && parent != null) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (intercept == INTERCEPT_NULL) {
			return false;
		}
		return super.onTouchEvent(ev);
	}
}
