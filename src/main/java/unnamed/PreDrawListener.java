/*
 * On each height change of the list, estimates how many rows fit and raises the shared
 * CarListFragment.pageSize to at least that number.
 */
package unnamed;

import android.util.Log;
import android.view.ViewTreeObserver;

final class PreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final AddressListView listView;

  PreDrawListener(AddressListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final boolean onPreDraw()
  {
    if ((this.listView.getHeight() != 0) && (this.listView.lastHeight != this.listView.getHeight()))
    {
      this.listView.lastHeight = this.listView.getHeight();
      this.listView.lastWidth = this.listView.getWidth();
      // Row height is (13 sp in pixels + 0.5) times 4.6; e.g. scaledDensity 2 gives 26.5 × 4.6 =
      // 121.9, and a height of 1200 gives round(9.84 − 0.3) = 10 rows.
      float rowHeight = (0.5F + 13.0F * this.listView.context.getResources().getDisplayMetrics().scaledDensity) * 4.6F;
      int rowCount = Math.round(this.listView.lastHeight / rowHeight - 0.3F);
      // The page size only grows, never shrinks.
      if (CarListFragment.pageSize < rowCount)
        CarListFragment.pageSize = rowCount;
      Log.i(AddressListView.TAG, "listview height:" + this.listView.lastHeight + "  gvHeight:" + rowHeight + "   itemCount:" + CarListFragment.pageSize);
    }
    // Returning true lets the pending draw go ahead.
    return true;
  }
}
