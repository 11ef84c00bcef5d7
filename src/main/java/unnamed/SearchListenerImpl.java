/*
 * Applies filter dialog events to ReserveFragment. Typed text becomes the plate filter and clears
 * the colour. Picking a state index sets the state filter and colour and clears the plate filter.
 * Confirm returns to the first page, cancels the periodic refresh timer and task, and restarts the
 * loader with loading set.
 */
package unnamed;

import android.util.Log;

final class SearchListenerImpl implements FilterListener {
	final ReserveFragment fragment;

	SearchListenerImpl(ReserveFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onTextChanged(CharSequence text) {
		// Typing only stores the filters. The reload happens in onConfirm, which also returns to the
		// first page.
		fragment.filterInput = text.toString();
		fragment.plateFilter = fragment.filterInput;

		Log.i(ReserveFragment.TAG, "filterEditNum-->" + fragment.plateFilter);
		// plateFilter was just set from non-null text, so this stores the typed text again.
		fragment.setPlateFilter(fragment.plateFilter == null?"":fragment.plateFilter);
		fragment.setColorFilter("");
	}

	@Override
	public final void onConfirm() {
		// Null means nothing was typed, so the plate filter is reset to empty.
		if(fragment.filterInput == null){
			fragment.setPlateFilter("");
		}
				
		fragment.pageIndex = 0;
		fragment.updatePageText();
		fragment.loading = true;		
	      // 终止定时器
        if (fragment.refreshTimer != null) {
        	fragment.refreshTimer.cancel();
        	fragment.refreshTimer = null;
        }
        // 终止此定时器任务
        if (fragment.refreshTask != null) {
        	fragment.refreshTask.cancel();
        	fragment.refreshTask = null;
        }
		// The timer is not rescheduled here; a new message 2 is needed to start timed refreshes
		// again.
		fragment.restartLoader(fragment.loadId);
	}

	@Override
	public final void onIndexSelected(int index) {
		// Index 0 clears the colour, and 1, 2 and 3 map to blue, gray and red; any other index
		// leaves it null. The index itself becomes the state sent to the server.
		String color = null;
		if (index == 0) {
			color = "";
		} else if (index == 1) {
			color = "blue";
		} else if (index == 2) {
			color = "gray";
		} else if (index == 3) {
			color = "red";
		}
		
		fragment.stateFilter = index;
		fragment.setColorFilter(color);
		// Choosing a state drops any typed plate from the next request, although filterInput keeps
		// the text.
		fragment.setPlateFilter("");
	}
}
