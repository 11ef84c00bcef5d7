// Stand-in for the AMap SDK class com.amap.api.maps.model.Polyline.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
	private final OverlayHost host;
	private final List<LatLng> points;
	private final int color;
	private final float width;
	private final boolean visible;
	private final boolean dottedLine;
	private float zIndex;

	public Polyline(OverlayHost host, PolylineOptions options) {
		this.host = host;
		this.points = new ArrayList<LatLng>(options.points);
		this.color = options.color;
		this.width = options.width;
		this.zIndex = options.zIndex;
		this.visible = options.visible;
		this.dottedLine = options.dottedLine;
	}

	public void setZIndex(float zIndex) {
		this.zIndex = zIndex;
	}

	public void remove() {
		host.remove(this);
	}
}
