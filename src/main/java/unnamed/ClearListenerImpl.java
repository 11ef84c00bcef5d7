/*
 * Resets ReserveFragment when the report screen's refresher fires. It clears the state, colour and
 * plate filters, returns to the first page, and sets loading so the wait view shows. It then
 * cancels the periodic refresh timer and task before restarting the loader with the fragment's
 * loader id.
 */
package unnamed;

final class ClearListenerImpl implements ResetCallback {
	final ReserveFragment fragment;

	ClearListenerImpl(ReserveFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onReset() {
		fragment.stateFilter = 0;
		fragment.setColorFilter("");
		fragment.setPlateFilter("");
		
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
		fragment.restartLoader(fragment.loadId);
	}	
}
