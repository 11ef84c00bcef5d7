// Stand-in for the Baidu location SDK class com.baidu.location.LocationClient.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands on the newest fix that Android's LocationManager holds (GPS when the option opens it,
 * and network), on the main thread, at start and then every scan span. Android's fixes are
 * WGS-84; for the coordinate type "gcj02" they are converted with the SDK's Jni converter.
 */
public class LocationClient {
	private final LocationManager locationManager;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			deliver();
			if (option.scanSpan >= 1000) {
				mainHandler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void start() {
		if (!started) {
			started = true;
			mainHandler.post(scan);
		}
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(scan);
	}

	private void deliver() {
		Location fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (option.openGps) {
			Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (gps != null && (fix == null || gps.getTime() >= fix.getTime())) {
				fix = gps;
			}
		}
		// With no fix this stub reports nothing, unlike Baidu's client, which still calls the
		// listeners back with a location whose type marks the failure.
		if (fix == null) {
			return;
		}
		double lng = fix.getLongitude();
		double lat = fix.getLatitude();
		if ("gcj02".equals(option.coorType)) {
			double[] converted = gpsToGcj(lng, lat);
			lng = converted[0];
			lat = converted[1];
		}
		BDLocation location = new BDLocation(lat, lng);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}

	/** The converter's method is named "if", which Java source cannot call by name. */
	private static double[] gpsToGcj(double lng, double lat) {
		try {
			return (double[]) Class.forName("com.baidu.location.Jni")
					.getMethod("if", double.class, double.class, String.class).invoke(null, lng, lat, "gps2gcj");
		} catch (Exception e) {
			throw new IllegalStateException("gps2gcj conversion through com.baidu.location.Jni failed", e);
		}
	}
}
