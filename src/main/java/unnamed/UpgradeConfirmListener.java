/*
 * Handles the confirm button of UpgradeDialog. Each click dismisses the dialog, builds a new
 * UpgradeTask on the dialog's context cast to FragmentActivity, and starts a download with the
 * dialog's upgradeNotification. The cast throws ClassCastException if the dialog was built on any
 * other kind of context.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tools.task.UpgradeTask;

/**
 * Confirm click: closes the dialog and downloads the new version named in its notification bean.
 */
final class UpgradeConfirmListener implements View.OnClickListener
{
	final UpgradeDialog dialog;

	UpgradeConfirmListener(UpgradeDialog upgradeDialog)
	{
		dialog = upgradeDialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.dismiss();
		// UpgradeListener builds the dialog with the activity, so its context is a FragmentActivity.
		UpgradeTask task = new UpgradeTask((FragmentActivity) dialog.context);
		task.startDownload(dialog.upgradeNotification);
	}
}
