/*
 * Plate text and colour take effect in the panel at once, while the status index is held here
 * until onConfirm copies it to stateFilter and reloads from the first page. A radio change clears
 * the plate filter and typing clears the colour filter, so only the most recent of the two stays
 * set.
 */
package unnamed;

/**
 * Forwards filter dialog events to the car list fragment and records each change as a user action.
 */
final class EditFilterListener implements FilterCallback
{

  /**
   * Last radio index chosen, 0 at start; it reaches stateFilter only on confirm.
   */
  private int radioIndex;

  EditFilterListener(CarListFragment paramCarListFragment)
  {
    this.panel = paramCarListFragment;
    
    this.radioIndex = 0;
  }

  @Override
  public final void onConfirm()
  {
    // Null means no text was typed through this listener, so the plate filter is set to empty
    // before the reload.
    if (this.panel.typedPlateNumber == null)
      this.panel.setPlateNumberFilter("");
    this.panel.stateFilter = this.radioIndex;
    this.panel.reloadFromFirstPage();
    this.panel.updateLastOperateTime();
  }

  @Override
  public final void onRadioChanged(int checkID)
  {
    String str = null;
    // Maps the index to a colour filter: 0 to empty, 1 blue, 2 gray, 3 red; any other index passes
    // null.
    if (checkID == 0)
    {
      str = "";
    }
    else if (checkID == 1)
    {
      str = "blue";
    }
    else if (checkID == 2)
    {
      str = "gray";
    }
    else if (checkID == 3)
    {
      str = "red";
    }
    this.radioIndex = checkID;
    this.panel.setColorFilter(str);
    this.panel.setPlateNumberFilter("");
    this.panel.updateLastOperateTime();
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence)
  {
    this.panel.typedPlateNumber = paramCharSequence.toString();
    this.panel.plateNumberFilter = this.panel.typedPlateNumber;
    Logger.info(CarListFragment.logTag, "filterEditNum-->" + this.panel.plateNumberFilter);
    String str = null;
    if (this.panel.plateNumberFilter == null)
      str = "";
    else
      str = this.panel.plateNumberFilter;
    this.panel.setPlateNumberFilter(str);
    this.panel.setColorFilter("");
    this.panel.updateLastOperateTime();
  }

  final CarListFragment panel;
}
