// Stand-in for the AMap SDK class com.amap.api.maps.model.PolylineOptions.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
	final List<LatLng> points = new ArrayList<LatLng>();
	int color;
	float width = 10;
	float zIndex;
	boolean visible = true;
	boolean dottedLine;

	public PolylineOptions addAll(Iterable<LatLng> points) {
		for (LatLng point : points) {
			this.points.add(point);
		}
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
	}

	public PolylineOptions zIndex(float zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public PolylineOptions visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	public PolylineOptions setDottedLine(boolean dottedLine) {
		this.dottedLine = dottedLine;
		return this;
	}
}
