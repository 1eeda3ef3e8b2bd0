/*
 * Extends ViewPager so that, at the start of each touch gesture, it reconfigures the views handed
 * in through setParent before normal ViewPager interception runs. Each listed SlidingMenuView gets
 * INTERCEPT_LEFT_TRANSVERSE when this pager's scroll offset is 0, else INTERCEPT_NULL. Each listed
 * InterceptViewPager gets INTERCEPT_RIGHT_TRANSVERSE when the current item is the adapter's last
 * page, else INTERCEPT_NULL.
 */
package cn.welravia.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class SubViewPager extends ViewPager {

    public SubViewPager(Context context) {
        super(context);
    }

    public SubViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Held by reference as passed to setParent; while it is null, touch interception behaves as in
     * a plain ViewPager.
     */
    private List<View> viewList;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (viewList != null) {
            for (int i = 0; i < viewList.size(); i++) {
                View v = viewList.get(i);
                if (v != null && v instanceof SlidingMenuView) {

                    int scrollX = getScrollX();// 当前水平滚动偏移
                    SlidingMenuView slidingMenuView = (SlidingMenuView) v;

                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            // Modes change only on ACTION_DOWN, so the choice stays fixed for the
                            // rest of the gesture; scrollX is 0 only on the first page with no
                            // drag offset.
                            if (scrollX == 0) {
                                slidingMenuView.setInterceptScroll(SlidingMenuView.INTERCEPT_LEFT_TRANSVERSE);
                            } else {
                                slidingMenuView.setInterceptScroll(SlidingMenuView.INTERCEPT_NULL);
                            }

                            break;
                    }
                }

                if (v != null && v instanceof InterceptViewPager) {
                    InterceptViewPager interceptViewPager = (InterceptViewPager) v;
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            PagerAdapter adapter = getAdapter();
                            // Example: with 3 pages and current item 2, 2 equals 3 - 1, so the
                            // InterceptViewPager gets INTERCEPT_RIGHT_TRANSVERSE.
                            if (getCurrentItem() == adapter.getCount() - 1) {
                                interceptViewPager
                                        .setIntercept(InterceptViewPager.INTERCEPT_RIGHT_TRANSVERSE);
                            } else {
                                interceptViewPager.setIntercept(InterceptViewPager.INTERCEPT_NULL);
                            }

                            break;

                        default:
                            break;
                    }
                }
            }
        }

        // The modes only configure the listed views; whether this pager itself intercepts is still
        // decided by ViewPager.
        return super.onInterceptTouchEvent(ev);
    }

    public void setParent(List<View> viewList) {
        this.viewList = viewList;
    }
}
