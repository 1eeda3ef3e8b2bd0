package cn.welravia.wisdom.http;

/**
 * 所有接口返回的基类：status为"0"表示成功
 */
public class BaseResp {

	private String status = "0";

	private String desc;

	/** 原始返回内容 */
	private String httpResult;

	/** CommonTask解析出的实体 */
	private Object obj;

	public boolean isSuccess() {
		return "0".equals(status);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getHttpResult() {
		return httpResult;
	}

	public void setHttpResult(String httpResult) {
		this.httpResult = httpResult;
	}

	public void setResult(String result) {
		this.httpResult = result;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
