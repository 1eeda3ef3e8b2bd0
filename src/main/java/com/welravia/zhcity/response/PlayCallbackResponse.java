package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;

/**
 * 播放回调的应答, 只有返回码
 */
public class PlayCallbackResponse extends FFCSResponse {
}
