package cn.welravia.wisdom.tools;

import java.io.Closeable;

/**
 * 流工具
 */
public class StreamUtil {

	public static void closeSilently(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
				// ignore
			}
		}
	}
}
