package cn.welravia.wisdom.city.breakrules.bo;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.resp.QueryRelevanceResp;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * 查询登录用户的违章关联信息，结果保存在k_wz_relevance中
 */
public class QueryRelevanceBo {

	/** 关联信息（QueryRelevanceResp的json） */
	public static final String K_WZ_RELEVANCE = "k_wz_relevance";

	private Context mContext;

	public QueryRelevanceBo(Context context) {
		this.mContext = context;
	}

	public void startGetWzRelevance() {
		CommonTask task = CommonTask.newInstance(new HttpCallBack<BaseResp>() {

			@Override
			public void call(BaseResp resp) {
				if (resp.isSuccess() && resp.getObj() != null) {
					SharedPreferencesUtil.setValue(mContext, K_WZ_RELEVANCE, resp.getHttpResult());
				}
			}

			@Override
			public void progress(Object... values) {
			}

			@Override
			public void onNetWorkError() {
			}
		}, mContext, QueryRelevanceResp.class);
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", AccountMgr.getInstance().getMobile(mContext));
		task.setParams(params, Config.UrlConfig.URL_QUERY_RELEVANCE);
		task.execute();
	}
}
