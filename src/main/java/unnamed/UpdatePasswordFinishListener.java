/*
 * Click listener that closes the password-change screen by finishing its activity and does nothing
 * else.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.UpdatePasswordUI;

public final class UpdatePasswordFinishListener implements View.OnClickListener {

	final UpdatePasswordUI activity;

	public UpdatePasswordFinishListener(UpdatePasswordUI ui) {
		activity = ui;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
