/*
 * Rebuilds a RouteBean from a Parcel and allocates RouteBean arrays for Parcelable use.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.search.core.LatLonPoint;
import com.tools.map.RouteBean;

/**
 * 路线规划结果对象生成器
 *
 */
public final class RouteBeanCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		RouteBean result = new  RouteBean("", "", 0f, 0f, null);
		// Reads must match the written order: id, passPointName, distance and time as floats, then
		// endPoint.
		result.id = source.readString();
		result.passPointName = source.readString();
		result.distance = source.readFloat();
		result.time = source.readFloat();
		result.endPoint = source.readParcelable(LatLonPoint.class.getClassLoader());
		return result;
	}

	@Override
	public final Object[] newArray(int size) {
		return new RouteBean[size];
	}

}
