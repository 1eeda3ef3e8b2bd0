package cn.welravia.external.news.resp;

import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.wisdom.http.BaseResp;

/**
 * 新闻正文Response
 */
public class NewsContentResp extends BaseResp {

	private NewsContentEntity entity;

	public NewsContentEntity getEntity() {
		return entity;
	}

	public void setEntity(NewsContentEntity entity) {
		this.entity = entity;
	}

}
