package cn.welravia.wisdom.tools;

import java.io.File;
import java.io.FileOutputStream;

import android.graphics.Bitmap;
import android.os.Environment;

/**
 * SD卡工具
 */
public class SdCardTool {

	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSdcardDir() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** 以JPEG保存图片到dir/fileName */
	public static void save(Bitmap bitmap, String dir, String fileName) {
		FileOutputStream out = null;
		try {
			File folder = new File(dir);
			folder.mkdirs();
			out = new FileOutputStream(new File(folder, fileName));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			Log.e("保存图片失败", e);
		} finally {
			StreamUtil.closeSilently(out);
		}
	}
}
