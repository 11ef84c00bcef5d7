// Stand-in for the AMap search SDK class com.amap.api.services.geocoder.GeocodeResult.
package com.amap.api.services.geocoder;

/** Forward geocoding is never started, so no result of this type is made. */
public class GeocodeResult {
}
