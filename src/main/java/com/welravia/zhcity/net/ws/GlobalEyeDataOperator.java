package com.welravia.zhcity.net.ws;

import java.util.List;

/**
 * 全球眼平台数据接口
 */
public interface GlobalEyeDataOperator {

	int reqAuthorization(String account, String password, int accountType);

	List<CategoryTree> reqCategoryTreeInfo(String account);

	List<UserChannel> reqUserCategoryTreeChannelInfo(String account, String categoryID);

	List<UserChannel> reqUserChannelInfo(String account);

	VauAddress reqVauAdd(String pu_ChannelNo, String m_cuIp, int m_streamingType);
}
