package cn.welravia.external.news.task;

import cn.welravia.external.news.common.Config;
import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.resp.NewsContentResp;
import cn.welravia.wisdom.base.BaseTask;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.http.HttpRequest;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.Log;

/**
 * 获取新闻正文task，参数：新闻id、栏目id
 */
public class GetNewsContentTask extends BaseTask<String, Void, NewsContentResp> {

	public GetNewsContentTask(HttpCallBack<NewsContentResp> callBack) {
		super(callBack);
	}

	@Override
	protected NewsContentResp doInBackground(String... params) {
		HttpRequest request = new HttpRequest(NewsContentResp.class);
		request.addParameter("newsId", params[0]);
		request.addParameter("channelId", params[1]);
		NewsContentResp resp = new NewsContentResp();
		try {
			resp = (NewsContentResp) request.execute(Config.GET_NEWS_CONTENT_URL());
			if (resp.isSuccess()) {
				NewsContentEntity entity = JsonUtil.toObject(resp.getHttpResult(), NewsContentEntity.class);
				// 收藏以正文id为准，服务端未返回时用请求的新闻id
				if (entity.getResultDetail_id() == null) {
					entity.setResultDetail_id(params[0]);
				}
				resp.setEntity(entity);
			}
		} catch (Exception e) {
			Log.e("获取新闻正文异常:" + e);
			resp.setStatus("-1");
		} finally {
			request.release();
		}
		return resp;
	}
}
