package com.welravia.zhcity.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.welravia.zhcity.R;
import com.welravia.zhcity.RoadActivity;

import localserver.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import vlc.android.VLC;

/** The cameras of a list on the map, one marker each; a tap on a marker plays it, on two near ones asks which. */
@RunWith(RobolectricTestRunner.class)
public class GlobalEyeMapActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		ReplacementServer.start();
	}

	private static void tap(MapView map, GeoPoint at) {
		Point p = map.getProjection().toPixels(at, null);
		map.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	/** Road cameras of 福州 from the menu, then the map button: the map screen it starts. */
	private static GlobalEyeMapActivity openFuzhouMap(PausedExecutorService executor) {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Intent menu = new Intent().putExtra("AREA_CODE", "350100").putExtra("CITY_NAME", "福州市");
		RoadActivity road = Robolectric.buildActivity(RoadActivity.class, menu).setup().get();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		road.findViewById(R.id.map_btn).performClick();
		return Robolectric.buildActivity(GlobalEyeMapActivity.class, shadowOf(road).getNextStartedActivity())
				.setup().visible().get();
	}

	@Test
	public void roadCamerasOnTheMap() throws Exception {
		PausedExecutorService executor = new PausedExecutorService();
		GlobalEyeMapActivity activity = openFuzhouMap(executor);

		MapView map = activity.findViewById(R.id.bmapView);
		OverItemT markers = (OverItemT) map.getOverlays().get(0);
		assertEquals(5, markers.size());
		assertEquals(26076000, markers.createItem(0).getPoint().getLatitudeE6());
		map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));

		tap(map, new GeoPoint(26076000, 119305000));
		View pop = activity.findViewById(R.id.paly_lay_btn);
		assertEquals(View.VISIBLE, GlobalEyeMapActivity.mPopView.getVisibility());
		assertEquals("五一广场", ((TextView) activity.findViewById(R.id.map_surfing_name)).getText().toString());
		pop.performClick();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(VLC.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("101", ReplacementServer.start().last("/surfing/geye/play").param("geyeId"));

		tap(map, new GeoPoint(26085000, 119298000));
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, choose.getListView().getAdapter().getCount());
		assertEquals(View.GONE, GlobalEyeMapActivity.mPopView.getVisibility());
	}

	@Test
	public void chooserLeftWithBackThenConfirmedPlaysTheFirstCamera() throws Exception {
		PausedExecutorService executor = new PausedExecutorService();
		GlobalEyeMapActivity activity = openFuzhouMap(executor);
		MapView map = activity.findViewById(R.id.bmapView);
		map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));

		tap(map, new GeoPoint(26085000, 119298000));
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		choose.getListView().performItemClick(null, 1, 1);
		choose.onBackPressed();
		tap(map, new GeoPoint(26085000, 119298000));
		choose = ShadowAlertDialog.getLatestAlertDialog();
		choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("102", ReplacementServer.start().last("/surfing/geye/play").param("geyeId"));
	}
}
