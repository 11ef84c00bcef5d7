/*
 * Closes the history track map screen when the attached view is clicked, by finishing the
 * HistoryTrackMapUI it was built with.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.HistoryTrackMapUI;

public final class CloseClickListener implements View.OnClickListener {

	final HistoryTrackMapUI ui;

	public CloseClickListener(HistoryTrackMapUI historytrackmapui) {
		super();
		this.ui = historytrackmapui;
	}

	@Override
	public void onClick(View v) {
		ui.finish();
	}
}
