/*
 * Keeps one group expanded across the list. Expanding a different group collapses the previous
 * one, records the new index in the static selectedGroup, and copies its address if that car is
 * already resolved.
 */
package unnamed;

import android.util.Log;
import android.widget.ExpandableListView;

final class GroupExpandListener
  implements ExpandableListView.OnGroupExpandListener
{
  final AddressListView owner;

  GroupExpandListener(AddressListView paramAddressListView)
  {
    this.owner = paramAddressListView;
  }

  @Override
  public final void onGroupExpand(int paramInt)
  {
    if (AddressListView.selectedGroup != paramInt)
    {
      this.owner.collapseGroup(AddressListView.selectedGroup);
      AddressListView.selectedGroup = paramInt;
      // If this car is not resolved yet, selectedAddress keeps its old value until
      // onRegeocodeSearched fills it in for this index.
      if (paramInt < this.owner.addresses.size())
      {
        AddressListView.selectedAddress = (String)this.owner.addresses.get(AddressListView.selectedGroup);
        Log.i(AddressListView.TAG, "selectAddress:" + AddressListView.selectedAddress);
      }
    }
    Log.i(AddressListView.TAG, "selectGroupPosition:" + AddressListView.selectedGroup);
    this.owner.expanded = true;
  }
}
