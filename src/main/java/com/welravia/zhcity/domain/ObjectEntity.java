package com.welravia.zhcity.domain;

import java.io.Serializable;

/**
 * 实体基类
 */
public class ObjectEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
