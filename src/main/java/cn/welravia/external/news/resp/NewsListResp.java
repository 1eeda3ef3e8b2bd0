package cn.welravia.external.news.resp;

import cn.welravia.external.news.entity.NewsList;
import cn.welravia.wisdom.http.BaseResp;

import java.util.List;

/**
 * 新闻列表Response
 */
public class NewsListResp extends BaseResp {

	private List<NewsList> list;

	public List<NewsList> getList() {
		return list;
	}

	public void setList(List<NewsList> list) {
		this.list = list;
	}

}
