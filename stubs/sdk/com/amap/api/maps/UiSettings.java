// Stand-in for the AMap SDK class com.amap.api.maps.UiSettings.
package com.amap.api.maps;

public final class UiSettings {
	private boolean compassEnabled = false;
	private boolean zoomControlsEnabled = true;
	private boolean scaleControlsEnabled = false;
	private boolean myLocationButtonEnabled = false;

	UiSettings() {
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControlsEnabled = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
