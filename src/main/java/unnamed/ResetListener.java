package unnamed;

final class ResetListener implements ResetCallback
{

  ResetListener(CarListFragment fragment)
  {
    this.panel = fragment;
  }

  @Override
  public final void onReset()
  {
    // Returns both filters to index 0 and empty text, then reloads from the first page.
    this.panel.stateFilter = 0;
    this.panel.setColorFilter("");
    this.panel.setPlateNumberFilter("");
    this.panel.reloadFromFirstPage();
    this.panel.updateLastOperateTime();
  }

  final CarListFragment panel;
}
