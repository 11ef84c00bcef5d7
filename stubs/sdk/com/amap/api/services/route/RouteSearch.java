// Stand-in for the AMap search SDK class com.amap.api.services.route.RouteSearch.
package com.amap.api.services.route;

import android.content.Context;

/** The app only registers a listener and never starts a search, so nothing is ever answered. */
public class RouteSearch {
	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int errorCode);

		void onDriveRouteSearched(DriveRouteResult result, int errorCode);

		void onWalkRouteSearched(WalkRouteResult result, int errorCode);
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}
}
