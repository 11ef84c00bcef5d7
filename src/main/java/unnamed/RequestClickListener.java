/*
 * Click handler that builds the service intent through TestDurableServiceUI.getServiceIntent for
 * this UI and passes it to serviceHelper.request.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class RequestClickListener implements View.OnClickListener {
    final TestDurableServiceUI ui;

    public RequestClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }

    @Override
    public final void onClick(View v) {
        this.ui.serviceHelper.request(TestDurableServiceUI.getServiceIntent(this.ui));
    }
}
