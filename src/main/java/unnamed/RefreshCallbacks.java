/*
 * Reset action for the fragment's filter: sets car state 0 and an empty plate, flags the next
 * refresh as first and the filter dialog as confirmed, then reloads.
 */
package unnamed;

final class RefreshCallbacks implements ResetCallback {
	final CarMapFragment controller;

	RefreshCallbacks(CarMapFragment fragment) {
		controller = fragment;
	}

	@Override
	public final void onReset() {
		controller. setCarState(0);
		controller.setPlateNumber("");
		controller.firstTimeRefresh = true;
		FilterDialog.confirmed = true;
		controller.restartLoader(controller.mapModel);
	}
}
