/*
 * Handles taps on the three action views of an expanded car row. It takes the car at
 * AddressListView.selectedGroup from the fragment's currentCarList and packs its fields and the
 * resolved address into an Intent. The tapped view's id then picks the info screen, the single-car
 * map or the history track setup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.ShowCarInfo2Bean;
import com.bravodex.check.ui.CarInfoUI;
import com.bravodex.check.ui.HistoryTrackSetUI;
import com.bravodex.check.ui.ShowOneCarMapUI;
import com.tools.app.AbsLoaderUI;

final class CarItemClickListener implements View.OnClickListener
{
  @Override
  public final void onClick(View paramView)
  {
    // The tap is recorded as a user action before any check, so it counts even when the list is
    // null.
    this.panel.updateLastOperateTime();
    // With no car list, only an error is logged and no screen opens.
    if (this.panel.currentCarList == null)
    {
      Logger.error(CarListFragment.logTag, "Error.  currCarList == null");
    }
    else
    {
      // The position comes from the static selectedGroup, the group last expanded in an
      // AddressListView, and is used directly as an index into currentCarList.
      ShowCarInfo2Bean localShowCarInfo2Bean = (ShowCarInfo2Bean)this.panel.currentCarList.get(AddressListView.selectedGroup);
      int carId = localShowCarInfo2Bean.getCarID();
      Logger.info(CarListFragment.logTag, "onClick CarID: " + carId);
      Intent localIntent = new Intent();
      localIntent.putExtra("CarID", carId);
      localIntent.putExtra("Cate", localShowCarInfo2Bean.getCate());
      localIntent.putExtra("Acc", localShowCarInfo2Bean.getAcc());
      localIntent.putExtra("Alarm", localShowCarInfo2Bean.getAlarm());
      localIntent.putExtra("Dir", localShowCarInfo2Bean.getDir());
      localIntent.putExtra("Speed", localShowCarInfo2Bean.getSpeed());
      localIntent.putExtra("Time", localShowCarInfo2Bean.getTime());
      localIntent.putExtra("Mileage", localShowCarInfo2Bean.getMileage());
      localIntent.putExtra("PlateNumber", localShowCarInfo2Bean.getPlateNumber());
      // May be empty when that car's lookup has not finished, failed, or the car had no
      // coordinates.
      localIntent.putExtra("Address", AddressListView.selectedAddress);
      // The Intent is filled before the switch, so a view with any other id builds it and then
      // returns without opening anything.
      switch (paramView.getId())
      {
      default:
        return;
      case R.id.linear_carlist_item_info:
        Logger.info(CarListFragment.logTag, "onClick item info group" + AddressListView.selectedGroup);
        // Each case opens its screen from the fragment's appContext with the same extras.
        AbsLoaderUI.startUI(this.panel.appContext, CarInfoUI.class, localIntent);
        return;
      case R.id.linear_carlist_item_show:
        Logger.info(CarListFragment.logTag, "onClick item show group" + AddressListView.selectedGroup);
        AbsLoaderUI.startUI(this.panel.appContext, ShowOneCarMapUI.class, localIntent);
        return;
      case R.id.linear_carlist_item_pass:
        Logger.info(CarListFragment.logTag, "onClick item pass group" + AddressListView.selectedGroup);
        AbsLoaderUI.startUI(this.panel.appContext, HistoryTrackSetUI.class, localIntent);
      }
    }
  }

  CarItemClickListener(CarListFragment paramCarListFragment)
  {
    this.panel = paramCarListFragment;
  }

  final CarListFragment panel;
}
