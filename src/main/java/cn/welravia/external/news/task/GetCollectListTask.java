/*
 * Fills a GetNewsCollectListResp from the locally stored favourites on BaseTask's background path;
 * the String parameters are ignored.
 */
package cn.welravia.external.news.task;

import android.content.Context;

import cn.welravia.external.news.resp.GetNewsCollectListResp;
import cn.welravia.external.news.sqlite.service.NewsCollectService;
import cn.welravia.wisdom.base.BaseTask;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.Log;

/**
 * 获取收藏资讯列表task
 */
public class GetCollectListTask extends BaseTask<String, Void, GetNewsCollectListResp> {

	public GetCollectListTask(Context context, HttpCallBack<GetNewsCollectListResp> httpCallBack) {
		super(httpCallBack, context);
	}

	@Override
	protected GetNewsCollectListResp doInBackground(String... params) {
		GetNewsCollectListResp resp = new GetNewsCollectListResp();
		try
		{
			
			resp.setList(NewsCollectService.getInstance(mContext).getCollectList());
		}
		catch (Exception e)
		{
			Log.e("Exception:" + e);
			// On any exception the status becomes "-1" and the list stays null, so callers need to
			// check the status before reading the list.
			resp.setStatus("-1");
		}
		return resp;

	}

}
