/*
 * Parcelable creator that builds a StorageVolume by passing the parcel to its constructor, and
 * allocates StorageVolume arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tools.os.storage.StorageVolume;

/** 从parcel创建StorageVolume的Creator */
public final class StorageVolumeCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new StorageVolume(source, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new StorageVolume[size];
	}
}
