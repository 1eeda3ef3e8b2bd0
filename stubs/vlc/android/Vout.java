/*
 * Stand-in for the native video player library's video output (the decoder and renderer can't be had):
 * a GLSurfaceView renderer that draws nothing and only keeps the full-screen state LibVLC sets.
 */
package vlc.android;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Vout implements GLSurfaceView.Renderer {

	boolean fullScreen;

	public Vout(Context context) {
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}
}
