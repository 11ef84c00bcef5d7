// Stand-in glue, not an AMap SDK class: what a marker, polyline or circle asks of the AMap that holds it.
package com.amap.api.maps.model;

public interface OverlayHost {
	void remove(Object overlay);

	void showInfoWindow(Marker marker);

	void hideInfoWindow(Marker marker);

	boolean isInfoWindowShown(Marker marker);
}
