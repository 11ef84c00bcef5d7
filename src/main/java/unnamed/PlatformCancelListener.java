/*
 * Cancel handler that calls hideKeyboardAndFinish on the held PlatformSelectUI without saving any
 * input.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.PlatformSelectUI;

public final class PlatformCancelListener implements View.OnClickListener {
	final PlatformSelectUI platformUi;

	public PlatformCancelListener(PlatformSelectUI platformUi) {
		this.platformUi = platformUi;
	}

	public final void onClick(View view) {
		this.platformUi.hideKeyboardAndFinish();
	}
}
