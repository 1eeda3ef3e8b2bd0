/*
 * Extends BaseResp so the favourite-news list travels with the status that BaseResp carries.
 */
package cn.welravia.external.news.resp;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.wisdom.http.BaseResp;

import java.util.List;

/**
 * 获取收藏资讯列表Response
 */
public class GetNewsCollectListResp extends BaseResp {

	/**
	 * Stays null when GetCollectListTask fails, because setList is then never reached.
	 */
	private List<NewsContentEntity> list;

	public List<NewsContentEntity> getList() {
		return list;
	}

	public void setList(List<NewsContentEntity> list) {
		this.list = list;
	}

}
