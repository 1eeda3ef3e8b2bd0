package cn.welravia.wisdom.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，格式 yyyy-MM-dd HH:mm:ss（可按文本排序）
 */
public class TimeUitls {

	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String getCurrentTime() {
		return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
	}

	public static String getTomorrowTime() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		return new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime());
	}

	/** 两个时间相差的分钟数（now - earlier），无法解析时返回Long.MAX_VALUE */
	public static long compareTime(String now, String earlier) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(FORMAT, Locale.CHINA);
			return (f.parse(now).getTime() - f.parse(earlier).getTime()) / (60 * 1000);
		} catch (Exception e) {
			return Long.MAX_VALUE;
		}
	}
}
