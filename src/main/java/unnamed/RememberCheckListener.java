/*
 * Checkbox listener for the login screen whose callback does nothing, so toggling changes only the
 * box's own checked state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.bravodex.check.ui.LoginUI;

/**
 * 
 * 类描述: 复选框的监听类（不做处理）
 */
public final class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LoginUI ui;

	public RememberCheckListener(LoginUI loginUI) {
		ui = loginUI;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

	}
}
