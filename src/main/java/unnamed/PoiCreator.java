/*
 * Rebuilds a Poi from a Parcel and allocates Poi arrays for Parcelable use.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.search.core.LatLonPoint;
import com.tools.map.Poi;

/**
 * POI兴趣点生成器
 *
 */
public final class PoiCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		Poi poi = new Poi(null, null, null, null);
		// Fields must be read in the same order and types they were written: id, point, title,
		// address, tel, then distance as an int.
		poi.id = source.readString();
		poi.point = source.readParcelable(LatLonPoint.class.getClassLoader());
		poi.title = source.readString();
		poi.address = source.readString();
		poi.tel = source.readString();
		poi.distance = source.readInt();
		return poi;
	}

	@Override
	public final Object[] newArray(int size) {
		return new Poi[size];
	}

}
