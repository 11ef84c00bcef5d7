/*
 * Popup window anchored to a given view with a fixed width and height. It is focusable and
 * touchable and closes on an outside touch. dismissPopup only calls dismiss.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

public final class SimplePopupWindow extends PopupWindow {
    protected View anchor;

    public SimplePopupWindow(final View anchor, final int width,
                             final int height) {
        super(anchor, width, height);
        this.anchor = anchor;
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
    }

    public final void dismissPopup() {
        dismiss();
    }

}
