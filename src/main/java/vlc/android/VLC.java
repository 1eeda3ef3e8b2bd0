package vlc.android;

import android.os.Bundle;
import android.view.View;

import com.welravia.zhcity.client.VideoHelper;

/**
 * 实况视频播放: VideoHelper 取得播放地址后启动; 播放同 PlayVideoVLC, 另带标题与备用视频源, 结束时回报播放结果
 */
public class VLC extends PlayVideoVLC {
	/** 播放器版本, 点播请求的 vPlayer */
	public static final float VERION = 1.0f;

	public static VLC sInstance;
	private int showPlayErrorFlag;

	/** 换播备用视频源 */
	public void reloadRtsp(String rtsp, String name) {
		rtspUrl = rtsp;
		setTitle(name);
		// 备用源再失败时提示
		showPlayErrorFlag = 1;
		video_play_block.setVisibility(View.GONE);
		video_load_block.setVisibility(View.VISIBLE);
		retry();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		sInstance = this;
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		if (b.getString("name") != null)
			setTitle(b.getString("name"));
		showPlayErrorFlag = b.getInt("showPlayErrorFlag", 1);
	}

	/** 不提示失败时换播备用视频源 */
	@Override
	boolean playBackup() {
		if (showPlayErrorFlag == 1)
			return false;
		VideoHelper.instance.playVideoByGlobalEyeIdFromBackup();
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (sInstance == this)
			sInstance = null;
		// 回报播放结果: 6 成功, 5 失败
		long playLongTime = playStatus == SUCCESS_PLAY_STATE ? System.currentTimeMillis() - startTime : 0;
		VideoHelper.instance.playVideoByGlobalEyeIdCallBack(playStatus == SUCCESS_PLAY_STATE ? 6 : 5, 0, playLongTime, "");
	}
}
