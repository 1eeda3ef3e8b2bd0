package com.welravia.zhcity.net.ws;

import java.io.Serializable;

/**
 * 平台数据实体基类
 */
@SuppressWarnings("serial")
public abstract class AbstractEntity implements Serializable {
}
