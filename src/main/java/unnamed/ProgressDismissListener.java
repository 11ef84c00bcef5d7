/*
 * On any dialog dismissal it logs under BaseTaskLoader's tag and abandons the owning loader, but
 * does not destroy it in a LoaderManager.
 */
package unnamed;

import android.content.DialogInterface;

final class ProgressDismissListener implements DialogInterface.OnDismissListener {
    final BaseTaskLoader owner;

    ProgressDismissListener(BaseTaskLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Logger.error(BaseTaskLoader.TAG, "Dialog::onDismiss()");
        this.owner.abandon();
    }
}
