/*
 * Reads and writes CarListFragment's fields directly, so every branch runs on the handler's thread
 * against the fragment's current state. Message 2 fills the counters, builds the pages, and starts
 * the repeating refresh timer once. Message 1 hands currentCarList to the current page's view and
 * refreshes the indicators. Messages 3 and 5 restart or start the fragment's loader for listType.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Timer;

/**
 * Runs UI work for CarListFragment by message code: 1 applies the loaded page, 2 does first-load
 * setup, 3 reloads while visible, 5 starts the first load, 6 returns to page 0 after idle time.
 */
final class CarListFragmentHandler extends Handler
{
  final CarListFragment listFragment;

  CarListFragmentHandler(CarListFragment listFragment)
  {
    this.listFragment = listFragment;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      // The online, offline and alarm counts come from fields on the fragment, set before this
      // message is handled.
      listFragment.onlineNumView.setText("在线：" + listFragment.onlineNum);
      listFragment.outlineNumView.setText("离线：" + listFragment.outlineNum);
      listFragment.errorNumView.setText("报警：" + listFragment.alarmNum);
      listFragment.totalNumLayout.setVisibility(View.VISIBLE);
      // pageViews is null after reloadFromFirstPage, so the pages are rebuilt before use.
      if (listFragment.pageViews == null){
        listFragment.rebuildPages();
      }
      if (listFragment.pageViews.size() == 0){
        Logger.error(CarListFragment.logTag, "listViews.size() == 0");
      } else {
        // Clamps currentPage when fewer pages exist than before, e.g. page 5 with 3 views becomes
        // page 2.
        if (listFragment.currentPage >= listFragment.pageViews.size()){
          listFragment.currentPage = listFragment.pageViews.size() - 1;
          Logger.info(CarListFragment.logTag,
              (new StringBuilder("currIndex :"))
                  .append(listFragment.currentPage).toString());
        }
        // The cast requires every page view to be an AddressListView.
        AddressListView addressListView = (AddressListView) listFragment.pageViews
            .get(listFragment.currentPage);
        // The list is assigned before the adapter is notified, so the redraw uses the new cars.
        addressListView.carList = listFragment.currentCarList;
        addressListView.resetAddresses();
        addressListView.adapter.notifyDataSetChanged();
        addressListView.setVisibility(View.VISIBLE);
      }

      // The indicators are updated even when there are no pages.
      listFragment.updatePageIndicators();
      break;

    case 2:
      listFragment.totalNumLayout.setVisibility(View.VISIBLE);
      listFragment.onlineNumView.setText((new StringBuilder("在线："))
          .append(listFragment.onlineNum).toString());
      listFragment.outlineNumView.setText((new StringBuilder("离线："))
          .append(listFragment.outlineNum).toString());
      listFragment.errorNumView.setText((new StringBuilder("报警："))
          .append(listFragment.alarmNum).toString());
      listFragment.rebuildPages();
      // The interval is in milliseconds despite the key name; 30000 is the default when the key is
      // unset.
      long refreshTime = PreferencesHolder.getInstance()
          .getLong("refresh_time_seconds", 30000l);
      Logger.info(CarListFragment.logTag,
          (new StringBuilder("test time-->")).append(refreshTime).toString());
      Logger.info(
          CarListFragment.logTag,
          (new StringBuilder("Utils.refreshTimeSeconds time-->"))
              .append(refreshTime).toString());
      // Zero would be an invalid Timer period, so it becomes 1000 ms.
      if (refreshTime == 0l){
        refreshTime = 1000l;
      }
      // The timer is created only once, so repeating message 2 does not add another schedule.
      if (listFragment.refreshTimer == null){
        listFragment.refreshTimer = new Timer();
        listFragment.refreshTask = new RefreshTask(listFragment);
        if (listFragment.refreshTimer != null
            && listFragment.refreshTask != null){
          // The first run comes after one interval and then repeats every interval, e.g. every
          // 30000 ms by default.
          listFragment.refreshTimer.schedule(listFragment.refreshTask,
              refreshTime, refreshTime);
        }
      }
      break;

    case 5:
      listFragment.startLoader(CarListFragment.listType);
      break;

    case 3:
      // A reload runs only while the fragment is shown.
      if (!listFragment.isHidden()){
        listFragment.restartLoader(CarListFragment.listType);
      }
      break;
    case 6:
      // Resets to page 0 after more than 20000 ms without user action; when already on page 0
      // nothing happens.
      if (DateUtils.getTimeMillis() - listFragment.lastOperateTime 
        > 20000l && listFragment.currentPage != 0){
        Logger.info(CarListFragment.logTag, "lastOperateTime:" 
            + listFragment.lastOperateTime + "   currIndex:" + listFragment.currentPage);
        listFragment.reloadFromFirstPage();
      }
      break;
    default:
      break;
    }
    // The superclass handler runs for every code, after the switch.
    super.handleMessage(message);
  }
}
