package cn.welravia.wisdom.tools;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isDigitsOnly(String str) {
		return !isEmpty(str) && str.matches("[0-9]+");
	}

	/** 是否包含中文 */
	public static boolean containCn(String str) {
		if (str == null) {
			return false;
		}
		for (char c : str.toCharArray()) {
			if (c >= 0x4e00 && c <= 0x9fa5) {
				return true;
			}
		}
		return false;
	}

	/** 全角转半角，使TextView排版整齐 */
	public static String ToDBC(String input) {
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
}
