/*
 * Click listener that closes the given AboutUI screen by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.AboutUI;

public final class AboutBackListener implements View.OnClickListener {
	
	final AboutUI ui;
	
	public AboutBackListener(AboutUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void onClick(View v) {
		this.ui.finish();
	}
}
