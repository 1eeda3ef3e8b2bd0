package com.welravia.zhcity.domain;

import java.io.Serializable;

/**
 * 摄像头类型: 类型名称与类型编码
 */
public class GeyeType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String typeName;
	private String typeCode;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeCode() {
		return typeCode;
	}
}
