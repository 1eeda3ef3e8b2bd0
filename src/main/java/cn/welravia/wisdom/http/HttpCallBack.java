package cn.welravia.wisdom.http;

/**
 * 请求回调，在UI线程调用
 */
public interface HttpCallBack<T extends BaseResp> {

	void call(T resp);

	void progress(Object... values);

	/** 无网络时代替call调用 */
	void onNetWorkError();
}
