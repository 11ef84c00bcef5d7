/*
 * Writes filter dialog events into a CarListUI's searchType and plateNumber fields. A status
 * choice and typed text each reset the other, so only the last event applies; onConfirm changes
 * neither field.
 */
package unnamed;

import com.bravodex.check.ui.CarListUI;

public final class CarListFilterCallback
  implements FilterCallback
{
  final CarListUI owner;

  public CarListFilterCallback(CarListUI paramCarListUI)
  {
    this.owner = paramCarListUI;
  }

  @Override
  public final void onConfirm()
  {
  }

  @Override
  public final void onRadioChanged(int paramInt)
  {
    this.owner.searchType = paramInt;
    // Choosing a status clears any plate text.
    this.owner.plateNumber = "";
    Logger.info(CarListUI.getLogTag(), "onCheckedChanged status=" + this.owner.searchType);
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence)
  {
    this.owner.plateNumber = paramCharSequence.toString();
    Logger.info(CarListUI.getLogTag(), "filterEditString-->" + this.owner.plateNumber);
    // Typing a plate resets the status to 0.
    this.owner.searchType = 0;
    Logger.info(CarListUI.getLogTag(), "editListener status=" + this.owner.searchType + ",filterEditString=" + this.owner.plateNumber);
  }
}
