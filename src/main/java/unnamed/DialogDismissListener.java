/*
 * Dismiss listener for the HttpTask's dialog: any dismissal, not only a cancel, logs under
 * HttpTask's tag and then cancels the owning task.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final HttpTask owner;

    DialogDismissListener(HttpTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Logger.error(HttpTask.TAG, "Dialog::onDismiss()");
        this.owner.cancelTask();
    }
}
