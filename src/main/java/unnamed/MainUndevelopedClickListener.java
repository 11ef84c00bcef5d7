/*
 * Click handler that pops up a warning Prompt, built on MainUI's application context, stating that
 * this feature is not developed yet.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.ui.MainUI;

public final class MainUndevelopedClickListener implements View.OnClickListener {
	final MainUI mainUi;

	public MainUndevelopedClickListener(MainUI mainUi) {
		this.mainUi = mainUi;
	}

	public final void onClick(View view) {
		Prompt prompt = new Prompt(MainUI.getAppContext());
		// The Prompt is configured completely before show displays it.
		prompt.resetBackground();
		prompt.setIcon(R.drawable.tools_prompt_warning);
		prompt.setMessage("此功能暂未开发");
		prompt.show();
	}
}
