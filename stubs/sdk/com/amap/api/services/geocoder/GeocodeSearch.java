// Stand-in for the AMap search SDK class com.amap.api.services.geocoder.GeocodeSearch.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Reverse geocoding without a gazetteer: the answer, on the UI thread, is an address text made
 * from the point it is given.
 */
public class GeocodeSearch {
	public static final String GPS = "gps";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		mainHandler.post(() -> {
			if (listener != null) {
				// This stub ignores the query's radius and coordinate type, which AMap's service
				// uses in its search.
				listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(query.point)), 0);
			}
		});
	}
}
