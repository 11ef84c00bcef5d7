/*
 * Takes a date picked for the end of the contract search, splits its "year-month-day" text into
 * the fragment's end fields and shows it; parseInt throws if a part is not numeric.
 */
package unnamed;

import android.util.Log;

final class EndDateSelectedCallback implements DateSelectListener {
	EndDateSelectedCallback(ContractListFragment contractFragment) {
		this.contractFragment = contractFragment;
	}

	@Override
	public final void onDateSelected(String date) {
		String[] parts = date.split("[-]");
        contractFragment.endYear = Integer.parseInt(parts[0]);
        contractFragment.endMonth = Integer.parseInt(parts[1]);
        contractFragment.endDay = Integer.parseInt(parts[2]);
		Log.i(ContractListFragment.logTag, "date: " + date);
        contractFragment.endDateText.setText(date);
	}

	final ContractListFragment contractFragment;
}
