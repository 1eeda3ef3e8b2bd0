package cn.welravia.road.notice.common;

import cn.welravia.config.BaseConfig;
import cn.welravia.wisdom.tools.SdCardTool;

/**
 * 路况通知模块配置：通知接口地址、图片根地址、图片缓存目录
 */
public class Config {

	// 路况通知接口
	public static String ROAD_NOTICE = BaseConfig.GET_SERVER_ROOT_URL()
			+ "exter.shtml?baseLine=400&serviceType=1071";

	// 通知图片缓存目录
	public final static String SDCARD_NOTICE = SdCardTool.getSdcardDir() + "/wisdomcity/notice/img/";

	public static String GET_IMAGE_ROOT_URL() {
		return BaseConfig.GET_IMAGE_ROOT_URL();
	}
}
