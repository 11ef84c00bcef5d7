/*
 * Click listener that closes the single-car map screen by finishing the activity it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.ShowOneCarMapUI;

public final class FinishClickListener implements View.OnClickListener {

	final ShowOneCarMapUI activity;

	public FinishClickListener(ShowOneCarMapUI ui) {
		activity = ui;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
