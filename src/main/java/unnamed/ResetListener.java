package unnamed;

final class ResetListener implements ResetCallback
{

  ResetListener(CarListFragment paramCarListFragment)
  {
    this.panel = paramCarListFragment;
  }

  @Override
  public final void onReset()
  {
    // Returns both filters to index 0 and empty text before the pages are rebuilt.
    this.panel.stateFilter = 0;
    this.panel.setCarInfoText("");
    this.panel.setPlateNumberFilter("");
    this.panel.printWaitFragmentState();
    this.panel.rebuildPages();
  }

  final CarListFragment panel;
}
