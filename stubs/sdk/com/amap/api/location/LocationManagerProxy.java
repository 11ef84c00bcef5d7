// Stand-in for the AMap location SDK class com.amap.api.location.LocationManagerProxy.
package com.amap.api.location;

import android.content.Context;
import android.location.LocationManager;

/** Hands on to Android's LocationManager. */
public class LocationManagerProxy {
	private final LocationManager locationManager;

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** A new proxy each time: one kept in a static field would outlive the context it came from. */
	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void removeUpdates(AMapLocationListener listener) {
		locationManager.removeUpdates(listener);
	}

	/** (sic) The SDK's spelling. The proxy holds nothing that needs releasing. */
	public void destory() {
	}
}
