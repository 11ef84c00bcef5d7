/*
 * Click listener that closes the given CarInfoUI screen by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.CarInfoUI;

public final class CarInfoBackListener implements View.OnClickListener {
	
	final CarInfoUI ui;
	
	public CarInfoBackListener(CarInfoUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void onClick(View v) {
		this.ui.finish();
	}
}
