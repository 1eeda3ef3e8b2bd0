package cn.welravia.wisdom.notify;

import java.io.Serializable;

/**
 * 通知附带的消息
 */
public class MsgEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
