/*
 * Takes a date picked for the start of the contract search, splits its "year-month-day" text into
 * the fragment's begin fields and shows it, so the search click can check the range without
 * reading the text again.
 */
package unnamed;

import android.util.Log;

final class BeginDateSelectedCallback implements DateSelectListener {
	BeginDateSelectedCallback(ContractListFragment contractFragment) {
		this.contractFragment = contractFragment;
	}

	@Override
	public final void onDateSelected(String date) {
		String[] parts = date.split("[-]");
        contractFragment.beginYear = Integer.parseInt(parts[0]);
        contractFragment.beginMonth = Integer.parseInt(parts[1]);
        contractFragment.beginDay = Integer.parseInt(parts[2]);
		Log.i(ContractListFragment.logTag, "date: " + date);
        contractFragment.beginDateText.setText(date);
	}

	final ContractListFragment contractFragment;
}
