/*
 * Click handler that builds the service intent through TestDurableServiceUI.getServiceIntent for
 * this UI and passes it to serviceHelper.schedule with a fixed 10000L, so every press uses the
 * same value.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class StartRequestClickListener implements View.OnClickListener {
    final TestDurableServiceUI ui;

    public StartRequestClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }

    @Override
    public final void onClick(View v) {
        this.ui.serviceHelper.schedule(TestDurableServiceUI.getServiceIntent(this.ui), 10000L);
    }
}
