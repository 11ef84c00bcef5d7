/*
 * Click listener holding a ShowOneCarMapUI. Every click, whatever view it comes from, is forwarded
 * to the static zoomOutMap with that activity.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.ShowOneCarMapUI;

/**
 * Click handler that calls ShowOneCarMapUI.zoomOutMap on its activity.
 */
public final class OneCarZoomOutClickListener implements View.OnClickListener {

	final ShowOneCarMapUI activity;

	public OneCarZoomOutClickListener(ShowOneCarMapUI ui) {
		activity = ui;
	}

	@Override
	public final void onClick(View view) {
		ShowOneCarMapUI.zoomOutMap(activity);
	}
}
