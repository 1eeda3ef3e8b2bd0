/*
 * Bitmap helpers. compressImage reads a content URI twice, first for dimensions and then for a
 * downsampled decode fitting about half the screen. drawableToBitmap renders a drawable onto a new
 * bitmap at its intrinsic size, and zoomBitmap and zoomDrawable rescale to exact target sizes
 * through a scaling matrix, the latter via drawableToBitmap.
 */
package cn.welravia.external.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.Log;

public class ImageTools {
	/**
	 * 裁剪图片大小
	 * 
	 * @param photoUri
	 * @return
	 */
	@SuppressWarnings("static-access")
	public static Bitmap compressImage(Uri photoUri, Activity context) {
		Bitmap newBitmap = null;

		int maxWidth = AppHelper.getScreenWidth(context
				.getApplicationContext()) / 2;
		int maxHeight = AppHelper.getScreenHeight(context
				.getApplicationContext()) / 2;
		// Stays 2 when the image already fits half the screen in both directions, so even small
		// images are halved.
		int inSampleSize = 2;
		InputStream in = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			if (photoUri != null) {
				in = context.getContentResolver().openInputStream(photoUri);
				BitmapFactory.decodeStream(in, null, options);
				in.close();
				int heightRatio = (int) Math.ceil(options.outHeight
						/ (float) maxHeight);
				int widthRatio = (int) Math.ceil(options.outWidth
						/ (float) maxWidth);
				// Example: a 3000x2000 image on a 1080x1920 screen gives limits 540x960,
				// widthRatio ceil(5.56)=6 and heightRatio ceil(2.08)=3, so the larger, 6, is used.
				if (heightRatio > 1 || widthRatio > 1) {
					if (heightRatio > widthRatio) {
						inSampleSize = heightRatio;
					} else {
						inSampleSize = widthRatio;
					}
				}
				// The bounds pass consumed the first stream, so a fresh one is opened from the URI
				// for the real decode.
				options.inJustDecodeBounds = false;
				options.inSampleSize = inSampleSize;
				in = context.getContentResolver().openInputStream(photoUri);
				newBitmap = BitmapFactory.decodeStream(in, null, options);
			}
		} catch (Exception e) {
			// Any exception is logged and the method returns null; a null URI also returns null.
			Log.e("随手拍：压缩图片失败");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		return newBitmap;
	}

	/**
	 * Drawable转Bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use the smaller RGB_565.
		Bitmap bitmap = Bitmap
				.createBitmap(
						width,
						height,
						drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
								: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	// 按指定宽高缩放Bitmap
	public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each axis scales independently to exactly w by h, so aspect ratio is not kept; e.g.
		// 200x100 to 100x100 gives 0.5 and 1.0.
		float scaleWidht = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidht, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// Same scaling as zoomBitmap, applied to a bitmap rendered at the drawable's intrinsic
		// size.
		Bitmap oldbmp = drawableToBitmap(drawable);
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height,
				matrix, true);
		return new BitmapDrawable(newbmp);
	}

}
