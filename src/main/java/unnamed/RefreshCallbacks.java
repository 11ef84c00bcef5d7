package unnamed;

final class RefreshCallbacks implements FilterCallback2 {
	final CarMapFragment controller;

	RefreshCallbacks(CarMapFragment fragment) {
		controller = fragment;
	}

	@Override
	public final void onRefresh() {
		controller. getContentView2(0);
		controller.setPlateNumber("");
		controller.firstTimeRefresh = true;
		FilterDialog.confirmed = true;
		controller.restartLoader(controller.mapModel);
	}
}
