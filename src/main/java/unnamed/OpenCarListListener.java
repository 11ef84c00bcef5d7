/*
 * Opens CarListUI through AbsUI.startUI with the application context whenever the bound view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.ui.CarListUI;
import com.bravodex.check.ui.MainUI;
import com.tools.app.AbsUI;

// 车况信息
public final class OpenCarListListener implements View.OnClickListener {
	final MainUI ui;

	public OpenCarListListener(MainUI mainUI) {
		ui = mainUI;
	}

	@Override
	public final void onClick(View v) {
    	AbsUI.startUI(MainUI.getAppContext(), CarListUI.class);
    }
}
