/*
 * Click handler that ignores which view was pressed and calls stopService on the UI's
 * serviceHelper.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class StopServiceClickListener implements View.OnClickListener {
    final TestDurableServiceUI ui;

    public StopServiceClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }

    @Override
    public final void onClick(View v) {
        this.ui.serviceHelper.stopService();
    }
}
