/*
 * Describes one storage volume and copies it through a Parcel: writeToParcel writes path,
 * description and the two flags, and the Parcel constructor reads them back in that order, with
 * StorageVolumeCreator as CREATOR.
 */
package com.tools.os.storage;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StorageVolumeCreator;

/**
 * 存储卷(路径、描述、是否可移除、是否模拟)
 */
public class StorageVolume implements Parcelable {

	public static final Parcelable.Creator CREATOR = new StorageVolumeCreator();

	private String path;
	private String description;
	private boolean removable;
	private boolean emulated;

	/**
	 * Reads the fields in writeToParcel order; the byte is unused.
	 */
	public StorageVolume(Parcel in, byte ignored) {
		this.path = in.readString();
		this.description = in.readString();
		// The flags travel as ints written by writeToParcel, 1 for true and 0 for false; any
		// nonzero value reads as true.
		this.removable = in.readInt() != 0;
		this.emulated = in.readInt() != 0;
	}

	public String getPath() {
		return path;
	}

	public boolean isRemovable() {
		return removable;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeString(description);
		dest.writeInt(removable ? 1 : 0);
		dest.writeInt(emulated ? 1 : 0);
	}
}
