package cn.welravia.external.news.task;

import cn.welravia.external.news.common.Config;
import cn.welravia.external.news.entity.NewsItemEntity;
import cn.welravia.external.news.resp.NewsItemResp;
import cn.welravia.wisdom.base.BaseTask;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.http.HttpRequest;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.Log;

/**
 * 获取新闻栏目task，参数：城市编码、栏目类型
 */
public class GetNewsItemTask extends BaseTask<String, Void, NewsItemResp> {

	public GetNewsItemTask(HttpCallBack<NewsItemResp> callBack) {
		super(callBack);
	}

	@Override
	protected NewsItemResp doInBackground(String... params) {
		HttpRequest request = new HttpRequest(NewsItemResp.class);
		request.addParameter("cityCode", params[0]);
		request.addParameter("type", params[1]);
		NewsItemResp resp = new NewsItemResp();
		try {
			resp = (NewsItemResp) request.execute(Config.GET_NEWS_ITEM_URL());
			if (resp.isSuccess()) {
				resp.setList(JsonUtil.toObject(resp.getHttpResult(), NewsItemEntity.class).getNewsColumnList());
			}
		} catch (Exception e) {
			Log.e("获取新闻栏目异常:" + e);
			resp.setStatus("-1");
		} finally {
			request.release();
		}
		return resp;
	}
}
