/*
 * On click, moves ReserveFragment one page back. On the first page the target is -1 and nothing
 * happens. It also does nothing when the target lies beyond the current page count. Otherwise it
 * updates the label, sets loading and sends message 3 to reload.
 */
package unnamed;

import android.view.View;

final class PrevButtonListener implements View.OnClickListener {
	final ReserveFragment fragment;
	
	PrevButtonListener(ReserveFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		int toPage = fragment.pageIndex - 1;
		if (toPage >= 0 ) {
			if(toPage > fragment.pageCount - 1){
				toPage = fragment.pageCount;
				return;
			}
			fragment.pageIndex = toPage;
			fragment.updatePageText();
			fragment.loading = true;
			fragment.handler.sendEmptyMessage(3);
			
		}
	}
}
