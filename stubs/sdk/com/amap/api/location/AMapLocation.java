// Stand-in for the AMap location SDK class com.amap.api.location.AMapLocation.
package com.amap.api.location;

import android.location.Location;

/**
 * The SDK class adds fields such as city and province; this stub adds nothing to Location.
 */
public class AMapLocation extends Location {

	public AMapLocation(String provider) {
		super(provider);
	}
}
