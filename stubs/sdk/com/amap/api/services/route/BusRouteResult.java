// Stand-in for the AMap search SDK class com.amap.api.services.route.BusRouteResult.
package com.amap.api.services.route;

/** Opaque to the app; no search ever makes one. */
public class BusRouteResult {
}
