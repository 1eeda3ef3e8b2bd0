/*
 * Subclass of the base bitmap loader that saves images under the shoot image directory, prefixes
 * relative URLs with the configured image root, and keeps no in-memory drawable cache. Static
 * helpers map a URL to an MD5-named file path and decode a stream into a bitmap downsampled toward
 * a maximum width.
 */
package cn.welravia.external.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.welravia.config.BaseConfig;
import cn.welravia.external.common.ShootConstants;
import cn.welravia.wisdom.image.BitmapBaseLoader;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.MD5;
import cn.welravia.wisdom.tools.StreamUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载器
 */
@SuppressWarnings("deprecation")
public class ImageLoader extends BitmapBaseLoader {

	public ImageLoader(Context ctx, View view) {
		super(ctx, view);
	}

	@Override
	protected String getSdcardDir() {
		return ShootConstants.SHOOT_IMAGE_URL;
	}

	/**
	 * deal image url
	 * 
	 * @param url
	 *            picture Url
	 * @return source url
	 */
	@Override
	public String patternUrl(String url) {

		// Null or empty input yields an empty string rather than null.
		if (StringUtil.isEmpty(url)) {
			url = "";
		} else {

			if (!StringUtil.isEmpty(url) && url.indexOf("http://") < 0 && url.indexOf("https://") < 0) {
				url = BaseConfig.GET_IMAGE_ROOT_URL() + url;
			}

			Log.i("BitmapCityLoader url:" + url);

		}

		return url;

	}

	@Override
	public void cacheDrawable(Drawable drawable, String url) {

	}

	@Override
	public Drawable getCache(String url) {

		// Always reports a cache miss, matching cacheDrawable above, which stores nothing.
		return null;
	}

	public final static String getKey(String originUrl) {

		return MD5.getMD5Str(originUrl);

	}

	public final static String getFilePath(String originUrl) {

		return ShootConstants.SHOOT_IMAGE_URL + getKey(originUrl);
	}

	public final static Bitmap compressBitmap(InputStream input, int maxWidth) {

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		Bitmap bit = null;
		try {

			byte[] buffer = new byte[1024];

			int len;
			while ((len = input.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}

			byte[] data = byteArrayOutputStream.toByteArray();

			BitmapFactory.Options options = new BitmapFactory.Options();

			// The first decode only fills outWidth and outHeight without allocating pixels.
			options.inJustDecodeBounds = true;

			bit = BitmapFactory.decodeByteArray(data, 0, data.length, options);

			int sampleSize = 1;
			if (options.outWidth > maxWidth) {

				// Integer division, e.g. width 1000 and maxWidth 300 give 3, so the decoded width
				// need not fall within maxWidth.
				sampleSize = options.outWidth / maxWidth;

			}

			// A negative maxWidth makes the quotient zero or negative, so it is reset to 1.
			if (sampleSize <= 0) {
				sampleSize = 1;
			}

			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			bit = BitmapFactory.decodeByteArray(data, 0, data.length, options);

		} catch (IOException e) {
			Log.e(e.getMessage(), e);
		} finally {
			// Both streams are closed on every path, so the caller's input stream is consumed and
			// closed here.
			StreamUtil.closeSilently(input);
			StreamUtil.closeSilently(byteArrayOutputStream);
		}

		return bit;
	}

}
