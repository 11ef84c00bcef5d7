package unnamed;

import android.view.View;

import com.tools.service.TestDurableServiceUI;

public final class EmptyClickListener2 implements View.OnClickListener {
    final TestDurableServiceUI ui;

    public EmptyClickListener2(TestDurableServiceUI ui) {
        this.ui = ui;
    }

    @Override
    public final void onClick(View v) {

    }
}
