package cn.welravia.wisdom.tools;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;

/**
 * 以Java序列化把对象存入应用私有文件
 */
public class FileUtils {

	public static void write(Context context, String key, Object serializable) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE));
			out.writeObject(serializable);
		} catch (Exception e) {
			Log.e("写文件失败：" + key, e);
		} finally {
			StreamUtil.closeSilently(out);
		}
	}

	/** 不存在或无法读取时返回null */
	public static Object read(Context context, String key) {
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(context.openFileInput(key));
			return in.readObject();
		} catch (Exception e) {
			return null;
		} finally {
			StreamUtil.closeSilently(in);
		}
	}
}
