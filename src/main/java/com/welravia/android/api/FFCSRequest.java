package com.welravia.android.api;

import java.util.Map;

/**
 * 接口请求: 方法名(相对服务地址的路径)、文本参数和要绑定的应答类型
 */
public interface FFCSRequest<T extends FFCSResponse> {

	/** 提交前检查参数 */
	void check() throws ApiRuleException;

	/** 接口路径, 如 "/action/listBest" */
	String getApiMethodName();

	Class<T> getResponseClass();

	Map<String, String> getTextParams();

	Long getTimestamp();

	void setTimestamp(Long timestamp);
}
