/*
 * Fetches one page of road notices off the main thread. doInBackground builds a request to
 * Config.ROAD_NOTICE with the city code, paging values and an optional title filter, then executes
 * it. On success it parses the raw text into a NoticeRoadEntity attached to the NoticeResp. Any
 * exception turns the result into a response with status "-1", and the request is released in
 * every case.
 */
package cn.welravia.road.notice.task;

import android.content.Context;
import android.util.Log;

import cn.welravia.road.notice.common.Config;
import cn.welravia.road.notice.entity.NoticeRoadEntity;
import cn.welravia.road.notice.resp.NoticeResp;
import cn.welravia.wisdom.base.BaseTask;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.http.HttpRequest;
import cn.welravia.wisdom.http.entity.Progress;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.StringUtil;

public class NoticeTask extends BaseTask<Void, Progress, NoticeTask> {
	Context context;
	String cityCode;
	String currentPage;
	String noticeHttpUrl = Config.ROAD_NOTICE;
	String noticeResultStr;
	String pageNumber;
	NoticeResp resp;
	String roadInfoTitle;

	public NoticeTask(HttpCallBack<NoticeResp> callBack, Context context,
			String roadInfoTitle, String pageNumber, String currentPage,
			String cityCode) {
		super(callBack, context);
		this.roadInfoTitle = roadInfoTitle;
		this.pageNumber = pageNumber;
		this.currentPage = currentPage;
		this.cityCode = cityCode;
	}

	@Override
	protected NoticeResp doInBackground(Void... arg0) {
		HttpRequest request = new HttpRequest(NoticeResp.class);
		// The title filter is sent only when non-empty; otherwise the request carries no
		// roadInfoTitle parameter at all.
		if (!StringUtil.isEmpty(roadInfoTitle)) {
			request.addParameter("roadInfoTitle", roadInfoTitle);
		}
		request.addParameter("city_code", cityCode);
		request.addParameter("currentPage", currentPage);
		request.addParameter("pageNumber", pageNumber);
		request.addParameter("currentPage", currentPage);
		// Created up front so the catch block has a response to mark when execute throws before
		// assigning one.
		NoticeResp resp = new NoticeResp();
		try {
			resp = (NoticeResp) request.execute(noticeHttpUrl);
			if (resp.isSuccess()) {
				noticeResultStr = resp.getHttpResult();
				// An empty body leaves the notice list unset while the response still reports
				// success.
				if (!StringUtil.isEmpty(noticeResultStr)) {
					resp.setNoticeList(JsonUtil.toObject(noticeResultStr,
							NoticeRoadEntity.class));
				}
				Log.d("NoticeTask", noticeResultStr);
			}
		} catch (Exception e) {
			resp.setStatus("-1");
		} finally {
			// Runs after success and failure alike.
			request.release();
		}
		return resp;
	}
}
