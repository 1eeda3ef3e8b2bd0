package cn.welravia.wisdom.tools;

import com.google.gson.Gson;

/**
 * JSON与实体转换；不能转换时返回null
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	public static <T> T toObject(String json, Class<T> clazz) {
		try {
			return GSON.fromJson(json, clazz);
		} catch (Throwable e) {
			Log.e("JSON转换失败：" + e.getMessage());
			return null;
		}
	}

	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}
}
