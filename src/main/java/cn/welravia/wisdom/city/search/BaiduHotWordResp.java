package cn.welravia.wisdom.city.search;

import cn.welravia.wisdom.http.BaseResp;

import java.util.List;

/**
 * 百度热词请求结果，hotWordList由SearchBaiduHotWordTask解析填充
 */
public class BaiduHotWordResp extends BaseResp {

	private List<BaiduHotWordEntity> hotWordList;

	public List<BaiduHotWordEntity> getHotWordList() {
		return hotWordList;
	}

	public void setHotWordList(List<BaiduHotWordEntity> hotWordList) {
		this.hotWordList = hotWordList;
	}
}
