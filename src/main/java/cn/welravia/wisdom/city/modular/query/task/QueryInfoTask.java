package cn.welravia.wisdom.city.modular.query.task;

import cn.welravia.wisdom.base.BaseTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.modular.query.resp.QueryInfoResp;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.http.HttpRequest;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.Log;

/**
 * 请求城市的查询信息
 */
public class QueryInfoTask extends BaseTask<Void, Void, Void> {

	private String cityCode;

	public QueryInfoTask(HttpCallBack<QueryInfoResp> callBack, String cityCode) {
		super(callBack);
		this.cityCode = cityCode;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest request = new HttpRequest(QueryInfoResp.class);
		QueryInfoResp resp = new QueryInfoResp();
		try {
			request.addParameter("city_code", cityCode);
			BaseResp result = request.execute(Config.UrlConfig.URL_QUERY_INFO);
			QueryInfoResp parsed = JsonUtil.toObject(result.getHttpResult(),
					QueryInfoResp.class);
			if (result.isSuccess() && parsed != null) {
				resp = parsed;
			}
			resp.setStatus(result.getStatus());
		} catch (Exception e) {
			Log.e("查询信息请求异常：" + e);
			resp.setStatus("-1");
		} finally {
			request.release();
		}
		return resp;
	}
}
