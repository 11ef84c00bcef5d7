/*
 * On click, moves ReserveFragment one page forward. From index 2 of 5 pages it goes to index 3; on
 * the last page, or with no pages, it returns without changes. Otherwise it updates the label,
 * sets loading and sends message 3 to reload.
 */
package unnamed;

import android.view.View;

final class NextLayoutListener implements View.OnClickListener {
	final ReserveFragment fragment;
	
	NextLayoutListener(ReserveFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		int toPage = fragment.pageIndex + 1;
		if (toPage >= 0) {
			if(toPage > fragment.pageCount-1){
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
