/*
 * Generic reply container holding a result code, message, request sequence, API name and typed
 * entity list, all filled through setters.
 */
package com.welravia.zhcity.net.ws;

import java.util.ArrayList;
import java.util.List;

public class Response<T> {
	/**
	 * 调用结果代码
	 */
	// 成功
	public static final String SUCCESS = "0";
	// 错误
	public static final String FAIL = "-1";
	/**
	 * 调用结果代码
	 */
	private String result = "";
	/**
	 * 调用结果消息说明
	 */
	private String message = "";
	/**
	 * 此次请求序号
	 */
	private String sequence = "";
	/**
	 * 接口名
	 */
	private String api = "";
	/**
	 * 返回的数据实体列表
	 */
	private List<T> entities = new ArrayList<T>();

	public Response() {

	}

	public String getApi() {
		return api;
	}

	public List<T> getEntities() {
		return entities;
	}

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}

	/**
	 * 获得请求序列号
	 */
	public String getSequence() {
		return sequence;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public void setEntities(List<T> entities) {
		this.entities = entities;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

}
