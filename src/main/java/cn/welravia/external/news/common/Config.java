package cn.welravia.external.news.common;

import cn.welravia.config.BaseConfig;
import cn.welravia.wisdom.tools.SdCardTool;

/**
 * 新闻模块配置：服务地址与图片缓存目录
 */
public class Config {

	/**
	 * 新闻图片缓存目录
	 */
	public static final String SDCARD_NEWS = SdCardTool.getSdcardDir() + "/wisdomcity/news/img/";

	/**
	 * 新闻图片根地址
	 */
	public static String GET_IMAGE_ROOT_URL() {
		return BaseConfig.GET_IMAGE_ROOT_URL();
	}

	/**
	 * 新闻栏目(参数 cityCode, type)
	 */
	public static String GET_NEWS_ITEM_URL() {
		return BaseConfig.GET_SERVER_ROOT_URL() + "news/channel";
	}

	/**
	 * 新闻列表(参数 channelId, max, optType, resultDetail_id)
	 */
	public static String GET_NEWS_LIST_URL() {
		return BaseConfig.GET_SERVER_ROOT_URL() + "news/list";
	}

	/**
	 * 新闻正文(参数 newsId, channelId)
	 */
	public static String GET_NEWS_CONTENT_URL() {
		return BaseConfig.GET_SERVER_ROOT_URL() + "news/content";
	}
}
