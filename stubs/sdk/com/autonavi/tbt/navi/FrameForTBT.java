// Stand-in for the AutoNavi navigation SDK class com.autonavi.tbt.navi.FrameForTBT.
package com.autonavi.tbt.navi;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.tbt.TBT;

/** Passes each route state from TBT to the navigation screen's handleRouteState(int), on the UI thread. */
public class FrameForTBT {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Object naviFui;

	public FrameForTBT(TBT tbt) {
	}

	public void setNaviFui(Object naviFui) {
		this.naviFui = naviFui;
	}

	/** The app only ever clears this listener; route states go to the navigation screen. */
	public void setOnRouteListener(Object listener) {
	}

	/** Called by TBT when a route request is answered. */
	public void routeStateChanged(final int state) {
		final Object fui = naviFui;
		if (fui == null) {
			return;
		}
		mainHandler.post(() -> {
			try {
				fui.getClass().getMethod("handleRouteState", int.class).invoke(fui, state);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}
