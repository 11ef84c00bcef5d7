// Stand-in for the AMap SDK class com.amap.api.maps.MapsInitializer.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {

	/** The stand-in map has no engine to load, so there is nothing to set up. */
	public static void initialize(Context context) throws RemoteException {
	}
}
