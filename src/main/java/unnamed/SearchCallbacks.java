/*
 * Links filter-dialog events to the fragment's query fields. Typing sets the selected car id and
 * plate and resets state to 0. A radio pick sets the state and clears the plate. Confirming
 * reloads with the current map model.
 */
package unnamed;

final class SearchCallbacks implements FilterCallback {
	final CarMapFragment controller;

	SearchCallbacks(CarMapFragment fragment) {
		controller = fragment;
	}

	@Override
	public final void onConfirm() {
		controller .firstTimeRefresh = true;
		Logger.error(CarMapFragment.logTag, "onClick .... restartloader....1111");

		// A null id means nothing was typed, so the plate filter is emptied before the reload.
		if (controller.selectedCarId == null) {
			controller.setPlateNumber("");
		}

		controller. restartLoader(controller.mapModel);
	}

	@Override
	public final void onTextChanged(CharSequence text) {
		controller.selectedCarId = text.toString();
		controller.plateNumber = controller.selectedCarId;
		Logger.info(CarMapFragment.logTag,
				"filterEditNum-->" + controller.plateNumber);

		String str;

		if (controller.plateNumber == null) {
			str = "";
		} else {
			str = controller.plateNumber;
		}

		controller.setPlateNumber(str);
		controller. setCarState(0);
	}

	@Override
	public final void onRadioChanged(int index) {
		controller. setCarState(index);
		controller.setPlateNumber("");
	}
}
