/*
 * Click listener that passes the submit tap to UpdatePasswordUI.submitPasswordUpdate for its
 * activity.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.UpdatePasswordUI;

public final class UpdatePasswordClickListener implements View.OnClickListener {

	final UpdatePasswordUI activity;

	public UpdatePasswordClickListener(UpdatePasswordUI ui) {
		activity = ui;
	}

	@Override
	public final void onClick(View view) {
		UpdatePasswordUI.submitPasswordUpdate(activity);
	}
}
