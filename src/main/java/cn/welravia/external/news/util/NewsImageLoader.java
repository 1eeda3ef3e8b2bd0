/*
 * Configures BaseImageLoader for news images: the cache directory comes from Config, with ten
 * loader threads, 0.8 of memory for the cache, and a fallback bitmap for failed loads. URLs
 * without an http or https scheme are prefixed with the image root URL before loading. Fallback
 * bitmaps are kept in bitMap, keyed by drawable resource id, so a resource already decoded is
 * taken from there instead of being decoded again.
 */
package cn.welravia.external.news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.welravia.external.news.R;
import cn.welravia.external.news.common.Config;
import cn.welravia.wisdom.image.BaseImageLoader;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 新闻图片加载
 */
public class NewsImageLoader extends BaseImageLoader {

	public NewsImageLoader(Context context) {
		super(context);
		if (defaultFailLoading == null) {
			defaultFailLoading = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.news_big_image_bg);
			bitMap.put(R.drawable.news_big_image_bg, defaultFailLoading);
		}
	}

	/**
	 * Field initialisers run after super(context) but before the constructor body, so this lookup
	 * sees whatever bitMap already holds, and the constructor decodes the drawable only when it is
	 * missing.
	 */
	private Bitmap defaultFailLoading = bitMap
			.get(R.drawable.news_big_image_bg);

	@Override
	public String getImageDir() {
		return Config.SDCARD_NEWS;
	}

	@Override
	public Bitmap getLoadFailImage() {
		return defaultFailLoading;
	}

	@Override
	public float getMemoryCacheSizePercent() {
		return 0.8F;
	}

	@Override
	public int getThreadCount() {
		return 10;
	}

	@Override
	public String patternUrl(String url) {
		if (StringUtil.isEmpty(url)) {
			// Null or empty input becomes an empty string rather than null.
			url = "";
		} else {

			/** 预处理url（不含http://或https://的地址需要在前面拼接图片根地址） */
			if (!StringUtil.isEmpty(url) && url.indexOf("http://") < 0
					&& url.indexOf("https://") < 0) {
				url = Config.GET_IMAGE_ROOT_URL() + url;
			}

			Log.i("cityPatternUrl url:" + url);

		}

		return url;
	}

	public void setDefaultFailImage(int res) {
		// An id of 0 clears the fallback, so getLoadFailImage returns null from then on.
		if (res == 0) {
			defaultFailLoading = null;
		} else {
			defaultFailLoading = bitMap.get(res);
			if (defaultFailLoading == null) {
				defaultFailLoading = BitmapFactory.decodeResource(
						mContext.getResources(), res);
				bitMap.put(res, defaultFailLoading);
			}
		}
	}

}
