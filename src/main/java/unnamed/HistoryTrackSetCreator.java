/*
 * Rebuilds a HistoryTrackSet2Bean from a Parcel by reading its twelve fields one after another in
 * a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravodex.check.http.bean.HistoryTrackSet2Bean;

public final class HistoryTrackSetCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		// Parcel reads are positional, so the order and types here must match the order the bean
		// was written in. Swapping one int with a string, or longitude with latitude, shifts or
		// corrupts every field that comes after it.
		HistoryTrackSet2Bean historyTrackSetBean = new HistoryTrackSet2Bean();
		historyTrackSetBean.CarId = source.readInt();
		historyTrackSetBean.CarType = source.readInt();
		historyTrackSetBean.PlateNumber = source.readString();
		historyTrackSetBean.Time = source.readString();
		historyTrackSetBean.Speed = source.readInt();
		historyTrackSetBean.Lng = source.readDouble();
		historyTrackSetBean.Lat = source.readDouble();
		historyTrackSetBean.Direction = source.readInt();
		historyTrackSetBean.Mileage = source.readInt();
		historyTrackSetBean.Acc = source.readString();
		historyTrackSetBean.Alarm = source.readString();
		historyTrackSetBean.State = source.readString();
		return historyTrackSetBean;
	}

	@Override
	public Object[] newArray(int size) {
		// Returns a typed HistoryTrackSet2Bean array of the requested length with every slot null.
		return new HistoryTrackSet2Bean[size];
	}
}
