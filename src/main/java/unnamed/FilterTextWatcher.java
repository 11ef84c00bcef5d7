/*
 * Reacts to each edit of the plate field. It stores the text in the dialog, keeps the cursor at
 * the end, checks the all radio for non-empty text, and shows or hides the last-search dropdown.
 * It then forwards the raw text to both callbacks, after the dialog state has been updated.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.app.AbsUI;

final class FilterTextWatcher
  implements TextWatcher
{
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    Logger.info(FilterDialog.TAG, "et_carlist_filter_num afterTextChanged");
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    Logger.info(FilterDialog.TAG, "et_carlist_filter_num beforeTextChanged");
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    Logger.info(FilterDialog.TAG, "et_carlist_filter_num onTextChanged--" + paramCharSequence.toString());
    if (paramCharSequence != null)
    {
      this.dialog.filterText = paramCharSequence.toString();
      int i = this.dialog.filterText.length();
      // Keeps the cursor at the end, including after the popup's suggestion is set into the field.
      this.dialog.filterEdit.setSelection(i);
    }
    // Checking the all radio fires RadioCheckListener with index 0, which does not clear the
    // field, so typing does not erase itself.
    if (!AbsUI.isEmptyString(this.dialog.filterText))
      this.dialog.allRadio.setChecked(true);
    // The dropdown hides for null or empty text, or when the text is not part of the suggestion;
    // e.g. with suggestion A123, typing A1 keeps it and B hides it.
    if (this.dialog.filterText == null)
    {
      if (this.dialog.popupWindow != null)
        this.dialog.popupWindow.dismissPopup();
    }
    else if (AbsUI.isEmptyString(this.dialog.filterText))
    {
      if (this.dialog.popupWindow != null)
        this.dialog.popupWindow.dismissPopup();
    }
    else if (!AbsUI.isEmptyString(this.dialog.filterText) && !this.dialog.popupText.getText().toString().contains(this.dialog.filterText))
    {
      if (this.dialog.popupWindow != null)
        this.dialog.popupWindow.dismissPopup();
    }
    else if ((this.dialog.popupWindow != null) && (!AbsUI.isEmptyString(FilterDialog.lastSearchText)) && (!AbsUI.isEmptyString(FilterDialog.lastSearchText.trim())) && (!AbsUI.isEmptyString(this.dialog.filterText.trim())))
    {
      // the typed text matches the last search, so offer it as a suggestion
      this.dialog.popupText.setText(FilterDialog.lastSearchText);
      if (!this.dialog.popupWindow.isShowing())
      {
        Logger.info(FilterDialog.TAG, "!popupWindowExt.isShowing()");
        this.dialog.popupWindow.showAsDropDown(this.dialog.filterEdit);
      }
    }
    if (FilterDialog.firstListener != null)
      FilterDialog.firstListener.onTextChanged(paramCharSequence);
    if (FilterDialog.secondListener != null)
      FilterDialog.secondListener.onTextChanged(paramCharSequence);
  }

  FilterTextWatcher(FilterDialog paramFilterDialog)
  {
    this.dialog = paramFilterDialog;
  }

  final FilterDialog dialog;
}
