/*
 * Reports how one playback went to "/geye/playCallback". The caller fills in the camera id, the
 * timestampId from the play reply, the status pair, any error text and the playing time.
 * getTextParams then sends all six. The reply is read as PlayCallbackResponse.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.PlayCallbackResponse;

import java.util.Map;

/**
 * 视频监控回调，记录用户观看视频记录
 */
public class PlayCallbackRequest implements FFCSRequest<PlayCallbackResponse> {

    private String callBackError; //（必填）拉流状态回调，播放失败时传错误原因，成功传空
    private Integer geyeId; //（必填）视频监控code
    private Long playLongTime; //（必填）视频播放时长，单位毫秒，（相加）
    private Integer playStatus; //（必填）播放状态，5播放失败，6播放成功
    private Integer playSubStatus; //（必填）播放子状态，播放失败时传错误状态码
    private Long timestampId; //（必填）调用play接口返回的timestampId
    
	/**
	 * Left empty, so none of the fields marked required is enforced here; any null field is passed
	 * on as it stands.
	 */
	@Override
	public void check() throws ApiRuleException {
		
	}

	@Override
	public String getApiMethodName() {
		return "/geye/playCallback";
	}

	public String getCallBackError() {
		return callBackError;
	}

	public Integer getGeyeId() {
		return geyeId;
	}

	public Long getPlayLongTime() {
		return playLongTime;
	}

	public Integer getPlayStatus() {
		return playStatus;
	}

	public Integer getPlaySubStatus() {
		return playSubStatus;
	}

	@Override
	public Class<PlayCallbackResponse> getResponseClass() {
		return PlayCallbackResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		// Example from the field notes: a camera that played for 90 seconds is reported with
		// playStatus 6, playLongTime 90000 (milliseconds) and an empty callBackError. A failure
		// uses playStatus 5, with the error code in playSubStatus and the reason in callBackError.
		FFCSHashMap map = new FFCSHashMap();
        // geyeId, timestampId, playStatus, playSubStatus and playLongTime are numbers, so these
        // puts use FFCSHashMap overloads that take non-String values.
        map.put("geyeId", geyeId);
		map.put("timestampId", timestampId);
		map.put("playStatus", playStatus);
        map.put("playSubStatus", playSubStatus);
        map.put("playLongTime", playLongTime);
		// callBackError is the only String here; it is put last, and all six keys are present on
		// every call.
		map.put("callBackError", callBackError);
        
		return map;
	}

	/**
	 * Always null, because setTimestamp below discards its argument; timestampId is a separate
	 * field that is sent.
	 */
	@Override
	public Long getTimestamp() {
		return null;
	}

	public Long getTimestampId() {
		return timestampId;
	}

	public void setCallBackError(String callBackError) {
		this.callBackError = callBackError;
	}

	public void setGeyeId(Integer geyeId) {
		this.geyeId = geyeId;
	}

	public void setPlayLongTime(Long playLongTime) {
		this.playLongTime = playLongTime;
	}

	public void setPlayStatus(Integer playStatus) {
		this.playStatus = playStatus;
	}

	public void setPlaySubStatus(Integer playSubStatus) {
		this.playSubStatus = playSubStatus;
	}

	@Override
	public void setTimestamp(Long timestamp) {
	}

	public void setTimestampId(Long timestampId) {
		this.timestampId = timestampId;
	}
}
