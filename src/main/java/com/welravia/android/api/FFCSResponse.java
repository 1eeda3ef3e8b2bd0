package com.welravia.android.api;

import java.io.Serializable;

/**
 * 接口应答的公共部分: 返回码 returnCode ("1" 成功)
 */
public abstract class FFCSResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String returnCode;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
}
