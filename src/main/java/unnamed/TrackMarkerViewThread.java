/*
 * Adds bubble-style markers for each track point on a background thread. For each point, the
 * status icon rotated by its direction, or the start or end flag, is placed into a marker window
 * built from entry i of getAllMarkers. That window is turned into a bitmap and used as the new
 * marker's icon. New markers are appended to getAllMarkers, and the removing-markers flag stays
 * true while running and is cleared on exit, including the early exit when the UI is destroyed.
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

public final class TrackMarkerViewThread extends Thread {
	// 在地图上添加带信息气泡的轨迹点标记

	final HistoryTrackMapUI ui;
	private final List points;
	private final AMap map;

	public TrackMarkerViewThread(HistoryTrackMapUI ui, List points, AMap map) {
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
			HistoryTrackMapUI.setRemovingMarkers(ui, true);
			if (HistoryTrackMapUI.isDestroyed(ui)) {
				// 已销毁时复位状态后退出
				HistoryTrackMapUI.setRemovingMarkers(ui, false);
				return;
			}

			Bitmap originBitmap = BitmapFactory.decodeResource(HistoryTrackMapUI.getUiActivity(ui).getResources(), 
					HistoryTrackMapUI.getMarkerIcon(ui, ((HistoryTrackSet2Bean) points.get(i)).getStatus(), (HistoryTrackSet2Bean) points.get(i)));
			// For the first and last points this rotated status icon is discarded, because the
			// flags below replace it without any rotation.
			originBitmap = HistoryTrackMapUI.rotateBitmap(originBitmap, ((HistoryTrackSet2Bean) points.get(i)).getDir());

			if (i == 0)// 起点旗帜样式
				originBitmap = BitmapFactory.decodeResource(HistoryTrackMapUI.getUiActivity(ui).getResources(),
						R.drawable.history_icon_begin);
			if (i == count - 1)// 终点旗帜样式
				originBitmap = BitmapFactory.decodeResource(HistoryTrackMapUI.getUiActivity(ui).getResources(),
						R.drawable.history_icon_end);

			// 标记转气泡布局
			Bitmap markerBitmap = HistoryTrackMapUI.viewToBitmap(HistoryTrackMapUI.resourceToView(ui,
					HistoryTrackMapUI.buildMarkerWindow(ui, (Marker) HistoryTrackMapUI.getAllMarkers(ui).get(i)), originBitmap));

			try {
				// 经纬度错误判断
				if (((HistoryTrackSet2Bean) points.get(i)).getLat() < 0 || ((HistoryTrackSet2Bean) points.get(i)).getLat() > 90) {
					Logger.info(HistoryTrackMapUI.getTag(), "list.remove(i)纬度范围0-90");
					continue; // 继续下一个循环
				} else if (((HistoryTrackSet2Bean) points.get(i)).getLng() < 0
						|| ((HistoryTrackSet2Bean) points.get(i)).getLng() > 180) {
					Logger.info(HistoryTrackMapUI.getTag(), "list.remove(i)经度范围0-180");
					continue; // 继续下一个循环
				}
			} catch (Exception e) {
				Logger.debug(HistoryTrackMapUI.getTag(), ((HistoryTrackSet2Bean) points.get(i)).getPlateNumber()
						+ "  经纬度坐标有问题");
			}

			marker = map.addMarker(new MarkerOptions().
					position(new LatLng(((HistoryTrackSet2Bean) points.get(i)).getLat(), ((HistoryTrackSet2Bean) points.get(i)).getLng())).
					title(((HistoryTrackSet2Bean) points.get(i)).getSpeed() + "km/h\n" + ((HistoryTrackSet2Bean) points.get(i)).getTime()).
					icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)).draggable(true));
			
			// 缓存所有标记，用于操作显隐
			if (marker != null) {
				// Appending to getAllMarkers puts each new marker after the entries that earlier
				// iterations read by index.
				HistoryTrackMapUI.getAllMarkers(ui).add(marker);
			}
			if (markerBitmap != null && !markerBitmap.isRecycled()) {
				markerBitmap.recycle();
			}
			
			// 强制系统释放不被程序引用的资源
			System.gc();
		}
		// Reached only after every point has been handled; the destroyed path resets the flag
		// itself before returning.
		HistoryTrackMapUI.setRemovingMarkers(ui, false);
	}
}
