/*
 * Click handler that calls finish on the SetUI it holds, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.SetUI;

public final class CloseSetListener implements View.OnClickListener {
	final SetUI setUi;

	public CloseSetListener(SetUI setUi) {
		this.setUi = setUi;
	}

	public final void onClick(View view) {
		setUi.finish();
	}
}
