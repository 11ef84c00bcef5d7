/*
 * Holds the fragment passed at construction so that every click acts on that same map; the
 * listener keeps no other state.
 */
package unnamed;

import android.view.View;

/**
 * Click handler that forwards to CarMapFragment.zoomIn for its fragment.
 */
final class ZoomInClickListener implements View.OnClickListener {
	final CarMapFragment controller;

	ZoomInClickListener(CarMapFragment fragment) {
		controller = fragment;
	}

	@Override
	public final void onClick(View view) {
		CarMapFragment.zoomIn(controller);
	}
}
