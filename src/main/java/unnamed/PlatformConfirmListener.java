/*
 * Confirm handler for platform selection that reads the trimmed name field, saves it under the
 * platformName preference, or a fixed default when blank, shows a success prompt naming the
 * choice, logs the stored value and closes the screen.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.PlatformSelectUI;

public final class PlatformConfirmListener implements View.OnClickListener {
	final PlatformSelectUI platformUi;

	public PlatformConfirmListener(PlatformSelectUI platformUi) {
		this.platformUi = platformUi;
	}

	public final void onClick(View view) {
		String platformName = PlatformSelectUI.getPlatformNameInput(platformUi).getText().toString().trim();
		// Whitespace-only input trims to length 0, so "   " falls back to the default "wisdom".
		if (platformName.length() == 0) {
			PreferencesHolder.getInstance().putString("platformName", "wisdom");
			PlatformSelectUI.getPromptDialog(platformUi).setIcon(
					R.drawable.tools_prompt_successed);
			PlatformSelectUI.getPromptDialog(platformUi).setMessage(
					"使用默认平台.");
			PlatformSelectUI.getPromptDialog(platformUi).show();
		} else {
			PreferencesHolder.getInstance().putString("platformName", platformName);
			PlatformSelectUI.getPromptDialog(platformUi).setIcon(
					R.drawable.tools_prompt_successed);
			PlatformSelectUI.getPromptDialog(platformUi).setMessage(
					"使用平台  " + platformName);
			PlatformSelectUI.getPromptDialog(platformUi).show();
		}
		// The value is read back from preferences, not from the local variable, so the log shows
		// what was stored.
		Logger.info(
				PlatformSelectUI.getTag(),
				"keyPlatformName value:"
						+ PreferencesHolder.getInstance().getString("platformName", ""));
		// The screen closes after the prompt has been shown.
		this.platformUi.hideKeyboardAndFinish();
	}
}
