/*
 * Static helpers over the AMap SDK that remove a marker, move the map camera, and compute the
 * distance in metres between two points. moveCamera takes the search package's LatLonPoint, while
 * calculateLineDistance takes the services one.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;

/**
 * 地图工具。
 */
public class AMapTool {

	private static final String TAG = AMapTool.class.getSimpleName();

	/**
	 * 地球平均半径（米）。
	 */
	private static final double EARTH_RADIUS = 6371000;

	/**
	 * 从地图上删除标记。
	 */
	public static void removeMarker(Marker marker) {
		if (marker != null) {
			marker.remove();
		}
	}

	/**
	 * 把地图中心移到指定点，并缩放到指定级别。
	 */
	public static void moveCamera(AMap aMap, com.amap.api.search.core.LatLonPoint point, float zoom) {
		Logger.info(TAG, "moveCamera " + point.getLatitude() + "," + point.getLongitude() + " zoom " + zoom);
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(point.getLatitude(), point.getLongitude())));
		// Applied as two separate updates, centre first and then zoom.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
	}

	/**
	 * 把地图中心移到指定点，缩放级别不变。
	 */
	public static void moveCameraTo(AMap aMap, LatLng latLng) {
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
	}

	/**
	 * 两点间的球面距离（米），用半正矢公式计算。
	 */
	public static float calculateLineDistance(LatLonPoint start, LatLonPoint end) {
		double lat1 = Math.toRadians(start.getLatitude());
		double lat2 = Math.toRadians(end.getLatitude());
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
		// h is the haversine of the central angle between the two points.
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// min(1, ...) keeps the asin argument within its domain when rounding pushes sqrt(h) just
		// above 1, which can happen for nearly opposite points.
		return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
	}
}
