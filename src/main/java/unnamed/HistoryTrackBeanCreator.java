/*
 * Rebuilds a HistoryTrackMap2Bean from a Parcel by reading six strings into its fields, and makes
 * typed arrays for Parcelable arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravodex.check.bean.HistoryTrackMap2Bean;

public final class HistoryTrackBeanCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Parcel data has no field names, so the fields must be read in the exact order they were
        // written: CarID, btime, etime, interval, speedAdjust, plateNumber.
        HistoryTrackMap2Bean localHistoryTrackMap2Bean = new HistoryTrackMap2Bean();
        localHistoryTrackMap2Bean.CarID = parcel.readString();
        localHistoryTrackMap2Bean.btime = parcel.readString();
        localHistoryTrackMap2Bean.etime = parcel.readString();
        localHistoryTrackMap2Bean.interval = parcel.readString();
        localHistoryTrackMap2Bean.speedAdjust = parcel.readString();
        localHistoryTrackMap2Bean.plateNumber = parcel.readString();
        return localHistoryTrackMap2Bean;
    }

    @Override
    public final Object[] newArray(int size) {
        return new HistoryTrackMap2Bean[size];
    }


}
