package vlc.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.net.NetworkHttpManager;

/**
 * 实况视频播放: VideoHelper 取得播放地址后启动; 缓冲到100%后显示视频, 结束时回报播放结果
 */
public class VLC extends Activity {
	private final static String TAG = "VLC_Activity";
	/** 播放器版本, 点播请求的 vPlayer */
	public static final float VERION = 1.0f;

	public static VLC sInstance;
	private Vout mVout;
	private LibVLC mLibVlc;
	private BroadcastReceiver receiver;
	private PowerManager.WakeLock mWakeLock;
	private LinearLayout video_play_block;
	private LinearLayout video_load_block;
	private TextView loadProgressTextView;
	private String rtspUrl;
	private int showPlayErrorFlag;
	private int playStatus;
	private long startTime;
	private long playLongTime;
	private static final int FAIL_PLAY_STATE = 0;
	private static final int SUCCESS_PLAY_STATE = 1;

	private void retry() {
		if (mLibVlc != null)
			mLibVlc.destroy();
		try {
			mLibVlc.init();
		} catch (LibVlcException e) {
			Log.e(TAG, "Could not load underlying libvlc library: " + e);
			mLibVlc = null;
			System.exit(1);
		}
		Log.i(TAG, "vlc is retrying to open global eye");
		mLibVlc.readMedia(rtspUrl);
	}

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
		super.onCreate(savedInstanceState);
		sInstance = this;
		PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.glsurface);
		GLSurfaceView glSurface = (GLSurfaceView) findViewById(R.id.surface_view);
		video_play_block = (LinearLayout) findViewById(R.id.video_play_block);
		video_load_block = (LinearLayout) findViewById(R.id.video_load_block);
		loadProgressTextView = (TextView) findViewById(R.id.load_tv);
		mVout = new Vout(this);
		glSurface.setRenderer(mVout);
		glSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		mLibVlc = new LibVLC(glSurface, mVout);
		mLibVlc.changeToNoneFullScreen();
		try {
			mLibVlc.init();
		} catch (LibVlcException e) {
			Log.e(TAG, "Could not load underlying libvlc library: " + e);
			mLibVlc = null;
			System.exit(1);
		}

		Bundle b = getIntent().getExtras();
		rtspUrl = b.getString("rtsp");
		if (b.getString("name") != null)
			setTitle(b.getString("name"));
		showPlayErrorFlag = b.getInt("showPlayErrorFlag", 1);

		//使用wifi或手机上网时，播放视频开启tcp
		if (!NetworkHttpManager.isWiFiActive(this) && !NetworkHttpManager.isWap()) {
			mLibVlc.setRtspOverTcp(false);
		} else {
			mLibVlc.setRtspOverTcp(true);
		}
		Log.e(TAG, "readMedia return " + mLibVlc.readMedia(rtspUrl));

		receiver = new MyReceiver();
		registerReceiver(receiver, new IntentFilter(LibVLC.ACTION_MSG));

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "tyjx");
		mWakeLock.acquire();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.play_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.screenChange) {
			if (mVout.isFullScreen()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			mLibVlc.changeFullScreen();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		if (mLibVlc != null)
			mLibVlc.destroy();
		unregisterReceiver(receiver);
		mWakeLock.release();
		// 回报播放结果: 6 成功, 5 失败
		playLongTime = playStatus == SUCCESS_PLAY_STATE ? System.currentTimeMillis() - startTime : 0;
		VideoHelper.instance.playVideoByGlobalEyeIdCallBack(playStatus == SUCCESS_PLAY_STATE ? 6 : 5, 0, playLongTime, "");
		super.onDestroy();
	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String cmd = intent.getStringExtra("cmd");
			if (cmd != null && cmd.equalsIgnoreCase("retry")) {
				retry();
			} else if (cmd != null && cmd.equalsIgnoreCase("buffering")) {
				int buffering = intent.getIntExtra("extra_data", 0);
				if (buffering == 100) {
					playStatus = SUCCESS_PLAY_STATE;
					startTime = System.currentTimeMillis();
					video_load_block.setVisibility(View.GONE);
					video_play_block.setVisibility(View.VISIBLE);
				} else {
					loadProgressTextView.setText("视频缓冲进度:" + buffering + "%");
				}
			} else if (showPlayErrorFlag == 1) {
				new AlertDialog.Builder(VLC.this)
				.setTitle("视频源暂时无法播放")
				.setCancelable(false)
				.setMessage("视频访问人数过多，请稍后再试。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						playStatus = FAIL_PLAY_STATE;
						dialog.dismiss();
						finish();
					}
				}).show();
			} else {
				// 不提示失败, 换播备用视频源
				VideoHelper.instance.playVideoByGlobalEyeIdFromBackup();
			}
		}
	}
}
