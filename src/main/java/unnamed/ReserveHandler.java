/*
 * Carries out ReserveFragment's UI work by message code. Code 1 writes the three count labels, and
 * 2 replaces the periodic refresh task on one shared timer. Code 3 restarts the loader unless the
 * fragment is hidden, and 5 starts the first load. Code 6 opens the vehicle dialog for the
 * selected row, creating it once and reusing it. It reads and writes the fragment's fields
 * directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bravodex.check.http.bean.VehicleList2Bean;

import java.util.Timer;

final class ReserveHandler extends Handler {
	final ReserveFragment fragment;

	ReserveHandler(ReserveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.inStockText.setText("在库：" + fragment.inStockNum);
			fragment.inRentText.setText("在租：" + fragment.inRentNum);
			fragment.tempOutText.setText("临时出库：" + fragment.tempNum);
			break;

		case 2:
			// 刷新
			long time = PreferencesHolder.getInstance().getLong("refresh_time_seconds",
					30000L);//取出刷新时间
			Log.i(ReserveFragment.TAG, "test time-->" + time);
			Log.i(ReserveFragment.TAG, "Utils.refreshTimeSeconds time-->" + time);
			// 返回的time为毫秒
			if (time == 0) {
				time = 1000L;
			}

			// The timer is created only when missing, so repeated message 2 calls reuse it.
			if(fragment.refreshTimer==null){
				fragment.refreshTimer = new Timer();
			}
			// A new task is needed each time, since a TimerTask can be scheduled only once. The
			// previous one is cancelled first, so only one refresh repeats.
			if (fragment.refreshTask != null) {
				fragment.refreshTask.cancel();
			}
			fragment.refreshTask = new RefreshTimerTask(fragment);
			if (fragment.refreshTimer != null && fragment.refreshTask != null) {
				// The first run comes one interval after scheduling, and later runs follow at the
				// same interval.
				fragment.refreshTimer.schedule(fragment.refreshTask, time, time);
			}
			break;
		case 3:
			// A hidden fragment ignores page and timer reloads.
			if(!fragment.isHidden()){
				fragment.restartLoader(ReserveFragment.loadId);
			}
			break;
		case 5:
			fragment.startLoader(ReserveFragment.loadId);
			break;
		case 6:
			if(fragment.vehicleDialog == null){
				fragment.vehicleDialog = new VehicleInfoDialog(fragment.activity);
			}
			// If the dialog is already showing, another click does not reload it.
			if(!fragment.vehicleDialog.isShowing()){
				// Row ids start at 1, so the selected vehicle is at selectedRow minus one.
				Log.i(ReserveFragment.TAG, "show carID:" + ((VehicleList2Bean.Data.Vehicle) fragment.vehicles.get(fragment.selectedRow - 1)).getCarId());				
				fragment.vehicleDialog.loadVehicleInfo(fragment.appContext, ((VehicleList2Bean.Data.Vehicle) fragment.vehicles
						.get(fragment.selectedRow - 1)).getCarId());
			}
			break;
		}
		super.handleMessage(msg);
	}
}
