/*
 * A planned route that can cross a Parcel: the constructor fills all five fields, writeToParcel
 * writes them, and RouteBeanCreator, exposed as CREATOR, reads them back.
 */
package com.tools.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.search.core.LatLonPoint;

import unnamed.RouteBeanCreator;

/**
 * 路线规划结果
 */
public class RouteBean implements Parcelable {

	public static final Parcelable.Creator CREATOR = new RouteBeanCreator();

	public String id;
	public String passPointName;
	public float distance;
	public float time;
	public LatLonPoint endPoint;

	public RouteBean(String id, String passPointName, float distance, float time, LatLonPoint endPoint) {
		this.id = id;
		this.passPointName = passPointName;
		this.distance = distance;
		this.time = time;
		this.endPoint = endPoint;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Same order as RouteBeanCreator reads: id, passPointName, distance, time, endPoint.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(passPointName);
		// Floats keep their 32-bit form in the Parcel, so the reader must use readFloat at these
		// two positions.
		dest.writeFloat(distance);
		dest.writeFloat(time);
		// endPoint may be null; writeParcelable then writes a null marker that the reader turns
		// back into null.
		dest.writeParcelable(endPoint, flags);
	}
}
