package unnamed;

import android.view.View;

import com.bravodex.check.R;

final class MapTypeToggleListener implements
		View.OnClickListener {
	final CarMapFragment controller;

	MapTypeToggleListener(CarMapFragment fragment) {
		controller = fragment;
	}

	@Override
	public final void onClick(View view) {
		Logger.info(
				CarMapFragment.logTag,
				"test imgBtn_map_model"
						+ CarMapFragment.initialState);

		// Flips the static initialState between 1 and 2, keeping the map type and button drawable in
		// step. Any other value changes neither but still refreshes.
		if (CarMapFragment.initialState == 1) {
			controller.aMap.setMapType(2);
			controller.mapModeButton.setBackgroundResource(
					R.drawable.map_street_selector);
			CarMapFragment.initialState = 2;
		} else if (CarMapFragment.initialState == 2) {
			controller.aMap.setMapType(1);
			controller.mapModeButton.setBackgroundResource(
					R.drawable.map_sallite_selector);
			CarMapFragment.initialState = 1;
		}

		CarMapFragment.scheduleDefaultMessage(controller);
	}
}
