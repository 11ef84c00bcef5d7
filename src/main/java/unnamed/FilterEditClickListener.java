package unnamed;

import android.view.View;

import com.tools.app.AbsUI;

/**
 * Builds the suggestion popup when the plate field is tapped and shows the last search if there is
 * one.
 */
final class FilterEditClickListener
  implements View.OnClickListener
{
  @Override
  public final void onClick(View paramView)
  {
    Logger.info(FilterDialog.TAG, "et_carlist_filter_num onClick");
    if (this.dialog.popupView == null)
    {
      Logger.info(FilterDialog.TAG, "et_carlist_filter_num popupView == null");
      return;
    }
    // A new window is made on every tap, sized to the field, and reuses the same popup view, so
    // the window of an earlier tap is closed first to let go of that view.
    if (this.dialog.popupWindow != null)
      this.dialog.popupWindow.dismissPopup();
    this.dialog.popupWindow = new SimplePopupWindow(this.dialog.popupView, this.dialog.filterEdit.getWidth(), this.dialog.filterEdit.getHeight());
    this.dialog.popupText.setOnClickListener(new PopupClickListener(this));
    // The popup takes no focus, so typing stays in the plate field while it is open.
    this.dialog.popupWindow.setFocusable(false);
    this.dialog.filterEdit.setFocusable(true);
    this.dialog.filterEdit.requestFocus();
    this.dialog.filterEdit.setFocusableInTouchMode(true);
    // Blank or whitespace-only history shows no popup.
    if ((!AbsUI.isEmptyString(FilterDialog.lastSearchText)) && (!AbsUI.isEmptyString(FilterDialog.lastSearchText.trim())))
    {
      this.dialog.popupText.setText(FilterDialog.lastSearchText);
      if (!this.dialog.popupWindow.isShowing())
        this.dialog.popupWindow.showAsDropDown(paramView);
    }
    
  }

  FilterEditClickListener(FilterDialog paramFilterDialog)
  {
    this.dialog = paramFilterDialog;
  }

  final FilterDialog dialog;
}
