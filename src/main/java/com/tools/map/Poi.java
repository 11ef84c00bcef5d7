/*
 * A point of interest that can be passed through a Parcel; CREATOR rebuilds it with PoiCreator, so
 * the writer and that creator must change together whenever a field is added.
 */
package com.tools.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.search.core.LatLonPoint;

import unnamed.PoiCreator;

/**
 * POI兴趣点
 */
public class Poi implements Parcelable {

	public static final Parcelable.Creator CREATOR = new PoiCreator();

	public String id;
	public LatLonPoint point;
	public String title;
	public String address;
	/**
	 * tel and distance are not set by the constructor, so they stay null and 0 until assigned and
	 * are written that way.
	 */
	public String tel;
	public int distance;

	public Poi(String id, LatLonPoint point, String title, String address) {
		this.id = id;
		this.point = point;
		this.title = title;
		this.address = address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Same order as PoiCreator reads: id, point, title, address, tel, distance.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		// The LatLonPoint is written with its own class information and the same flags.
		dest.writeParcelable(point, flags);
		dest.writeString(title);
		dest.writeString(address);
		dest.writeString(tel);
		dest.writeInt(distance);
	}
}
