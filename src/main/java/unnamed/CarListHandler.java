/*
 * A main-thread handler for CarListUI that shows the map view once its map fragment is attached.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.bravodex.check.ui.CarListUI;

public final class CarListHandler extends Handler
{
  final CarListUI owner;

  public CarListHandler(CarListUI paramCarListUI)
  {
    this.owner = paramCarListUI;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      Logger.info(CarListUI.getLogTag(), "showAllMapFgm.isAdded: " + this.owner.mapFragment.isAdded());
      // If the fragment is not attached, message 1 is posted again to the map-switch handler every
      // 200 ms until isAdded returns true.
      if (this.owner.mapFragment.isAdded())
      {
        CarListUI.showMapView(this.owner);
        break;
      }
      // map fragment not attached yet, check again shortly
      CarListUI.getMapSwitchHandler(this.owner).sendEmptyMessageDelayed(1, 200L);
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
