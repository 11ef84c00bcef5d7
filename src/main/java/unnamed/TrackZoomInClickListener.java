/*
 * Keeps one HistoryTrackMapUI and passes every click to the static HistoryTrackMapUI.zoomIn for
 * that instance.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.HistoryTrackMapUI;

/**
 * A click zooms the history track map in.
 */
public final class TrackZoomInClickListener implements View.OnClickListener {

	final HistoryTrackMapUI ui;

	public TrackZoomInClickListener(HistoryTrackMapUI ui) {
		super();
		this.ui = ui;

	}

	@Override
	public void onClick(View v) {
		HistoryTrackMapUI.zoomIn(ui);
	}
}
