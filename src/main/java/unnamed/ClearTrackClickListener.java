package unnamed;

import android.view.View;

import com.bravodex.check.ui.HistoryTrackMapUI;

/**
 * A click zooms the map out; no track is cleared here.
 */
public final class ClearTrackClickListener implements View.OnClickListener {

	final HistoryTrackMapUI ui;

	public ClearTrackClickListener(HistoryTrackMapUI historytrackmapui) {
		super();
		this.ui = historytrackmapui;
	}
	
	@Override
	public void onClick(View v) {
		HistoryTrackMapUI.zoomOut(ui);
	}
}
