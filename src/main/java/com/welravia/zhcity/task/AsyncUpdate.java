package com.welravia.zhcity.task;

/**
 * 任务结束后回调界面: taskId 为任务编号(AsyncUpdateType), resultCode 为 CommonAsyncTask.SUCCESS / FAIL
 */
public interface AsyncUpdate {

	void updateViews(int taskId, int resultCode);
}
