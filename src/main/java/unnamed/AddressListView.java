/*
 * A car list as an expandable list whose rows show each car's street address, resolved one car at
 * a time by reverse geocoding. The constructor posts message 1 to GeocodeHandler after 100 ms. The
 * handler queries the car at resolvedCount, and onRegeocodeSearched appends the result, refreshes
 * the adapter and posts message 1 again until every car has an entry. The static selectedGroup and
 * selectedAddress hold the expanded row for every instance and are read by the group-expand and
 * item-click listeners. PreDrawListener uses this view's height to raise the shared page size.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

public class AddressListView extends ExpandableListView
  implements GeocodeSearch.OnGeocodeSearchListener
{
  static final String TAG = AddressListView.class.getSimpleName();
  /**
   * Holds one address per car, in carList order, with an empty string for a car that has no
   * coordinates or whose lookup failed, so entry i belongs to group i.
   */
  public List addresses = new ArrayList();
  public CarListAdapter adapter;
  Context context;
  public List carList;
  /**
   * Index of the next car to resolve; it equals addresses.size() after each step, and while a
   * query is pending it points at the car being looked up.
   */
  public int resolvedCount = 0;
  /**
   * Last non-zero height seen by PreDrawListener, which recomputes the page size only when this
   * changes.
   */
  int lastHeight = 0;
  int lastWidth = 0;
  /**
   * Cleared each time GeocodeHandler issues a query and set when a group expands.
   */
  boolean expanded = false;
  private ViewTreeObserver.OnPreDrawListener preDrawListener = new PreDrawListener(this);
  Handler searchHandler = new GeocodeHandler(this);
  private long lastTime = 0L;
  GeocodeSearch geocodeSearch;
  /**
   * Static, so one selection is shared by every instance; -1 means no group is expanded.
   */
  public static int selectedGroup = -1;
  /**
   * Address of selectedGroup, which CarItemClickListener passes on as the Address extra; it stays
   * empty or old until that car's lookup finishes.
   */
  public static String selectedAddress = "";
  public View.OnClickListener itemClickListener;

  public AddressListView(Context paramContext, List paramList)
  {
    super(paramContext);
    this.context = paramContext;
    this.carList = paramList;
    this.adapter = new CarListAdapter(this, paramContext, (byte)0);
    setAdapter(this.adapter);
    setVerticalScrollBarEnabled(false);
    setCacheColorHint(0);
    setGroupIndicator(null);
    setDivider(null);
    setOnGroupExpandListener(new GroupExpandListener(this));
    // The listener is registered before the first delayed message fires, so every query's result
    // reaches onRegeocodeSearched.
    this.geocodeSearch = new GeocodeSearch(paramContext);
    this.geocodeSearch.setOnGeocodeSearchListener(this);
    Message localMessage = new Message();
    localMessage.what = 1;
    this.searchHandler.sendMessageDelayed(localMessage, 100L);
    getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
  }

  /**
   * Clearing selectedGroup as well means that expanding the same index later counts as a new
   * selection in GroupExpandListener.
   */
  public final void collapseSelectedGroup()
  {
    if (selectedGroup != -1)
    {
      collapseGroup(selectedGroup);
      selectedGroup = -1;
    }
  }

  /**
   * Posts no message, so lookups restart only when a message with what 1 reaches searchHandler.
   */
  public final void resetAddresses()
  {
    this.resolvedCount = 0;
    this.addresses = new ArrayList();
  }

  /**
   * Forward geocoding results are ignored; GeocodeHandler issues only reverse queries.
   */
  @Override
  public void onGeocodeSearched(GeocodeResult paramGeocodeResult, int paramInt)
  {
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult paramRegeocodeResult, int paramInt)
  {
    // A failed or empty result adds an empty entry, as for a car without coordinates, so the
    // entries stay aligned and resolution goes on with the next car.
    if ((paramInt == 0) && (paramRegeocodeResult != null) && (paramRegeocodeResult.getRegeocodeAddress() != null) && (paramRegeocodeResult.getRegeocodeAddress().getFormatAddress() != null))
    {
      RegeocodeAddress localRegeocodeAddress = paramRegeocodeResult.getRegeocodeAddress();
      // The displayed address joins province, city, district, township, neighborhood and street
      // with no separators; the format address is only checked for null and logged.
      String str = new StringBuilder(String.valueOf(localRegeocodeAddress.getProvince())).append(localRegeocodeAddress.getCity()).append(localRegeocodeAddress.getDistrict()).append(localRegeocodeAddress.getTownship()).append(localRegeocodeAddress.getNeighborhood()).append(localRegeocodeAddress.getStreetNumber().getStreet()).toString();
      this.lastTime = DateUtils.getTimeMillis();
      this.addresses.add(str);
      Log.i(TAG, "getFormatAddress:" + localRegeocodeAddress.getFormatAddress());
    }
    else
      this.addresses.add("");
    // If the user expanded this car before its address arrived, the selection is updated now; e.g.
    // selectedGroup 3 and a new size of 4 copy addresses[3].
    if (selectedGroup == this.addresses.size() - 1)
      selectedAddress = (String)this.addresses.get(selectedGroup);
    this.resolvedCount = (1 + this.resolvedCount);
    ((BaseExpandableListAdapter)getExpandableListAdapter()).notifyDataSetChanged();
    // The next lookup starts only from this callback, so at most one query is pending at a time
    // and cars resolve in list order.
    if (this.resolvedCount < this.carList.size())
    {
      Message localMessage = new Message();
      localMessage.what = 1;
      this.searchHandler.sendMessage(localMessage);
    }
  }
}
