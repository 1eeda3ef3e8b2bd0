package cn.welravia.wisdom.tools;

import android.content.Context;

/**
 * 全局未捕获异常：记录日志后交给原处理器
 */
public class GlobalExceptionHanlder implements Thread.UncaughtExceptionHandler {

	private static final GlobalExceptionHanlder INSTANCE = new GlobalExceptionHanlder();

	private Thread.UncaughtExceptionHandler mDefault;

	public static GlobalExceptionHanlder getInstance() {
		return INSTANCE;
	}

	public void register(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			mDefault = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("未捕获异常：" + ex.getMessage(), ex);
		if (mDefault != null) {
			mDefault.uncaughtException(thread, ex);
		}
	}
}
