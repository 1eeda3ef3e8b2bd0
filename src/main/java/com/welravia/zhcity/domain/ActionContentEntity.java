package com.welravia.zhcity.domain;

import java.io.Serializable;

/**
 * 活动内容
 */
public class ActionContentEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
