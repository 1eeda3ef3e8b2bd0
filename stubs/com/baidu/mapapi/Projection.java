/*
 * Stand-in for the map SDK's Projection: a linear mapping of degrees x 1E6 to pixels around the map's
 * centre (256 pixels span 360 degrees at zoom 0, doubling at each level).
 */
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double pixelsPerE6() {
		return 256.0 * Math.pow(2, mapView.getController().zoom) / 360e6;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint c = mapView.getController().center;
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (in.getLongitudeE6() - c.getLongitudeE6()) * pixelsPerE6());
		out.y = (int) Math.round(mapView.getHeight() / 2.0 - (in.getLatitudeE6() - c.getLatitudeE6()) * pixelsPerE6());
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint c = mapView.getController().center;
		return new GeoPoint((int) Math.round(c.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / pixelsPerE6()),
				(int) Math.round(c.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / pixelsPerE6()));
	}
}
