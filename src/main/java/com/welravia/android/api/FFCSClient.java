package com.welravia.android.api;

/**
 * 接口客户端: 执行一个请求, 返回绑定好的应答
 */
public interface FFCSClient {

	<T extends FFCSResponse> T execute(FFCSRequest<T> request) throws Exception;
}
