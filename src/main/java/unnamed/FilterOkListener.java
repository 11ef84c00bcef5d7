/*
 * Handles OK. Text made only of whitespace is refused with a warning prompt and the dialog stays
 * open. Otherwise the selected radio is committed, both callbacks are confirmed, non-blank text
 * becomes the dropdown suggestion, and the dialog closes.
 */
package unnamed;

import android.view.View;

import com.bravodex.check.R;
import com.tools.app.AbsUI;

final class FilterOkListener
  implements View.OnClickListener
{
  @Override
  public final void onClick(View paramView)
  {
    // E.g. "  " is not empty but is empty after trim, so it is refused; empty text passes.
    if ((!AbsUI.isEmptyString(this.dialog.filterText)) && (AbsUI.isEmptyString(this.dialog.filterText.trim())))
    {
      Prompt warning = new Prompt(this.dialog.context);
      warning.resetBackground();
      warning.setIcon(R.drawable.tools_prompt_warning);
      warning.setMessage("不允许输入空格");
      warning.show();
      return;
    }
    this.dialog.confirmedIndex = this.dialog.selectedIndex;
    if (FilterDialog.firstListener != null)
      FilterDialog.firstListener.onConfirm();
    if (FilterDialog.secondListener != null)
      FilterDialog.secondListener.onConfirm();
    // Only non-blank text replaces the suggestion, so confirming with an empty field keeps the
    // earlier one.
    if ((!AbsUI.isEmptyString(this.dialog.filterText)) && (!AbsUI.isEmptyString(this.dialog.filterText.trim())))
      FilterDialog.lastSearchText = this.dialog.filterText;
    FilterDialog.confirmed = true;
    // Cleared so the next session does not start with this text.
    this.dialog.filterText = null;
    if (this.dialog != null)
      this.dialog.dismiss();
  }

  FilterOkListener(FilterDialog paramFilterDialog)
  {
    this.dialog = paramFilterDialog;
  }

  final FilterDialog dialog;
}
