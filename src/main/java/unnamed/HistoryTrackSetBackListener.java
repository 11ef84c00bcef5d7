/*
 * Stores the HistoryTrackSetUI passed at construction and calls finish on it for any click; the
 * clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.HistoryTrackSetUI;

/**
 * Closes the track settings screen by finishing its activity.
 */
public final class HistoryTrackSetBackListener implements View.OnClickListener {

	final HistoryTrackSetUI ui;

	public HistoryTrackSetBackListener(HistoryTrackSetUI historytracksetui) {
		super();
		this.ui = historytracksetui;
	}

	@Override
	public void onClick(View v) {
		ui.finish();
	}
}
