/*
 * Click handler that builds the service intent through TestDurableServiceUI.getServiceIntent for
 * this UI and asks serviceHelper to cancel it.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class CancelRequestClickListener implements View.OnClickListener {
    final TestDurableServiceUI ui;

    public CancelRequestClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }

    @Override
    public final void onClick(View v) {
        this.ui.serviceHelper.cancel(TestDurableServiceUI.getServiceIntent(this.ui));
    }
}
