// Stand-in for the AMap SDK class com.amap.api.maps.CameraUpdate.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** One camera move, worked out against the current camera and the map view's size in pixels. */
public final class CameraUpdate {
	private static final double TILE_SIZE = 256;

	private final LatLng target;
	private final Float zoom;
	private final float zoomBy;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(LatLng target, Float zoom, float zoomBy, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
		this.bounds = bounds;
		this.padding = padding;
	}

	CameraPosition apply(CameraPosition current, int width, int height) {
		LatLng newTarget = target != null ? target : current.target;
		float newZoom = (zoom != null ? zoom : current.zoom) + zoomBy;
		if (bounds != null) {
			newTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
					(bounds.southwest.longitude + bounds.northeast.longitude) / 2);
			newZoom = fitZoom(width - 2 * padding, height - 2 * padding, newZoom);
		}
		return new CameraPosition(newTarget, newZoom);
	}

	/** The largest Web Mercator zoom at which the bounds fit into w x h pixels; before layout the zoom stays. */
	private float fitZoom(int w, int h, float fallback) {
		if (w <= 0 || h <= 0) {
			return fallback;
		}
		double lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
		double latSpan = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
		double fit = Double.MAX_VALUE;
		if (lngSpan > 0) {
			fit = Math.min(fit, log2(w / (TILE_SIZE * lngSpan)));
		}
		if (latSpan > 0) {
			fit = Math.min(fit, log2(h / (TILE_SIZE * latSpan)));
		}
		return fit == Double.MAX_VALUE ? Float.MAX_VALUE : (float) fit;
	}

	private static double mercatorY(double latitude) {
		double rad = Math.toRadians(latitude);
		return Math.log(Math.tan(Math.PI / 4 + rad / 2));
	}

	private static double log2(double x) {
		return Math.log(x) / Math.log(2);
	}
}
