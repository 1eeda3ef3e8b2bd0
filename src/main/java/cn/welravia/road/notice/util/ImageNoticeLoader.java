/*
 * Configures the shared image loader for notice icons. Relative paths become full addresses under
 * the image root, loading uses at most 3 threads, files go under Config.SDCARD_NOTICE and the
 * memory cache is sized at 0.3.
 */
package cn.welravia.road.notice.util;

import android.content.Context;
import android.graphics.Bitmap;

import cn.welravia.road.notice.common.Config;
import cn.welravia.wisdom.image.BaseImageLoader;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 获取图片异步加载
 */
public class ImageNoticeLoader extends BaseImageLoader {
	
	public ImageNoticeLoader(Context context) {
		super(context);
	}

	@Override
	public String patternUrl(String url) {
		if (StringUtil.isEmpty(url)) {
			url = "";
		} else { 
			if (!StringUtil.isEmpty(url) && url.indexOf("http://") < 0 && url.indexOf("https://") < 0) {
				url = Config.GET_IMAGE_ROOT_URL() + url;
			}
			Log.i("NoticePatternUrl url:" + url);
		}

		return url;
	}

	@Override
	public Bitmap getLoadFailImage() {
		// No fallback bitmap is supplied for failed loads.
		return null;
	}

	/**
	 * imageLoader的最大线程数
	 * @return  线程数
	 */
	@Override
	public int getThreadCount() {
		return 3;
	}

	@Override
	public String getImageDir() {
		return Config.SDCARD_NOTICE;
	}

	@Override
	public float getMemoryCacheSizePercent() {
		return 0.3f;
	}
	
}
