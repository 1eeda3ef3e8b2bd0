package cn.welravia.wisdom.city.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.welravia.config.BaseConfig;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.image.BaseImageLoader;
import cn.welravia.wisdom.tools.SdCardTool;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 惠民图片加载（菜单图标、广告、天气、头像）
 */
public class CityImageLoader extends BaseImageLoader {

	private Bitmap defaultFailLoading;

	public CityImageLoader(Context context) {
		super(context);
	}

	@Override
	public String getImageDir() {
		return SdCardTool.getSdcardDir()
				+ mContext.getString(R.string.sdcard_city_image_cache);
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

	/** 不含http://或https://的地址在前面拼接图片根地址 */
	@Override
	public String patternUrl(String url) {
		if (StringUtil.isEmpty(url)) {
			return "";
		}
		if (url.indexOf("http://") < 0 && url.indexOf("https://") < 0) {
			url = BaseConfig.GET_IMAGE_ROOT_URL() + url;
		}
		return url;
	}

	public void setDefaultFailImage(int res) {
		// 0 means no failure image; any other id is decoded once and cached in bitMap under that
		// id.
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
