// Stand-in for the AutoNavi navigation SDK class com.autonavi.tbt.TBT.
package com.autonavi.tbt;

import com.autonavi.tbt.navi.FrameForTBT;

import java.util.HashMap;
import java.util.Map;

/**
 * Route planning without road data: a route is a straight line from start to end, given as
 * POINTS evenly spaced points in one segment. The outcome goes to the frame given to init.
 */
public class TBT {
	private static final int ROUTE_ID = 1;
	private static final int POINTS = 5;
	private static final int STATE_OK = 1;
	private static final int STATE_START_ERROR = 3;
	private static final int STATE_END_ERROR = 6;

	private final Map<String, String> params = new HashMap<String, String>();
	private FrameForTBT frame;
	private double[] route; // lng0, lat0, lng1, lat1, ...
	private int selectedRoute;

	/** Returns 1 (0 would mean failure); nothing here needs the work path, user or device. */
	public int init(FrameForTBT frame, String workPath, String userCode, String userBatch, String deviceId) {
		this.frame = frame;
		return 1;
	}

	public void setParam(String key, String value) {
		params.put(key, value);
	}

	/** from and to are {lng, lat}; the state (1 ok, 3 start error, 6 end error) is passed to the frame. */
	public void requestRouteWithStart(int startType, int routeType, int altRouteCount, double[] from,
			int startCity, double[] to, int endCity, double[] tpInfo) {
		int state;
		if (from == null || from.length < 2) {
			route = null;
			state = STATE_START_ERROR;
		} else if (to == null || to.length < 2) {
			route = null;
			state = STATE_END_ERROR;
		} else {
			route = new double[POINTS * 2];
			for (int i = 0; i < POINTS; i++) {
				double f = (double) i / (POINTS - 1);
				route[i * 2] = from[0] + (to[0] - from[0]) * f;
				route[i * 2 + 1] = from[1] + (to[1] - from[1]) * f;
			}
			state = STATE_OK;
		}
		if (frame != null) {
			frame.routeStateChanged(state);
		}
	}

	public int[] getAllRouteID() {
		return route == null ? new int[0] : new int[] { ROUTE_ID };
	}

	public void selectRoute(int routeId) {
		selectedRoute = routeId;
	}

	public int getSegNum() {
		return route != null && selectedRoute == ROUTE_ID ? 1 : 0;
	}

	public double[] getSegCoor(int segment) {
		return getSegNum() > segment && segment >= 0 ? route.clone() : null;
	}
}
