/*
 * Receives filter dialog events: confirm, a new status index, and plate text edits.
 */
package unnamed;

public abstract interface FilterCallback
{
  public abstract void onConfirm();

  public abstract void onRadioChanged(int paramInt);

  public abstract void onTextChanged(CharSequence paramCharSequence);
}
