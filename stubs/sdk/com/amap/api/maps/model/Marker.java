// Stand-in for the AMap SDK class com.amap.api.maps.model.Marker.
package com.amap.api.maps.model;

public final class Marker {
	private final OverlayHost host;
	private final LatLng position;
	private final String title;
	private final BitmapDescriptor icon;
	private final boolean draggable;
	private String snippet;
	private Object object;
	private float rotateAngle;

	public Marker(OverlayHost host, MarkerOptions options) {
		this.host = host;
		this.position = options.position;
		this.title = options.title;
		this.icon = options.icon;
		this.draggable = options.draggable;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setRotateAngle(float rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	public boolean isInfoWindowShown() {
		return host.isInfoWindowShown(this);
	}

	public void showInfoWindow() {
		host.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		host.hideInfoWindow(this);
	}

	public void remove() {
		host.remove(this);
	}
}
