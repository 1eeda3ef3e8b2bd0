/*
 * Stand-in for the map SDK's MapController: holds the centre and zoom level of its MapView.
 */
package com.baidu.mapapi;

public class MapController {

	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	public int setZoom(int level) {
		zoom = level;
		mapView.requestLayout();
		mapView.invalidate();
		return zoom;
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
