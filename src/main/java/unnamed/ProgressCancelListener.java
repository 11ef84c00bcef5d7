/*
 * On a dialog cancel it logs and abandons the owning BaseTaskLoader. If the loader has an
 * activity, it then destroys the loader with that id in the activity's support LoaderManager.
 */
package unnamed;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final BaseTaskLoader owner;

    ProgressCancelListener(BaseTaskLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Logger.error(BaseTaskLoader.TAG, "Dialog::onCancel()");
        this.owner.abandon();
        if (null != this.owner.activity) {
            this.owner.activity.getSupportLoaderManager().destroyLoader(this.owner.getId());
        }
    }
}
