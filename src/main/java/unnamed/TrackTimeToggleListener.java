/*
 * Handles the show/hide time button of the history track map by flipping a toggle held by
 * HistoryTrackMapUI and setting the button text to match. Switching the toggle off redraws the
 * whole track through displayMap. Switching it on calls showAllInfo on the same trackList.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.HistoryTrackMapUI;

/**
 * Toggles the time info windows of all track markers; the options popup is dismissed first.
 */
final class TrackTimeToggleListener implements View.OnClickListener {
		// 标记时间显隐
		
		final HistoryMapClickListener owner;
		
		TrackTimeToggleListener(HistoryMapClickListener owner) {
			this.owner = owner;
		}
		
		@Override
		public void onClick(View v) {
			owner.mapUi.optionsPopup.dismissPopup();
			Logger.info(HistoryTrackMapUI.getTag(), "isShowWindowInfo  ===" + HistoryTrackMapUI.isInfoToggle(owner.mapUi));
			// When on, switch off and redraw the plain track; otherwise open every marker's info
			// window.
			if (HistoryTrackMapUI.isInfoToggle(owner.mapUi)) {
				HistoryTrackMapUI.setInfoToggle(owner.mapUi, false);
				owner.mapUi.timeText.setText("显示时间");
				owner.mapUi.displayMap(owner.mapUi.aMap, HistoryTrackMapUI.trackList);
			} else { // 显示标记信息窗口.
				HistoryTrackMapUI.setInfoToggle(owner.mapUi, true);
				owner.mapUi.timeText.setText("隐藏时间");
				HistoryTrackMapUI.showAllInfo(owner.mapUi, owner.mapUi.aMap, HistoryTrackMapUI.trackList);
			}
		}
	}
