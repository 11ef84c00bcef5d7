// Stand-in for the AMap SDK class com.amap.api.maps.AMap.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.OverlayHost;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map without rendering: it keeps its markers, polylines, circles and camera in memory and
 * calls the app's listeners as the real map does. In its view (a plain FrameLayout, set by
 * SupportMapFragment) each marker is a child view whose content description is the marker's
 * title: clicking it is a tap on the marker, clicking the map view is a tap on the map, and a
 * shown info window is the adapter's view added to the map view.
 */
public final class AMap {
	private static final float MIN_ZOOM = 3;
	private static final float MAX_ZOOM = 19;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = Collections.synchronizedList(new ArrayList<Marker>());
	private final List<Polyline> polylines = Collections.synchronizedList(new ArrayList<Polyline>());
	private final List<Circle> circles = Collections.synchronizedList(new ArrayList<Circle>());
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
	private int mapType = 1;

	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private OnMapLoadedListener mapLoadedListener;
	private OnCameraChangeListener cameraChangeListener;

	private MyLocationStyle myLocationStyle;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private Location myLocation;
	/**
	 * The map keeps the location here, but it has no getMyLocation and draws no marker, unlike the
	 * SDK map.
	 */
	private final LocationSource.OnLocationChangedListener locationListener = location -> myLocation = location;

	// Touched on the main thread only.
	private FrameLayout view;
	private boolean loaded;
	private final Map<Marker, View> markerViews = new HashMap<Marker, View>();
	private Marker infoWindowMarker;
	private View infoWindowView;

	private final OverlayHost host = new OverlayHost() {
		@Override
		public void remove(Object overlay) {
			polylines.remove(overlay);
			circles.remove(overlay);
			if (overlay instanceof Marker) {
				final Marker marker = (Marker) overlay;
				markers.remove(marker);
				runOnMain(() -> {
					View markerView = markerViews.remove(marker);
					if (markerView != null && view != null) {
						view.removeView(markerView);
					}
					hideInfoWindow(marker);
				});
			}
		}

		@Override
		public void showInfoWindow(Marker marker) {
			hideInfoWindow(infoWindowMarker);
			infoWindowMarker = marker;
			if (view != null && infoWindowAdapter != null) {
				View window = infoWindowAdapter.getInfoWindow(marker);
				if (window == null) {
					window = infoWindowAdapter.getInfoContents(marker);
				}
				if (window != null) {
					window.setOnClickListener(v -> {
						if (infoWindowClickListener != null) {
							infoWindowClickListener.onInfoWindowClick(marker);
						}
					});
					view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					infoWindowView = window;
				}
			}
		}

		@Override
		public void hideInfoWindow(Marker marker) {
			if (marker == null || marker != infoWindowMarker) {
				return;
			}
			if (infoWindowView != null && view != null) {
				view.removeView(infoWindowView);
			}
			infoWindowView = null;
			infoWindowMarker = null;
		}

		@Override
		public boolean isInfoWindowShown(Marker marker) {
			return marker != null && marker == infoWindowMarker;
		}
	};

	AMap() {
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		// The style is only stored; nothing here reads it, whereas the SDK map draws the location
		// marker with it.
		myLocationStyle = style;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	/** Enabling hands the source the map's location listener (each time, as after a pause); disabling deactivates it. */
	public void setMyLocationEnabled(boolean enabled) {
		if (enabled && locationSource != null) {
			locationSource.activate(locationListener);
		} else if (!enabled && myLocationEnabled && locationSource != null) {
			locationSource.deactivate();
		}
		myLocationEnabled = enabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMapType(int type) {
		// The type is only stored; the SDK map changes its tiles for it, but nothing here reads
		// it.
		mapType = type;
	}

	public void moveCamera(CameraUpdate update) {
		int width = view != null ? view.getWidth() : 0;
		int height = view != null ? view.getHeight() : 0;
		CameraPosition moved = update.apply(camera, width, height);
		camera = new CameraPosition(moved.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, moved.zoom)));
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
			cameraChangeListener.onCameraChangeFinish(camera);
		}
	}

	/** No animation without rendering: the camera moves at once. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/** May be called from any thread; the marker's view is added on the main thread. */
	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(host, options);
		markers.add(marker);
		runOnMain(() -> addMarkerView(marker));
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(host, options);
		polylines.add(polyline);
		return polyline;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(host, options);
		circles.add(circle);
		return circle;
	}

	/** Called by SupportMapFragment once its view exists; onMapLoaded follows once, posted. */
	void attach(FrameLayout mapView) {
		view = mapView;
		view.setOnClickListener(v -> {
			if (mapClickListener != null) {
				// Reports the camera target, not the tapped point; the SDK map gives the LatLng
				// under the touch.
				mapClickListener.onMapClick(camera.target);
			}
		});
		List<Marker> current;
		synchronized (markers) {
			current = new ArrayList<Marker>(markers);
		}
		for (Marker marker : current) {
			addMarkerView(marker);
		}
		if (infoWindowMarker != null) {
			host.showInfoWindow(infoWindowMarker);
		}
		if (!loaded) {
			loaded = true;
			mainHandler.post(() -> {
				if (mapLoadedListener != null) {
					mapLoadedListener.onMapLoaded();
				}
			});
		}
	}

	void detach() {
		view = null;
		markerViews.clear();
		infoWindowView = null;
	}

	void destroy() {
		if (myLocationEnabled && locationSource != null) {
			locationSource.deactivate();
		}
		myLocationEnabled = false;
	}

	private void addMarkerView(final Marker marker) {
		if (view == null || markerViews.containsKey(marker) || !markers.contains(marker)) {
			return;
		}
		View markerView = new View(view.getContext());
		markerView.setContentDescription(marker.getTitle());
		markerView.setOnClickListener(v -> {
			if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
				marker.showInfoWindow();
			}
		});
		view.addView(markerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		markerViews.put(marker, markerView);
	}

	private void runOnMain(Runnable task) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			mainHandler.post(task);
		}
	}
}
