/*
 * Stand-in for the native video player library (libvlc over JNI; the decoder can't be had): it decodes
 * and draws nothing. readMedia takes the stream address and reports like the library does, through the
 * "com.welravia.qqy.msg" broadcast the player screens wait for: "buffering" up to 100 for an address it
 * can open (rtsp://, http:// with a host), otherwise one "error"; like the library, it reports after
 * readMedia has returned (posted to the main thread).
 */
package vlc.android;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.net.URI;

public class LibVLC {

	public static final String ACTION_MSG = "com.welravia.qqy.msg";

	private final Context context;
	private final Vout vout;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LibVLC(GLSurfaceView surface, Vout vout) {
		this.context = surface.getContext();
		this.vout = vout;
	}

	public void init() throws LibVlcException {
	}

	public void destroy() {
	}

	public void setRtspOverTcp(boolean overTcp) {
	}

	public void changeFullScreen() {
		vout.fullScreen = !vout.fullScreen;
	}

	public void changeToNoneFullScreen() {
		vout.fullScreen = false;
	}

	/** Opens the address; 0 when it can be opened, -1 when not (the screens learn it by the broadcast). */
	public int readMedia(String mrl) {
		if (!canOpen(mrl)) {
			report(new Intent(ACTION_MSG).putExtra("cmd", "error"));
			return -1;
		}
		for (int buffering = 50; buffering <= 100; buffering += 50) {
			report(new Intent(ACTION_MSG).putExtra("cmd", "buffering").putExtra("extra_data", buffering));
		}
		return 0;
	}

	private void report(final Intent msg) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				context.sendBroadcast(msg);
			}
		});
	}

	static boolean canOpen(String mrl) {
		try {
			URI uri = new URI(mrl.trim());
			String scheme = uri.getScheme();
			return uri.getHost() != null && ("rtsp".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
		} catch (Exception e) {
			return false;
		}
	}
}
