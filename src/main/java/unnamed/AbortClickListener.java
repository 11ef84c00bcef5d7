/*
 * Click handler that ignores which view was pressed and calls abort on the serviceHelper of the
 * TestDurableServiceUI it was built with.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class AbortClickListener implements View.OnClickListener {
    final TestDurableServiceUI ui;

    public AbortClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }

    @Override
    public final void onClick(View v) {
        this.ui.serviceHelper.abort();
    }
}
