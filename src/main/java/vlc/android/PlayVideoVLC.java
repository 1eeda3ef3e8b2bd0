/*
 * Plays an RTSP stream, whose URL arrives as the "rtsp" intent extra, through LibVLC drawing into
 * a GLSurfaceView via a Vout renderer, and keeps the screen bright while the activity lives.
 * onCreate builds the renderer and LibVLC, picks RTSP over TCP from the network type, starts
 * reading the media, registers a broadcast receiver and acquires a wake lock; onDestroy undoes
 * each of these. Playback news comes back as broadcasts carrying a "cmd" extra: "retry" restarts
 * LibVLC, "buffering" updates the progress text until it reaches 100 and then swaps the loading
 * block for the playing block, and any other command ends in a dialog that closes the activity.
 */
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.net.NetworkHttpManager;

public class PlayVideoVLC extends Activity {
	private final static String TAG = "VLC_Activity";

	/** Instance pointer */
	private static PlayVideoVLC sInstance;
	private Vout mVout;
	private LibVLC mLibVlc;
	private BroadcastReceiver receiver;
	private PowerManager.WakeLock mWakeLock;
	LinearLayout video_play_block;
	LinearLayout video_load_block;
	private ProgressBar progressBar;
	String rtspUrl;
	private TextView loadProgressTextView;
	/**
	 * Holds FAIL_PLAY_STATE or SUCCESS_PLAY_STATE; its default 0 equals FAIL_PLAY_STATE until
	 * buffering reaches 100.
	 */
	int playStatus;
	/**
	 * Wall-clock milliseconds, reset each time a buffering broadcast reports 100.
	 */
	long startTime;
	private long playLongTime;
	private static final int FAIL_PLAY_STATE = 0;
	static final int SUCCESS_PLAY_STATE = 1;


	/**
	 * Returns the most recently created instance, set in onCreate and cleared in onDestroy.
	 */
	public static Context getActivityContext() {
		 return sInstance;
	}
	
	/**
	 * Rebuilds LibVLC in place and reopens rtspUrl; called when the receiver gets a "retry"
	 * command. An init failure logs and ends the whole process with status 1.
	 */
	void retry(){
		if(mLibVlc != null)
			mLibVlc.destroy();
		try {
			mLibVlc.init();
		} catch (LibVlcException e) {
			Log.e(TAG, "Could not load underlying libvlc library: " + e);
			mLibVlc = null;
			System.exit(1);
		}
		Log.i(TAG,"vlc is retrying to open global eye");
		mLibVlc.readMedia(rtspUrl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Bundle b = intent.getExtras();
		// Only request code 0 with RESULT_OK is handled; its "filePath" extra replaces the current
		// stream.
		if(requestCode == 0 && resultCode == RESULT_OK)
		{
			String filePath = b.getString("filePath");
			mLibVlc.readMedia(filePath);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sInstance = this; 
		Log.v(TAG, "Starting VLC media player...");
		PreferenceManager.getDefaultSharedPreferences(this);
		 setContentView(R.layout.glsurface);
		 GLSurfaceView glSurface = (GLSurfaceView) findViewById(R.id.surface_view);
		 video_play_block=(LinearLayout) this.findViewById(R.id.video_play_block);
		 video_load_block=(LinearLayout) this.findViewById(R.id.video_load_block);
		 loadProgressTextView = (TextView) this.findViewById(R.id.load_tv);// 视频缓冲进度显示。
		 mVout = new Vout(this);
		 glSurface.setRenderer(mVout);
		 // Frames are drawn only when a render is requested, not continuously.
		 glSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		/* Initialize the LibVLC */
		mLibVlc = new LibVLC(glSurface, mVout);
		mLibVlc.changeToNoneFullScreen();
		
		// init must succeed before any readMedia call; if it fails the process exits rather than
		// running without a player.
		try {
			mLibVlc.init();
		} catch (LibVlcException e) {
			Log.e(TAG, "Could not load underlying libvlc library: " + e);
			mLibVlc = null;
			System.exit(1);
		}

		Bundle b = getIntent().getExtras();
		rtspUrl = b.getString("rtsp");
		
		//使用wifi或手机上网时，播放视频开启tcp
		if(!NetworkHttpManager.isWiFiActive(this) && !NetworkHttpManager.isWap()){
			mLibVlc.setRtspOverTcp(false);
		}else{
			mLibVlc.setRtspOverTcp(true);
		}
		
		// The result is only logged and does not stop the rest of setup.
		String status = ""+mLibVlc.readMedia(rtspUrl);
		Log.e(TAG, "readMedia return " + status);

		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.welravia.qqy.msg");
		registerReceiver(receiver, filter);
		
		/*Init the wake lock*/
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Kept for the life of this instance and released in onDestroy, so each acquire has
		// exactly one release.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "tyjx");
		mWakeLock.acquire();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.play_menu, menu);
		return true;
	}
	@Override
	public void onDestroy() {
		Log.v(TAG, "VLC is exiting");
		if (mLibVlc != null)
			mLibVlc.destroy();
		
		unregisterReceiver(receiver);
		mWakeLock.release();
		// Cleared only if it still points here, so a newer instance created before this one is
		// destroyed keeps its reference.
		if (sInstance == this)
			sInstance = null;
		super.onDestroy();	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.screenChange) {
			// Read before changeFullScreen toggles it: entering full screen turns to landscape.
			if (!mVout.isFullScreen()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}else{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			// Orientation is requested first; changeFullScreen then flips the state that the check
			// above read.
			mLibVlc.changeFullScreen();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** 换播备用视频源; 返回 false 时提示视频无法播放 */
	boolean playBackup() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	public class MyReceiver extends BroadcastReceiver {

 		public MyReceiver() {
			Log.e(TAG, "New MyReceiver");
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String cmd = intent.getStringExtra("cmd");
			Log.e(TAG, "OnReceiver " + cmd);
			
			// A missing cmd fails both comparisons and falls through to the last branch.
			if(cmd != null && cmd.equalsIgnoreCase("retry"))
			{
				retry();
			}else if(cmd != null && cmd.equalsIgnoreCase("buffering"))
			{
				int buffering = intent.getIntExtra("extra_data", 0);
				// Only exactly 100 counts as ready; e.g. 100 hides the loader and shows the
				// player, while 99 just updates the text.
				if(buffering == 100){
					playStatus=SUCCESS_PLAY_STATE;
					startTime=System.currentTimeMillis();
					if(progressBar != null)
						progressBar.setVisibility(View.GONE);
					video_load_block.setVisibility(View.GONE);
					video_play_block.setVisibility(View.VISIBLE);
				}else{
					// For example, extra_data 45 shows "视频缓冲进度:45%"; a missing extra shows 0%.
					loadProgressTextView.setText("视频缓冲进度:"+buffering+"%");
				}
			}
			else if (!playBackup())
			{
				
				// Reached for every other command whenever playBackup returns false, which its
				// body here always does. The dialog cannot be cancelled, so confirming it is the
				// only way out.
				AlertDialog alertDialog = new AlertDialog.Builder(PlayVideoVLC.this )
				.setTitle("视频源暂时无法播放")
				.setCancelable(false)
				.setMessage("视频访问人数过多，请稍后再试。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		
					@Override
					public void onClick(DialogInterface dialog, int which) {
						 // Confirming records the failure and closes the activity, which triggers
						 // onDestroy's cleanup.
						 playStatus=FAIL_PLAY_STATE;
						 dialog.dismiss();
						 finish();
						 
					}
				}).show();
			}
		}
	}
}
