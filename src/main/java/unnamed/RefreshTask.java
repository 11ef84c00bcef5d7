/*
 * A timer tick that, unless the fragment is paused, clears waitingForLoad and sends message 3 to
 * the fragment's handler.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTask extends TimerTask
{
  @Override
  public final void run()
  {
    if (!this.panel.paused)
    {
      this.panel.waitingForLoad = false;
      this.panel.handler.sendEmptyMessage(3);
    }
  }
  
  RefreshTask(CarListFragment fragment)
  {
    this.panel = fragment;
  }

  final CarListFragment panel;
}
