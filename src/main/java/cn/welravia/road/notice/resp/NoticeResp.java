package cn.welravia.road.notice.resp;

import cn.welravia.road.notice.entity.NoticeRoadEntity;
import cn.welravia.wisdom.http.BaseResp;

/**
 * 路况通知请求结果，noticeList为NoticeTask解析后的通知列表
 */
public class NoticeResp extends BaseResp {

	private NoticeRoadEntity noticeList;

	public NoticeRoadEntity getNoticeList() {
		return noticeList;
	}

	public void setNoticeList(NoticeRoadEntity noticeList) {
		this.noticeList = noticeList;
	}
}
