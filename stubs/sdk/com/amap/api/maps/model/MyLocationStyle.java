// Stand-in for the AMap SDK class com.amap.api.maps.model.MyLocationStyle.
package com.amap.api.maps.model;

public final class MyLocationStyle {
	private BitmapDescriptor myLocationIcon;
	private int radiusFillColor;
	private int strokeColor;

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		this.myLocationIcon = icon;
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		this.radiusFillColor = color;
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		this.strokeColor = color;
		return this;
	}
}
