/*
 * Click handler that builds a warning Prompt on the application context and shows a message saying
 * the feature has not been developed yet.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.MainUI;

public final class MainUndevelopedAltClickListener implements View.OnClickListener {
	final MainUI mainUi;

	public MainUndevelopedAltClickListener(MainUI mainUi) {
		this.mainUi = mainUi;
	}

	public final void onClick(View view) {
		Prompt prompt = new Prompt(MainUI.getAppContext());
		// The background, icon and message are all set before show is called.
		prompt.resetBackground();
		prompt.setIcon(R.drawable.tools_prompt_warning);
		prompt.setMessage("此功能暂未开发");
		prompt.show();
	}
}
