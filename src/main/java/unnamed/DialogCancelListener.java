/*
 * Cancel listener for the HttpTask's dialog: it logs under HttpTask's tag and then cancels the
 * owning task, so cancelling the dialog also stops the task.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final HttpTask owner;

    DialogCancelListener(HttpTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Logger.error(HttpTask.TAG, "Dialog::onCancel()");
        this.owner.cancelTask();
    }
}
