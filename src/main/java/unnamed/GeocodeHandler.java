/*
 * Finds the car for the next reverse-geocoding query of an AddressListView. On message 1 it starts
 * at owner.resolvedCount. For each car missing a latitude or longitude it appends an empty address
 * and moves on. For the first car with both it issues one asynchronous query and returns.
 * onRegeocodeSearched then appends the result and posts message 1 again. If every remaining car
 * lacks coordinates, the loops end with resolvedCount equal to the list size and no query pending.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.bravodex.check.http.bean.ShowCarInfo2Bean;

final class GeocodeHandler extends Handler
{
  final AddressListView owner;

  GeocodeHandler(AddressListView paramAddressListView)
  {
    this.owner = paramAddressListView;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      Log.i(AddressListView.TAG, "searchIndex:" + this.owner.resolvedCount + "  list.size:" + this.owner.carList.size());
      // Once every car has an entry, the message does nothing.
      if (this.owner.resolvedCount < this.owner.carList.size())
      {
        // skip cars without coordinates, then start the reverse lookup for the next one
        do
        {
          // The outer loop skips cars with no latitude; the inner loop skips cars with no
          // longitude.
          if (((ShowCarInfo2Bean)this.owner.carList.get(this.owner.resolvedCount)).getLat() != null)
          {
            do
            {
              // The latitude is checked again, since a car reached in this loop has not passed the
              // outer check.
              if ((((ShowCarInfo2Bean)this.owner.carList.get(this.owner.resolvedCount)).getLat() != null) && (((ShowCarInfo2Bean)this.owner.carList.get(this.owner.resolvedCount)).getLng() != null))
              {
                this.owner.expanded = false;
                // Queries the car's point with a search radius of 200 and GPS coordinates.
                RegeocodeQuery localRegeocodeQuery = new RegeocodeQuery(new LatLonPoint(((ShowCarInfo2Bean)this.owner.carList.get(this.owner.resolvedCount)).getLat(), ((ShowCarInfo2Bean)this.owner.carList.get(this.owner.resolvedCount)).getLng()), 200.0F, GeocodeSearch.GPS);
                this.owner.geocodeSearch.getFromLocationAsyn(localRegeocodeQuery);
                super.handleMessage(paramMessage);
                return;
              }
              Log.e(AddressListView.TAG, "searchIndex:" + this.owner.resolvedCount + " getLng() == null");
              // The empty entry keeps addresses aligned with carList; e.g. if car 0 has no
              // latitude, it gets an empty string and car 1 is queried.
              this.owner.addresses.add("");
              this.owner.resolvedCount = (1 + this.owner.resolvedCount);
            } while (this.owner.resolvedCount < this.owner.carList.size());
            return;
          }
          Log.e(AddressListView.TAG, "searchIndex:" + this.owner.resolvedCount + "  getLat() == null");
          this.owner.addresses.add("");
          this.owner.resolvedCount = (1 + this.owner.resolvedCount);
        } while (this.owner.resolvedCount < this.owner.carList.size());
      }
      return;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
