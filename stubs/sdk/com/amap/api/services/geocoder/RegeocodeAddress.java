// Stand-in for the AMap search SDK class com.amap.api.services.geocoder.RegeocodeAddress.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * With no gazetteer the administrative parts are empty, as the real service leaves parts it does
 * not know; the street, and so the formatted address, is the point itself, e.g.
 * "北纬39.90900 东经116.39700".
 */
public class RegeocodeAddress {
	private final String street;

	RegeocodeAddress(LatLonPoint point) {
		double lat = point.getLatitude();
		double lng = point.getLongitude();
		street = String.format(Locale.US, "%s%.5f %s%.5f", lat >= 0 ? "北纬" : "南纬", Math.abs(lat),
				lng >= 0 ? "东经" : "西经", Math.abs(lng));
	}

	public String getFormatAddress() {
		return street;
	}

	public String getProvince() {
		return "";
	}

	public String getCity() {
		return "";
	}

	public String getDistrict() {
		return "";
	}

	public String getTownship() {
		return "";
	}

	public String getNeighborhood() {
		return "";
	}

	public String getBuilding() {
		return "";
	}

	public StreetNumber getStreetNumber() {
		return new StreetNumber(street);
	}
}
