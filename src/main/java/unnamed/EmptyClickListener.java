/*
 * Click listener for the login screen whose onClick does nothing, so a view given it reacts to
 * taps with no action.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.LoginUI;

/**
 * 
 * 类描述: 空监听事件
 */
public final class EmptyClickListener implements View.OnClickListener {
	final LoginUI ui;

	public EmptyClickListener(LoginUI loginUI) {
		ui = loginUI;
	}

	@Override
	public final void onClick(View v) {
		// Do NOTHING.
	}
}
