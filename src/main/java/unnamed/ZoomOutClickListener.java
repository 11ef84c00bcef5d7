/*
 * Keeps one fragment reference so that each click zooms out that fragment's map; the listener
 * holds nothing else.
 */
package unnamed;

import android.view.View;

/**
 * Click handler that forwards to CarMapFragment.zoomOut for its fragment.
 */
final class ZoomOutClickListener implements View.OnClickListener {
	final CarMapFragment controller;

	ZoomOutClickListener(CarMapFragment fragment) {
		controller = fragment;
	}

	@Override
	public final void onClick(View view) {
		CarMapFragment.zoomOut(controller);
	}
}
