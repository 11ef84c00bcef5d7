/*
 * Click listener holding a ShowOneCarMapUI. Every click, whatever view it comes from, is forwarded
 * to the static zoomInMap with that activity.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.ShowOneCarMapUI;

/**
 * Click handler that calls ShowOneCarMapUI.zoomInMap on its activity.
 */
public final class OneCarZoomInClickListener implements View.OnClickListener {

	final ShowOneCarMapUI activity;

	public OneCarZoomInClickListener(ShowOneCarMapUI ui) {
		activity = ui;
	}

	@Override
	public final void onClick(View view) {
		ShowOneCarMapUI.zoomInMap(activity);
	}
}
