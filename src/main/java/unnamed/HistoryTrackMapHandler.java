/*
 * Sends track playback messages on to HistoryTrackMapUI's static helpers. One code fits the
 * markers, one clears the removing-markers flag and one plays the next marker. The fourth either
 * schedules the next step after one second or, when getDelayMillis returns 1.0, shows the last
 * marker's info window and stops playback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.Marker;
import com.bravodex.check.ui.HistoryTrackMapUI;

public final class HistoryTrackMapHandler extends Handler {
	
	
	
    public HistoryTrackMapHandler(HistoryTrackMapUI historyTrackMapUI) {
		this.historyTrackMapUI = historyTrackMapUI;
	}


	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;
		case 65571:
			HistoryTrackMapUI.fitMarkers(this.historyTrackMapUI);
			break;
		case 65570:
			HistoryTrackMapUI.setRemovingMarkers(this.historyTrackMapUI, false);
			break;
		case 65568:
			 if (HistoryTrackMapUI.isPlaying(this.historyTrackMapUI)) {
				 // While playing, any value other than 1.0 schedules a next-marker message after
				 // 1000 ms. At 1.0 playback stops instead, and only when there is at least one
				 // marker.
				 if (HistoryTrackMapUI.getDelayMillis(this.historyTrackMapUI) != 1.0D) {
					 HistoryTrackMapUI.sendDelayed(this.historyTrackMapUI, 65569, 1000L);
					 break;
				 }
				 if ((HistoryTrackMapUI.getMarkers(this.historyTrackMapUI) != null)
						 && (HistoryTrackMapUI.getMarkers(this.historyTrackMapUI).size() != 0)) {
					 ((Marker)HistoryTrackMapUI.getMarkers(this.historyTrackMapUI).get(
							 -1 + HistoryTrackMapUI.getMarkers(this.historyTrackMapUI).size())).showInfoWindow();
					 HistoryTrackMapUI.stopPlaying(this.historyTrackMapUI);
				 }
			 }
			 break;

		case 65569:
			HistoryTrackMapUI.playNextMarker(this.historyTrackMapUI);
			break;
		}
	}

	final HistoryTrackMapUI historyTrackMapUI;
}
