/*
 * Toggles the track polyline from the options popup. It first dismisses the popup. When isReady is
 * true it removes the drawn polyline and relabels the button; otherwise it draws the track in
 * green from the UI's LatLng list and relabels the button.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.HistoryTrackMapUI;

final class TrackPolylineToggleListener implements View.OnClickListener {
		// 点轨迹连线按钮时触发
		
		final HistoryMapClickListener owner;
		
		TrackPolylineToggleListener(HistoryMapClickListener owner) {
			this.owner = owner;
		}
		
		@Override
		public void onClick(View v) {
			Logger.info(HistoryTrackMapUI.getTag(), "isShowPath  ===" + HistoryTrackMapUI.isReady(owner.mapUi));
			// 轨迹连线显隐
			owner.mapUi.optionsPopup.dismissPopup();
			// isReady serves as the shown or hidden flag. It flips only when there is a polyline
			// to remove or a LatLng list to draw, so when neither exists the click only closes the
			// popup.
			if (HistoryTrackMapUI.isReady(owner.mapUi)) {
				Logger.info(HistoryTrackMapUI.getTag(), "isShowPath polyline-->"
						+ owner.mapUi.polyline);
				if (owner.mapUi.polyline != null) {
					owner.mapUi.pathText.setText("显示连线");
					owner.mapUi.polyline.remove();
					HistoryTrackMapUI.setReady(owner.mapUi, false);
				}
			} else {
				if (HistoryTrackMapUI.getLatLngList(owner.mapUi) != null) {
					owner.mapUi.pathText.setText("隐藏连线");
					HistoryTrackMapUI.drawTrack(owner.mapUi, HistoryTrackMapUI.getLatLngList(owner.mapUi), owner.mapUi.getResources().getColor(R.color.green));
					HistoryTrackMapUI.setReady(owner.mapUi, true);
				}
			}
		}
	} // end class TrackPolylineToggleListener
