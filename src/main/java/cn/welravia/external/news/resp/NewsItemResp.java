package cn.welravia.external.news.resp;

import cn.welravia.external.news.entity.NewsChannelItem;
import cn.welravia.wisdom.http.BaseResp;

import java.util.List;

/**
 * 新闻栏目Response
 */
public class NewsItemResp extends BaseResp {

	private List<NewsChannelItem> list;

	public List<NewsChannelItem> getList() {
		return list;
	}

	public void setList(List<NewsChannelItem> list) {
		this.list = list;
	}

}
