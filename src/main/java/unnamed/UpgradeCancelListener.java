/*
 * Cancel-button listener that only dismisses the upgrade dialog it was given.
 */
package unnamed;

import android.view.View;

final class UpgradeCancelListener implements View.OnClickListener
{
	final UpgradeDialog dialog;

	UpgradeCancelListener(UpgradeDialog upgradeDialog)
	{
		dialog = upgradeDialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
