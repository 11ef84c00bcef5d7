// Stand-in for the AMap SDK class com.amap.api.maps.model.Circle.
package com.amap.api.maps.model;

public final class Circle {
	private final OverlayHost host;
	private final LatLng center;
	private final double radius;
	private final int strokeColor;
	private final float strokeWidth;
	private final int fillColor;

	public Circle(OverlayHost host, CircleOptions options) {
		this.host = host;
		this.center = options.center;
		this.radius = options.radius;
		this.strokeColor = options.strokeColor;
		this.strokeWidth = options.strokeWidth;
		this.fillColor = options.fillColor;
	}

	public void remove() {
		host.remove(this);
	}
}
