package cn.welravia.external.news.task;

import cn.welravia.external.news.common.Config;
import cn.welravia.external.news.entity.NewsListEntity;
import cn.welravia.external.news.resp.NewsListResp;
import cn.welravia.wisdom.base.BaseTask;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.http.HttpRequest;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.Log;

/**
 * 获取新闻列表task，参数：栏目id、条数、类型("1"首页/"2"更多)、最后一条新闻id
 */
public class GetNewsListTask extends BaseTask<String, Void, NewsListResp> {

	public GetNewsListTask(HttpCallBack<NewsListResp> callBack) {
		super(callBack);
	}

	@Override
	protected NewsListResp doInBackground(String... params) {
		HttpRequest request = new HttpRequest(NewsListResp.class);
		request.addParameter("channelId", params[0]);
		request.addParameter("max", params[1]);
		request.addParameter("optType", params[2]);
		request.addParameter("resultDetail_id", params[3]);
		NewsListResp resp = new NewsListResp();
		try {
			resp = (NewsListResp) request.execute(Config.GET_NEWS_LIST_URL());
			if (resp.isSuccess()) {
				resp.setList(JsonUtil.toObject(resp.getHttpResult(), NewsListEntity.class).getNewsSummaryList());
			}
		} catch (Exception e) {
			Log.e("获取新闻列表异常:" + e);
			resp.setStatus("-1");
		} finally {
			request.release();
		}
		return resp;
	}
}
