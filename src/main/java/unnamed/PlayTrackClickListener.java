package unnamed;

import android.view.View;

import com.bravodex.check.ui.HistoryTrackMapUI;

/**
 * A click zooms the map in; nothing is played here.
 */
public final class PlayTrackClickListener implements View.OnClickListener {

	final HistoryTrackMapUI ui;

	public PlayTrackClickListener(HistoryTrackMapUI historytrackmapui) {
		super();
		this.ui = historytrackmapui;

	}

	@Override
	public void onClick(View v) {
		HistoryTrackMapUI.zoomIn(ui);
	}
}
