/*
 * Adds one map marker per track point on a background thread and collects the markers in the UI's
 * markers list. The first point gets a start flag, the last gets an end flag, and points in
 * between are rotated by 360 minus their direction. While it runs, the removing-markers flag is
 * true, which makes HistoryMapClickListener refuse the options menu. After the loop it clears the
 * flag, posts message 65568 after a delay, and copies markers into the all-markers list if that
 * list is empty.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bravodex.check.R;
import com.bravodex.check.http.bean.HistoryTrackSet2Bean;
import com.bravodex.check.ui.HistoryTrackMapUI;

import java.util.List;

public final class TrackMarkerThread extends Thread {
	// 在地图上添加轨迹点标记

	final HistoryTrackMapUI ui;
	private final List points;
	private final AMap map;

	public TrackMarkerThread(HistoryTrackMapUI ui, List points, AMap map) {
		super();
		this.ui = ui;
		this.points = points;
		this.map = map;
	}

	@Override
	public void run() {
		Marker marker = null;
		int count = points.size();
		for (int i = 0; i < count; i++) {
			// The flag is set on every pass so menu clicks are refused while drawing; it is
			// cleared once the loop is through.
			HistoryTrackMapUI.setRemovingMarkers(ui, true);

			// When the UI is destroyed partway through, the thread returns at once, leaving the
			// flag set and posting no message.
			if (HistoryTrackMapUI.isDestroyed(ui)) {
				return;
			}

			Bitmap originBitmap = BitmapFactory.decodeResource(HistoryTrackMapUI.getUiActivity(ui).getResources(), 
					HistoryTrackMapUI.getMarkerIcon(ui, ((HistoryTrackSet2Bean) points.get(i)).getStatus(), 
							(HistoryTrackSet2Bean) points.get(i)));
			// The start and end icons replace the status icon. With a single point, i is both 0
			// and count - 1, so that point gets the end flag.
			if (i == 0)// 起点旗帜样式
			{
				originBitmap = BitmapFactory.decodeResource(HistoryTrackMapUI.getUiActivity(ui).getResources(), R.drawable.history_icon_begin);
			}
			if (i == count - 1)// 终点旗帜样式
			{
				originBitmap = BitmapFactory.decodeResource(HistoryTrackMapUI.getUiActivity(ui).getResources(), R.drawable.history_icon_end);
			}
			// Points outside latitude 0–90 or longitude 0–180 are skipped, so negative coordinates
			// never get a marker; continue also skips the recycle below.
			try {
				// 经纬度错误判断
				if (((HistoryTrackSet2Bean) points.get(i)).getLat() < 0 || ((HistoryTrackSet2Bean) points.get(i)).getLat() > 90) {
					Logger.info(HistoryTrackMapUI.getTag(), "list.remove(i)纬度范围0-90");
					continue; // 继续下一个循环
				} else if (((HistoryTrackSet2Bean) points.get(i)).getLng() < 0 || ((HistoryTrackSet2Bean) points.get(i)).getLng() > 180) {
					Logger.info(HistoryTrackMapUI.getTag(), "list.remove(i)经度范围0-180");
					continue; // 继续下一个循环
				}
			} catch (Exception e) {
				Logger.debug(HistoryTrackMapUI.getTag(), ((HistoryTrackSet2Bean) points.get(i)).getPlateNumber() + "  经纬度坐标有问题");
			}

			String markerTime = ((HistoryTrackSet2Bean) points.get(i)).getTime();

			marker = map.addMarker(new MarkerOptions().
							position(new LatLng(((HistoryTrackSet2Bean) points.get(i)).getLat(), ((HistoryTrackSet2Bean) points.get(i)).getLng())).
							title(markerTime + "\n" + ((HistoryTrackSet2Bean) points.get(i)).getSpeed() + "km/h").
							icon(BitmapDescriptorFactory.fromBitmap(originBitmap)).draggable(true));

			// For example, a direction of 90 gives a rotate angle of 270; the flag icons keep
			// their default angle.
			if (i != 0 && i != count - 1) {// 起点终点不设置角度
				marker.setRotateAngle(360.0f - ((HistoryTrackSet2Bean) points.get(i)).getDir());
			}
			
			// 缓存所有标记，用于操作显隐
			if (marker != null) {
				// New markers go into getMarkers, not getAllMarkers; the all-markers list is
				// filled from this list only after the loop.
				HistoryTrackMapUI.getMarkers(ui).add(marker);
			}
			
			if (originBitmap != null && !originBitmap.isRecycled()) {
				originBitmap.recycle();
			}
		}
		HistoryTrackMapUI.setRemovingMarkers(ui, false);
		// The message is posted 200 ms after the last point is handled.
		HistoryTrackMapUI.sendDelayed(ui, 65568, 200L);
		// The copy happens only when the all-markers list exists and is still empty, so a later
		// run leaves an already filled list unchanged.
		if (HistoryTrackMapUI.getAllMarkers(ui) != null && HistoryTrackMapUI.getAllMarkers(ui).size() == 0) {
			if (HistoryTrackMapUI.getMarkers(ui) != null && HistoryTrackMapUI.getMarkers(ui).size() != 0) {
				HistoryTrackMapUI.getAllMarkers(ui).addAll(HistoryTrackMapUI.getMarkers(ui));
			}
		}
	}
}
