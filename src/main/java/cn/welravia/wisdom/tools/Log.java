package cn.welravia.wisdom.tools;

/**
 * 日志工具，统一TAG；允许null消息
 */
public class Log {

	private static final String TAG = "WisdomCity";

	public static void v(String msg) {
		android.util.Log.v(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		android.util.Log.d(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		android.util.Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		android.util.Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String msg, Throwable t) {
		android.util.Log.e(TAG, String.valueOf(msg), t);
	}
}
