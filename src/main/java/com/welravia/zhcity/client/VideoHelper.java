/*
 * Starts live video playback from a single shared instance. Most entry points first store the
 * context, the global-eye id, the display name, the stream type and a fresh millisecond timestamp
 * in fields. They then start an async play-info task with this object as its callback. updateViews
 * picks up the finished task, reads its response and opens the VLC player activity with the
 * returned RTSP address, or reloads the running player for the backup-stream request. Each new
 * request overwrites the stored fields, so a result is always paired with the most recent
 * request's name and context. playVideo and playVideoBySelfGeye open a player directly without a
 * task.
 */
package com.welravia.zhcity.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.domain.ActionGeye;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.net.ws.GlobalEyeConstants;
import com.welravia.zhcity.net.ws.GlobalEyeHelper;
import com.welravia.zhcity.response.PlayResponse;
import com.welravia.zhcity.response.SingleActionPlayResponse;
import com.welravia.zhcity.task.AsyncUpdate;
import com.welravia.zhcity.task.AsyncUpdateType;
import com.welravia.zhcity.task.CommonAsyncTask;
import com.welravia.zhcity.task.GetPlayInfoTask;
import com.welravia.zhcity.task.GetSingleActionPlayInfoTask;
import com.welravia.zhcity.task.PlayCallbackTask;

import vlc.android.ControlVLC;
import vlc.android.VLC;

public class VideoHelper implements AsyncUpdate {
    /**
     * This is the only instance, because the constructor is private. Its fields carry state from a
     * request to the task's later updateViews call.
     */
    public static VideoHelper instance = new VideoHelper();
    private Context context;
    /**
     * Set at the start of each request and passed to that request's task.
     * playVideoByGlobalEyeIdCallBack later reports the same value, so the report carries the
     * timestamp of the latest request.
     */
    private long timestampId;
    private GetPlayInfoTask getPlayInfoTask;
    private GetSingleActionPlayInfoTask getSingleActionPlayInfoTask;
    private PlayCallbackTask playCallbackTask;
    private ActionGeye actionGeye;
    private String name;
    private int globalEyeId;
    private int streamType;

    private VideoHelper() {
    }

    public void playVideo(Context context, String rtspAddr) {
        this.context = context;
        Intent intent = new Intent(this.context, VLC.class);
        Bundle bundle = new Bundle();
        bundle.putString("rtsp", rtspAddr);
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }

    public void playVideoByActionIdChangeStreamType(Context context, int streamType, int geyeId) {
        this.context = context;
    }

    public void playVideoByActionId(Context context, long actionId, int streamType, int videoType) {
        this.context = context;
        timestampId = System.currentTimeMillis();
        this.streamType = streamType;
        // The task reports back through updateViews with GET_ACTION_SINGLE_PLAY_INFO_TASK. That
        // branch also records the returned global-eye id for later callback reports.
        getSingleActionPlayInfoTask = new GetSingleActionPlayInfoTask(this, context, AsyncUpdateType.GET_ACTION_SINGLE_PLAY_INFO_TASK);
        getSingleActionPlayInfoTask.setShowProgressDialog(true);
        getSingleActionPlayInfoTask.execute(actionId, streamType, videoType, timestampId);

    }

    public void playVideoByGlobalEyeIdFromOther(Context context, int globalEyeId, int streamType, int videoType, String name, Long typeCode) {
        this.context = context;
        timestampId = System.currentTimeMillis();
        this.globalEyeId = globalEyeId;
        this.name = name;
        this.streamType = streamType;
        getPlayInfoTask = new GetPlayInfoTask(this, context, AsyncUpdateType.GET_GEYE_PLAY_INFO_TASK);
        getPlayInfoTask.setShowProgressDialog(true);
        // The argument order is global-eye id, stream type, video type, timestamp, type code,
        // action id (null here) and request origin. The sibling entry points change only the
        // action id and the origin flag.
        getPlayInfoTask.execute(globalEyeId, streamType, videoType, timestampId, typeCode, null,SurfingSceneApp.PLAY_REQ_NOT_FROM_ACCOUNT);

    }

    /**
     * play video from action
     */
    public void playVideoByGlobalEyeIdFromAction(Context context, int globalEyeId, int streamType, int videoType, String name, Long typeCode, Long actionId) {
        this.context = context;
        timestampId = System.currentTimeMillis();
        this.globalEyeId = globalEyeId;
        this.name = name;
        this.streamType = streamType;
        getPlayInfoTask = new GetPlayInfoTask(this, context, AsyncUpdateType.GET_GEYE_PLAY_INFO_TASK);
        getPlayInfoTask.setShowProgressDialog(true);
        getPlayInfoTask.execute(globalEyeId, streamType, videoType, timestampId, typeCode, actionId,SurfingSceneApp.PLAY_REQ_NOT_FROM_ACCOUNT);

    }
    public void playVideoByGlobalEyeIdFromSearch(Context context, int globalEyeId, int streamType, int videoType, String name, Long typeCode) {
        this.context = context;
        timestampId = System.currentTimeMillis();
        this.globalEyeId = globalEyeId;
        this.name = name;
        this.streamType = streamType;
        getPlayInfoTask = new GetPlayInfoTask(this, context, AsyncUpdateType.GET_GEYE_PLAY_INFO_TASK);
        getPlayInfoTask.setShowProgressDialog(true);
        getPlayInfoTask.execute(globalEyeId, streamType, videoType, timestampId, typeCode, null, SurfingSceneApp.PLAY_REQ_FROM_SEARCH);

    }

    public void playVideoByGlobalEyeIdFromMap(Context context, int globalEyeId, int streamType, int videoType, String name, Long typeCode) {
        this.context = context;
        timestampId = System.currentTimeMillis();
        this.globalEyeId = globalEyeId;
        this.name = name;
        this.streamType = streamType;
        getPlayInfoTask = new GetPlayInfoTask(this, context, AsyncUpdateType.GET_GEYE_PLAY_INFO_TASK);
        getPlayInfoTask.setShowProgressDialog(true);
        getPlayInfoTask.execute(globalEyeId, streamType, videoType, timestampId, typeCode, null,SurfingSceneApp.PLAY_REQ_FROM_MAP);
    }

    /**
     * Must follow a successful GET_GEYE_PLAY_INFO_TASK result. It reads actionGeye from that
     * response and reuses the context and stream type stored by the earlier request. It always
     * asks for video type 1 and type code 0.
     */
    public void playVideoByGlobalEyeIdFromBackup() {
        timestampId = System.currentTimeMillis();
        this.globalEyeId = actionGeye.getGeyeId().intValue();
        this.name = actionGeye.getPuName();
        // The separate task code sends the result to the branch of updateViews that reloads the
        // player already running.
        getPlayInfoTask = new GetPlayInfoTask(this, context, AsyncUpdateType.GET_BACK_GEYE_PLAY_INFO_TASK);
        getPlayInfoTask.setShowProgressDialog(true);
        getPlayInfoTask.execute(globalEyeId, streamType, 1, timestampId, 0l, null, SurfingSceneApp.PLAY_REQ_NOT_FROM_ACCOUNT);
    }

    public void playVideoByGlobalEyeIdCallBack(int status, int errorCode, long elapsedTime, String extraInfo) {
        // Reports the playback outcome using the global-eye id and timestamp from the most recent
        // request, not values passed in.
        playCallbackTask = new PlayCallbackTask(this, context, AsyncUpdateType.GET_GEYE_PLAY_CALLBACK_TASK);
        playCallbackTask.execute(globalEyeId, timestampId, status, errorCode, elapsedTime, extraInfo);

    }

    public void playVideoByGlobalEyeIdFromPush(Context context, int globalEyeId, int streamType, int videoType, String name, Long typeCode, Long actionId) {
        this.context = context;
        timestampId = System.currentTimeMillis();
        this.globalEyeId = globalEyeId;
        this.name = name;
        this.streamType = streamType;
        getPlayInfoTask = new GetPlayInfoTask(this, context, AsyncUpdateType.GET_GEYE_PLAY_INFO_TASK);
        getPlayInfoTask.setShowProgressDialog(true);
        getPlayInfoTask.execute(globalEyeId, streamType, videoType, timestampId, typeCode, actionId, SurfingSceneApp.PLAY_REQ_FROM_PUSH);
    }

    public void playVideoBySelfGeye(Context ctx, GlobalEyeEntity geye, String userName, int streamType) {
        // Each value taken from the entity is URL-encoded. PuProperty is fixed at 1 and the stream
        // type is sent as a number.
        String reqUrl = GlobalEyeConstants.PSS_ADDRESS + "?"
                + "UserId" + "=" + Uri.encode(geye.getUserId()) + "&"
                + "PuId-ChannelNo" + "=" + Uri.encode(geye.getPuidAndChannelno()) + "&"
                + "PuProperty" + "=" + 1 + "&"
                + "VauPtzAdd" + "=" + Uri.encode(geye.getVauAddress().getVauPtzAdd()) + "&"
                + "VauPtzPort" + "=" + Uri.encode(geye.getVauAddress().getVauPtzPort()) + "&"
                + "VauRtspAdd" + "=" + Uri.encode(geye.getVauAddress().getVauRtspAdd()) + "&"
                + "VauRtspPort" + "=" + Uri.encode(geye.getVauAddress().getVauRtspPort()) + "&"
                + "StreamingType" + "=" + streamType;
        System.out.println("reqVauAdd:" + reqUrl);
        // The HTTP request runs on the calling thread, and its result is read before the method
        // returns.
        String responseString = GlobalEyeHelper.doGet(reqUrl);
        // urlEnd is searched only after the "url=" marker, so the closing marker must follow it.
        // If either marker is absent, its index stays -1 and the error toast is shown. For
        // example, a response ending in url=ABC"/> yields ABC.
        int urlStart = responseString == null ? -1 : responseString.indexOf("url=");
        int urlEnd = urlStart < 0 ? -1 : responseString.indexOf("\"/>", urlStart + "url=".length());
        if (responseString != null && !responseString.trim().equalsIgnoreCase("") && urlStart >= 0 && urlEnd >= 0) {
            // the rtsp address sits between "url=" and the closing "\"/>"
            String rtspAddr = responseString.substring(urlStart + "url=".length(), urlEnd);
            Intent intent = new Intent(ctx, ControlVLC.class);
            Bundle b = new Bundle();
            b.putString("rtsp", rtspAddr);
            // ControlVLC receives the whole entity and the user name along with the address,
            // unlike the VLC launches elsewhere in this class.
            b.putSerializable("geye", geye);
            b.putString("userName", userName);
            b.putString("name", geye.getPuName());
            intent.putExtras(b);
            ctx.startActivity(intent);
        } else {
            Toast.makeText(ctx, "查询Vau地址错误", Toast.LENGTH_LONG).show();
            Log.i("", String.format("pss not online"));
        }

    }

    @Override
    public void updateViews(int taskCode, int resultCode) {
        if (taskCode == AsyncUpdateType.GET_GEYE_PLAY_INFO_TASK && resultCode == CommonAsyncTask.SUCCESS) {
            PlayResponse playResponse = (PlayResponse) getPlayInfoTask.getResponse();
            // The backup camera is kept for a later call to playVideoByGlobalEyeIdFromBackup.
            actionGeye = playResponse.getBuckupActionGeye();

            Intent intent = new Intent(context, VLC.class);
            Bundle b = new Bundle();
            b.putString("rtsp", playResponse.getGeye().getRtspAddr());
            b.putString("name", name);
            // Null fields fall back to defaults before they reach the player: netType 3, linkType
            // 0 and showPlayErrorFlag 1.
            b.putInt("netType", playResponse.getGeye().getNetType() == null ? 3 : playResponse.getGeye().getNetType().intValue());
            b.putInt("linkType", playResponse.getGeye().getLinkType() == null ? 0 : playResponse.getGeye().getLinkType().intValue());
            b.putInt("showPlayErrorFlag", playResponse.getGeye().getShowPlayErrorFlag() == null ? 1 : playResponse.getGeye().getShowPlayErrorFlag().intValue());
            intent.putExtras(b);
            context.startActivity(intent);

        } else if (taskCode == AsyncUpdateType.GET_ACTION_SINGLE_PLAY_INFO_TASK && resultCode == CommonAsyncTask.SUCCESS) {
            SingleActionPlayResponse singleActionPlayResponse = (SingleActionPlayResponse) getSingleActionPlayInfoTask.getResponse();
            // Kept so that playVideoByGlobalEyeIdCallBack reports against the camera this action
            // resolved to.
            globalEyeId = singleActionPlayResponse.getGeye().getGeyeId();


            Intent intent = new Intent(context, VLC.class);
            Bundle b = new Bundle();
            b.putString("rtsp", singleActionPlayResponse.getGeye().getRtspAddr());
            intent.putExtras(b);
            context.startActivity(intent);
        } else if (taskCode == AsyncUpdateType.GET_BACK_GEYE_PLAY_INFO_TASK && resultCode == CommonAsyncTask.SUCCESS && VLC.sInstance != null) {
            PlayResponse playResponse = (PlayResponse) getPlayInfoTask.getResponse();

            VLC.sInstance.reloadRtsp(playResponse.getGeye().getRtspAddr(),
                    playResponse.getGeye().getPuName());

        }
    }
}
