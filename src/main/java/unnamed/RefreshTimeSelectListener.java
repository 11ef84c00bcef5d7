/*
 * Choice handler for the refresh time list that records the chosen index on SetUI, shows the
 * matching label, looks up the interval in the parallel refreshIntervals array, saves both index
 * and interval, shows a toast with the label and dismisses the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.bravodex.check.ui.SetUI;

public final class RefreshTimeSelectListener implements DialogInterface.OnClickListener {
	final SetUI setUi;

	public RefreshTimeSelectListener(SetUI setUi) {
		this.setUi = setUi;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		SetUI.setSelectedTimeIndex(setUi, which);
		// refreshTimeEntries and refreshIntervals must share order and length, because one index
		// reads both.
		String str = setUi.refreshTimeEntries[SetUI.getSelectedTimeIndex(setUi)];
		setUi.refreshTimeText.setText(str);
		SetUI.setRefreshMillis(setUi, setUi.refreshIntervals[SetUI
				.getSelectedTimeIndex(setUi)]);
		Logger.info(SetUI.getTag(),
				(new StringBuilder("selectTimeNum:"))
						.append(SetUI.getRefreshMillis(setUi)).toString());
		PreferencesHolder.getInstance().putInt("refresh_time_index",
				SetUI.getSelectedTimeIndex(setUi));
		// The value stored under refresh_time_seconds is whatever SetUI holds as refreshMillis; no
		// unit conversion happens here.
		PreferencesHolder.getInstance().putLong("refresh_time_seconds",
				SetUI.getRefreshMillis(setUi));
		Prompt.showToast(SetUI.getAppContext(),
				(new StringBuilder("设置成功.  刷新时间为")).append(str).toString());
		dialogInterface.dismiss();
	}
}
