// Stand-in for the AMap SDK class com.amap.api.maps.overlay.RouteOverlay, the base of the route overlays.
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;

/** The path objects carry no steps in the stand-in, so the route is drawn from start to target. */
public class RouteOverlay {
	private final AMap map;
	private final LatLng start;
	private final LatLng target;
	private Polyline line;

	RouteOverlay(AMap map, LatLonPoint start, LatLonPoint target) {
		this.map = map;
		this.start = new LatLng(start.getLatitude(), start.getLongitude());
		this.target = new LatLng(target.getLatitude(), target.getLongitude());
	}

	public void addToMap() {
		line = map.addPolyline(new PolylineOptions().addAll(Arrays.asList(start, target)));
	}

	public void removeFromMap() {
		if (line != null) {
			line.remove();
			line = null;
		}
	}

	public void zoomToSpan() {
		LatLngBounds bounds = new LatLngBounds.Builder().include(start).include(target).build();
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
	}
}
