/*
 * Plays an RTSP camera stream through LibVLC on a GLSurfaceView and sends camera movement commands
 * to the camera over UDP. onCreate reads the stream URL, camera entity, user name and display name
 * from intent extras, picks RTSP over TCP or UDP from the network type, starts playback, registers
 * a broadcast receiver and holds a bright-screen wake lock. The receiver updates the loading UI
 * from buffering broadcasts, restarts the engine on "retry", and for any other command shows a
 * dialog that closes the activity. Buttons, pinch gestures and gesture results mostly end in
 * control(), which builds a RequestControlEntity and sends it to the camera's PTZ address.
 * onDestroy releases the engine, receiver and wake lock taken in onCreate.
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
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.FloatMath;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.net.NetworkHttpManager;
import com.welravia.zhcity.net.UdpClient;

public class ControlVLC extends Activity
{
	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to that same activity;
	 * getActivityContext returns it.
	 */
	private static ControlVLC sInstance;
	private final static String TAG = "VLC_Activity";
	private PointF midPoint = new PointF();
	/**
	 * Distance between the first two pointers when the second finger touched down; it stays fixed
	 * during the gesture, so each MOVE compares against the starting distance.
	 */
	private float oldDist;
	/**
	 * True from the second finger going down until any extra finger lifts; only then do MOVE
	 * events send zoom commands.
	 */
	private boolean isZoom = false;
	/**
	 * Taken from the intent extras and sent as the user id in every control request.
	 */
	private String userName = null;
	// VLC engine instance
	private LibVLC mLibVlc = null;
	/**
	 * Renderer for the GL surface; its full-screen flag is read before each toggle to choose the
	 * new orientation.
	 */
	private Vout mVout;
	private ImageButton backImageButton,leftImageButton,upImageButton,downImageButton,rightImageButton,bigImageButton,smallImageButton,lightImageButton,darkImageButton;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
	 */
	private BroadcastReceiver receiver;
	/**
	 * Kept so retry can reopen the same stream after rebuilding the engine.
	 */
	private String rtspUrl;
	/**
	 * Camera description from the intent; when null, no control request is sent, and a PTZ flag of
	 * 1 enables the control panel and gesture commands.
	 */
	private GlobalEyeEntity globalEyeEntity;
	/**
	 * Acquired in onCreate and released in onDestroy.
	 */
	private PowerManager.WakeLock   mWakeLock;

	private ProgressBar progressBar;
	private LinearLayout video_load_block, video_play_block,play_title_bar_ll;
	private TextView loadProgressTextView,geyeNameTextView;

	// 成功播放状态为1，播放失败为0
	private static final int SUCCESS_PLAY_STATE = 1, FAIL_PLAY_STATE = 0;
	/**
	 * Becomes SUCCESS_PLAY_STATE when buffering reaches 100 and FAIL_PLAY_STATE when the error
	 * dialog is confirmed.
	 */
	private int playStatus;

	private long startTime, playLongTime;
	/**
	 * Built in initControl; onTouchEvent forwards every event to it, so initControl must run
	 * before any touch arrives.
	 */
	private GestureDetector gestureDetector;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		String filePath;
		Bundle extras = data.getExtras();

		// Only request code 0 with RESULT_OK replaces the current media with the returned file
		// path.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK)
		{
			filePath = extras.getString("filePath");
			mLibVlc.readMedia(filePath);

		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sInstance = this;

		Log.v(TAG, "Starting VLC media player...");

		PreferenceManager.getDefaultSharedPreferences(this);

		setContentView(R.layout.glsurface_control);

		GLSurfaceView surface = (GLSurfaceView) findViewById(R.id.surface_view);
		progressBar = (ProgressBar) findViewById(R.id.load_video_pb);

		video_play_block = (LinearLayout) findViewById(R.id.video_play_block);
		video_load_block = (LinearLayout) findViewById(R.id.video_load_block);
		play_title_bar_ll=(LinearLayout) findViewById(R.id.play_title_bar_ll);

		loadProgressTextView = (TextView) findViewById(R.id.load_tv);
		geyeNameTextView = (TextView) findViewById(R.id.geye_name_tv);
		backImageButton=(ImageButton) findViewById(R.id.back_ib);
		backImageButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		mVout = new Vout(this);
		surface.setRenderer(mVout);
		// Frames are drawn only when a render is requested, not in a continuous loop.
		surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		mLibVlc = new LibVLC(surface, mVout);

		// Starts in the windowed layout, which matches the portrait orientation and visible title
		// bar that the full-screen toggles assume.
		mLibVlc.changeToNoneFullScreen();
    	
        try
        {
            // The engine must initialise before readMedia; if it cannot, the whole process exits
            // with status 1.
            mLibVlc.init();
        }
        catch (LibVlcException e)
        {
            Log.e(TAG, "Could not load underlying libvlc library: " + e);
            mLibVlc = null;
            System.exit(1);
        }
        
        // Start playing the stream passed in the intent
        Bundle b = getIntent().getExtras();
        String rtsp = b.getString("rtsp");
        globalEyeEntity = (GlobalEyeEntity) b.getSerializable("geye");
        userName = b.getString("userName");
        String geyeName = b.getString("name");
        geyeNameTextView.setText(geyeName);
        rtspUrl = rtsp;
        // 根据网络类型确定RTSP用UDP还是TCP
        if(NetworkHttpManager.isWiFiActive(this) || NetworkHttpManager.isWap())
        {
        	mLibVlc.setRtspOverTcp(true);
        }
        else
        {
        	mLibVlc.setRtspOverTcp(false);
        }
        
        // The return value of readMedia is only logged; failures are reported later through the
        // receiver's broadcasts.
        Log.e(TAG, "readMedia return " + mLibVlc.readMedia(rtspUrl));
        
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();  
        filter.addAction("com.welravia.qqy.msg");  
        registerReceiver(receiver,filter);  
        
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on and bright for as long as the activity lives.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "tyjx");
        mWakeLock.acquire();
        
        // Runs after globalEyeEntity and userName are set, because it reads the PTZ flag and the
        // handlers send userName.
        initControl();
          
	}

	/**
	 * Returns the most recently created instance, or null before any onCreate and after its onDestroy.
	 */
	public static Context getActivityContext()
	{
		return sInstance;
	}

	public class MyReceiver extends BroadcastReceiver
	{   
	    public MyReceiver(){
	        Log.e(TAG, "New MyReceiver");
	    }
	   
	    @Override
	    public void onReceive(Context c, Intent i)
	    {   
	    	
	        String cmd = i.getStringExtra("cmd");  
	        Log.e(TAG, "OnReceiver " + cmd);
	        
	        // Commands match without regard to case; a missing or unknown cmd falls through to the
	        // failure dialog.
	        if (cmd != null && cmd.equalsIgnoreCase("retry"))
	        {
	        	retry();
	        }
	        else if (cmd != null && cmd.equalsIgnoreCase("buffering"))
	        {
	        	// A value of 100 swaps the loading block for the player and starts the timer; any
	        	// other value is shown as a percentage, e.g. 45 shows "视频缓冲进度:45%".
	        	int cache = i.getIntExtra("extra_data", 0);
	        	if (cache == 100)
	        	{
	        		playStatus=SUCCESS_PLAY_STATE;
	        		startTime = System.currentTimeMillis();
	        		progressBar.setVisibility(View.GONE);
	        		video_load_block.setVisibility(View.GONE);
	        		video_play_block.setVisibility(View.VISIBLE);
	        	}
	        	else
	        	{
	        		loadProgressTextView.setText("视频缓冲进度:" + cache + "%");
	        	}
	        }else{
	          // The dialog cannot be cancelled, so confirming it is the only way out, and that
	          // ends the activity.
	          new AlertDialog.Builder(ControlVLC.this)
	                .setTitle("播放提示")
	                .setCancelable(false)
	                .setMessage("视频访问人数过多，请稍后再试。")
	                .setPositiveButton("确定",new DialogInterface.OnClickListener()
	                {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which)
	                    {
	                    	playStatus=FAIL_PLAY_STATE;
	                        dialog.dismiss();
	                        finish();
	                    }
	                })
	            	.show();
	        }
	     }   
	}

	private void retry()
	{
		if(mLibVlc != null)
    	{
    		// Tears down the current engine and then reinitialises the same object before
    		// reopening rtspUrl; an init failure exits the process as in onCreate.
    		mLibVlc.destroy();
    	}			    		
		try
        {
            mLibVlc.init();
        }
        catch (LibVlcException e)
        {
            Log.e(TAG, "Could not load underlying libvlc library: " + e);
            mLibVlc = null;
            System.exit(1);
        }
		Log.i(TAG,"vlc is retrying to open global eye");
		mLibVlc.readMedia(rtspUrl);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onDestroy()
	{
		Log.v(TAG, "VLC is exiting");
		if(mLibVlc != null)
       	{
       		mLibVlc.destroy();
       	}			
		unregisterReceiver(receiver); 
		mWakeLock.release();
		// A newer instance may already have replaced sInstance, so it is cleared only if it still
		// refers to this activity.
		if (sInstance == this)
		{
			sInstance = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.control_play_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		boolean result = true;

		// Unlike show("5"), this path changes orientation and full screen but leaves the title bar
		// visibility unchanged.
		if (item.getItemId() == R.id.screenChange)
		{
			// Read before changeFullScreen toggles it: entering full screen turns to landscape.
			if (!mVout.isFullScreen())
			{
				// 横屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else
			// 竖屏
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			mLibVlc.changeFullScreen();
		}
		else
		{
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		// Masking removes the pointer index bits so multi-touch down and up events match their
		// cases.
		switch (action & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			midPoint(midPoint, event);
			isZoom = true;
			break;
		// Falls through into ACTION_UP with no break, so a lifted extra finger only ends the zoom.
		case MotionEvent.ACTION_POINTER_UP:
			isZoom = false;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			// 双指缩放
			if (isZoom)
			{
				float newDist = spacing(event);
				// With oldDist 200, any newDist above 210 sends "7", below 190 sends "8", and
				// anything from 190 to 210 sends nothing. The command repeats on every MOVE event
				// while two fingers stay down.
				if (newDist > oldDist + 10)
				{
					control(userName, "7", "1");
				}
				if (newDist + 10 < oldDist)
				{
					control(userName, "8", "1");
				}
			}
			

			break;
		}
		// Every event also reaches the gesture detector, whose result becomes the return value.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Straight-line distance between pointers 0 and 1, so the event must carry at least two
	 * pointers; e.g. (0,0) and (30,40) give 50.
	 */
	private float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);

		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Average of the first two pointer positions; e.g. (100,200) and (300,400) give (200,300).
	 */
	private void midPoint(PointF point, MotionEvent event)
	{
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);

		point.set(x / 2, y / 2);
	}
	
	

	private void initControl()
	{
		// Each gesture direction is turned into its decimal string and passed to show, where "5"
		// toggles full screen and other values become camera commands.
		gestureDetector = new BuileGestureExt(this, new BuileGestureExt.OnGestureResult()
		{
			@Override
			public void onGestureResult(int direction)
			{
				ControlVLC.this.show(direction + "");
			}

		}).Buile();
		
		LinearLayout control_layout=(LinearLayout) findViewById(R.id.control_layout);
		// INVISIBLE hides the controls but keeps their layout space.
		if(globalEyeEntity!=null && globalEyeEntity.getPtzFlag() ==1)
		{
			control_layout.setVisibility(View.VISIBLE);
		}
		else
		{
			control_layout.setVisibility(View.INVISIBLE);
		}
		
		leftImageButton=(ImageButton) findViewById(R.id.left_ib);
		rightImageButton=(ImageButton) findViewById(R.id.right_ib);
		upImageButton=(ImageButton) findViewById(R.id.up_ib);
		downImageButton=(ImageButton) findViewById(R.id.down_ib);
		bigImageButton=(ImageButton) findViewById(R.id.zoom_big_ib);
		smallImageButton=(ImageButton) findViewById(R.id.zoom_small_ib);
		lightImageButton=(ImageButton) findViewById(R.id.light_ib);
		darkImageButton=(ImageButton) findViewById(R.id.dark_ib);
		
		
		// Button commands: up 1, down 2, left 3, right 4, light 5, dark 6, zoom in 7, zoom out 8,
		// each sent with step "1".
		leftImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				control(userName, "3", "1");	
			}
		});
		
		rightImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				control(userName, "4", "1");	
			}
		});
		
		upImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				control(userName, "1", "1");	
			}
		});
		
		downImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				control(userName, "2", "1");
			}
		});
		
		lightImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				control(userName, "5", "1");	
			}
		});
		
		darkImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				control(userName, "6", "1");	
			}
		});
		
		bigImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				control(userName, "7", "1");	
			}
		});
		
		smallImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				control(userName, "8", "1");
			}
		});
	}
	
	private void show(String op)
	{
		
		// A gesture result of "5" toggles full screen and hides or shows the title bar to match,
		// instead of sending command 5.
		if("5".equals(op))
		{
			// Read before changeFullScreen toggles it: entering full screen turns to landscape.
			if (!mVout.isFullScreen())
			{
				// 横屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				play_title_bar_ll.setVisibility(View.GONE);
			}
			else
			{
				// 竖屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				play_title_bar_ll.setVisibility(View.VISIBLE);
			}
			
			mLibVlc.changeFullScreen();
		}
		else if(globalEyeEntity!=null)
		{
			// Other gesture results are sent as commands only for cameras whose PTZ flag is 1.
			if(globalEyeEntity.getPtzFlag() ==1)
			{
				control(userName, op, "1");
			}
		}
		
	}

	private void control(String userName, String command, String step)
	{
		// With no camera entity nothing is sent; the PTZ port is parsed from a string, so a
		// non-numeric value throws NumberFormatException.
		if(globalEyeEntity != null)
		{
			RequestControlEntity requestControlEntity = new RequestControlEntity();
			requestControlEntity.setUserId(userName);
			requestControlEntity.setDestID(globalEyeEntity.getPuidAndChannelno());
			requestControlEntity.setOpId(command);
			requestControlEntity.setParam1(step);
			
			UdpClient.instance.requestControl(globalEyeEntity.getVauAddress().getVauPtzAdd(),
				Integer.parseInt(globalEyeEntity.getVauAddress().getVauPtzPort()),
				requestControlEntity);
		}
	}
	
	
}
