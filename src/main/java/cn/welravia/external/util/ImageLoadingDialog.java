package cn.welravia.external.util;

import android.app.Dialog;
import android.content.Context;

import cn.welravia.external.shoot.activity.R;

/**
 * 图片加载中对话框
 */
public class ImageLoadingDialog extends Dialog {

	public ImageLoadingDialog(Context context) {
		super(context, R.style.ImageloadingDialogStyle);
		setContentView(R.layout.shoot_image_bar);
	}
}
