package cn.welravia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welravia.config.R;

/**
 * 下拉刷新容器：顶部是刷新头（布局 pull_to_refresh_header），下面是可刷新的View。
 * 可刷新View在顶部时向下拉，拉过刷新头的高度后松手即进入刷新状态并回调 OnRefreshListener，
 * 调用方数据加载完后调 onRefreshComplete() 收起刷新头。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新回调
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	/** 手指移动距离与刷新头移动距离之比 */
	private static final float FRICTION = 2.0f;

	private T refreshableView;
	private ImageView headerImage;
	private ProgressBar headerProgress;
	private TextView headerText;
	private int headerHeight;
	private int state = PULL_TO_REFRESH;
	private int touchSlop;
	private float initialMotionY;
	private boolean isBeingDragged;
	private OnRefreshListener onRefreshListener;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		View header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		headerImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		addView(header);

		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		// 刷新头藏在顶部之外
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
		resetHeader();
	}

	/**
	 * 创建可刷新的View
	 */
	protected abstract T createRefreshableView(Context context);

	/**
	 * 可刷新View是否已在顶部，可以开始下拉
	 */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/**
	 * 刷新完成，收起刷新头
	 */
	public void onRefreshComplete() {
		state = PULL_TO_REFRESH;
		resetHeader();
		scrollTo(0, 0);
	}

	private void resetHeader() {
		headerText.setText(R.string.pull_to_refresh_pull_label);
		headerImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
		headerImage.setVisibility(View.VISIBLE);
		headerProgress.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// 刷新中不再下拉，列表照常滚动
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialMotionY = event.getY();
			isBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isReadyForPull() && event.getY() - initialMotionY > touchSlop) {
				isBeingDragged = true;
			}
			break;
		default:
			isBeingDragged = false;
			break;
		}
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialMotionY = event.getY();
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			int scrollY = Math.min(0, Math.round((initialMotionY - event.getY()) / FRICTION));
			scrollTo(0, scrollY);
			if (state == PULL_TO_REFRESH && -scrollY >= headerHeight) {
				state = RELEASE_TO_REFRESH;
				headerText.setText(R.string.pull_to_refresh_release_label);
				headerImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			} else if (state == RELEASE_TO_REFRESH && -scrollY < headerHeight) {
				state = PULL_TO_REFRESH;
				resetHeader();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isBeingDragged = false;
			if (state == RELEASE_TO_REFRESH) {
				setRefreshing();
			} else {
				scrollTo(0, 0);
			}
			return true;
		}
		return false;
	}

	private void setRefreshing() {
		state = REFRESHING;
		headerText.setText(R.string.pull_to_refresh_refreshing_label);
		headerImage.setVisibility(View.GONE);
		headerProgress.setVisibility(View.VISIBLE);
		scrollTo(0, -headerHeight);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}
}
