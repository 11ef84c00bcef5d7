/*
 * Click listener that keeps a TestDurableServiceUI reference; its onClick body is empty, so clicks
 * do nothing.
 */
package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class DurableServiceEmptyClickListener implements View.OnClickListener {
    final TestDurableServiceUI ui;

    public DurableServiceEmptyClickListener(TestDurableServiceUI ui) {
        this.ui = ui;
    }

    @Override
    public final void onClick(View v) {

    }
}
