package cn.welravia.wisdom.tools;

import java.io.File;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 调用系统功能：选图、拍照、分享
 */
public class SystemCallUtil {

	/** 拍照保存的文件 */
	public static String FILE_FULL_PATH;

	public static Uri IMAGE_URI;

	/** 选择从相册取图(请求码2001)或拍照(2002)，结果回到activity的onActivityResult */
	public static void showSelect(final Activity activity, final String dir) {
		new AlertDialog.Builder(activity).setItems(new String[] { "相册", "拍照" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
							pick.setType("image/*");
							activity.startActivityForResult(pick, 2001);
						} else {
							File folder = new File(dir);
							folder.mkdirs();
							File file = new File(folder, System.currentTimeMillis() + ".jpg");
							FILE_FULL_PATH = file.getPath();
							IMAGE_URI = Uri.fromFile(file);
							Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							camera.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE_URI);
							activity.startActivityForResult(camera, 2002);
						}
					}
				}).show();
	}

	public static void systemShare(Activity activity, String title, String content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
