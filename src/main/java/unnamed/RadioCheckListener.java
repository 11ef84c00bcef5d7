/*
 * Turns the newly checked radio's id into an index from 0 to 3 and enforces a single selection
 * through selectRadio. A non-zero index clears the plate field. The index then goes to both
 * callbacks.
 */
package unnamed;

import android.widget.CompoundButton;

import com.bravodex.check.R;

final class RadioCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  RadioCheckListener(FilterDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Uncheck events are ignored, so the unchecks made by selectRadio do not feed back here.
    if (isChecked)
    {
      switch (buttonView.getId())
      {
      default:
        // An unknown id keeps the previous selectedIndex.
        break;
      
      case R.id.rb_carlist_filter_all:
        this.dialog.selectedIndex = 0;
        Logger.info(FilterDialog.TAG, "rb_carlist_filter_all");
        break;
      case R.id.rb_carlist_filter_inline:
        this.dialog.selectedIndex = 1;
        Logger.info(FilterDialog.TAG, "rb_carlist_filter_inline");
        break;
      case R.id.rb_carlist_filter_outline:
        this.dialog.selectedIndex = 2;
        Logger.info(FilterDialog.TAG, "rb_carlist_filter_outline");
        break;
      case R.id.rb_carlist_filter_error:
        this.dialog.selectedIndex = 3;
        Logger.info(FilterDialog.TAG, "rb_carlist_filter_error");
        break;
      }
      this.dialog.selectRadio(this.dialog.selectedIndex);
      Logger.info(FilterDialog.TAG, "setRadioButton id:" + this.dialog.selectedIndex);
      if (this.dialog.selectedIndex != 0)
      {
        Logger.info(FilterDialog.TAG, "onclick id != 0");
        // Once the text watcher is attached, this sends empty text to the callbacks before
        // onRadioChanged below, so in EditFilterListener the colour cleared by the text change is
        // set again by the radio change.
        this.dialog.filterEdit.setText("");
      }
      if (FilterDialog.firstListener != null)
        FilterDialog.firstListener.onRadioChanged(this.dialog.selectedIndex);
      if (FilterDialog.secondListener != null)
        FilterDialog.secondListener.onRadioChanged(this.dialog.selectedIndex);
    }
  }
  
  final FilterDialog dialog;
}
