package vlc.android;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 播放画面手势: 上/下/左/右滑动 1/2/3/4 (与云台方向命令相同), 双击 5 (切换全屏)
 */
public class BuileGestureExt {

	public interface OnGestureResult {
		void onGestureResult(int direction);
	}

	private static final int MIN_DISTANCE = 50;
	private final Context context;
	private final OnGestureResult onGestureResult;

	public BuileGestureExt(Context context, OnGestureResult onGestureResult) {
		this.context = context;
		this.onGestureResult = onGestureResult;
	}

	public GestureDetector Buile() {
		return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				onGestureResult.onGestureResult(5);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null)
					return false;
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				if (Math.max(Math.abs(dx), Math.abs(dy)) < MIN_DISTANCE)
					return false;
				if (Math.abs(dy) > Math.abs(dx)) {
					onGestureResult.onGestureResult(dy < 0 ? 1 : 2);
				} else {
					onGestureResult.onGestureResult(dx < 0 ? 3 : 4);
				}
				return true;
			}
		});
	}
}
