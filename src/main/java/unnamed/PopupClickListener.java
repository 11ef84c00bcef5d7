/*
 * Tapping the suggestion puts the last search text into the field and closes the popup.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;

final class PopupClickListener
  implements View.OnClickListener
{
  @Override
  public final void onClick(View view)
  {
    if (!AbsUI.isEmptyString(FilterDialog.lastSearchText))
       clickOwner.dialog.filterEdit.setText(FilterDialog.lastSearchText);
    clickOwner.dialog.popupWindow.dismissPopup();
  }

  final FilterEditClickListener clickOwner;

  PopupClickListener(FilterEditClickListener listener)
  {
    this.clickOwner = listener;
  }
}
