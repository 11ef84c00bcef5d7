/*
 * Handles the map screen's options button. While playback or marker drawing is under way it shows
 * a warning prompt instead. Otherwise, when a popup view exists, it builds the options popup,
 * wires the time and path toggles to it, and shows it to the left of the clicked button.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.HistoryTrackMapUI;

public final class HistoryMapClickListener implements View.OnClickListener {
		final HistoryTrackMapUI mapUi;
		
		public HistoryMapClickListener(HistoryTrackMapUI mapUi) {
			this.mapUi = mapUi;
		}
		
		@Override
		public void onClick(View v) {
			// Playback is checked before marker drawing, so when both are true the playback
			// warning is the one shown.
			if (HistoryTrackMapUI.isPlaying(mapUi)) {
				mapUi.prompt.setIcon(R.drawable.tools_prompt_warning);
				mapUi.prompt.setMessage("正在回放，请稍后");
				mapUi.prompt.show();
			} else if (HistoryTrackMapUI.isRemovingMarkers(mapUi)) {
				mapUi.prompt.setIcon(R.drawable.tools_prompt_warning);
				mapUi.prompt.setMessage("正在显示，请稍后");
				mapUi.prompt.show();
			} else if (mapUi.popupView != null) {
				// A new popup is built on every click and stored on the UI, which lets the toggle
				// listeners dismiss this same instance.
				mapUi.optionsPopup = new SimplePopupWindow(mapUi.popupView, mapUi.infoWindowWidth, HistoryTrackMapUI.getHeightEighth(mapUi));
				// location receives the button's screen x and y. For a popup 200 wide and 100
				// high, and a button 40 high at (500, 300), the popup's left edge is 500 - 200 =
				// 300 and its top is 300 - (50 - 20) = 270.
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				
				// 在这里添加悬浮窗口按钮的事件监听
				mapUi.timeLayout.setOnClickListener(new TrackTimeToggleListener(this));	// 时间显隐
				// 轨迹连线显隐
				mapUi.pathLayout.setOnClickListener(new TrackPolylineToggleListener(this));
				
				Logger.info(HistoryTrackMapUI.getTag(), "popupWindowExt.getWidth()--"
						+ mapUi.optionsPopup.getWidth());
				Logger.info(HistoryTrackMapUI.getTag(), "popupWindowExt.getHeight()/2--"
						+ (mapUi.optionsPopup.getHeight() / 2));
				// 菜单显示在按钮左侧，并与按钮垂直居中.
				mapUi.optionsPopup.showAtLocation(v, Gravity.NO_GRAVITY,
						location[0] - mapUi.optionsPopup.getWidth(), location[1]
								- (mapUi.optionsPopup.getHeight() / 2 - v.getHeight() / 2));
			}
		}
	} // end class HistoryMapClickListener
