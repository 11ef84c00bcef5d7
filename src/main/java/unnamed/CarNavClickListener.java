package unnamed;

import android.view.View;

import com.bravodex.check.ui.ShowOneCarMapUI;

/**
 * Click handler that calls ShowOneCarMapUI.zoomInMap on its activity.
 */
public final class CarNavClickListener implements View.OnClickListener {

	final ShowOneCarMapUI activity;

	public CarNavClickListener(ShowOneCarMapUI ui) {
		activity = ui;
	}

	@Override
	public final void onClick(View view) {
		ShowOneCarMapUI.zoomInMap(activity);
	}
}
