/*
 * Keeps the HistoryTrackMapUI given at construction and hands every click to the static zoomOut
 * for it.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.HistoryTrackMapUI;

/**
 * A click zooms the track map out.
 */
public final class TrackZoomOutClickListener implements View.OnClickListener {

	final HistoryTrackMapUI ui;

	public TrackZoomOutClickListener(HistoryTrackMapUI historytrackmapui) {
		super();
		this.ui = historytrackmapui;
	}
	
	@Override
	public void onClick(View v) {
		HistoryTrackMapUI.zoomOut(ui);
	}
}
