/*
 * Polls for an address to show on CarInfoUI, retrying once per second until one is available.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.bravodex.check.ui.CarInfoUI;

public final class CarInfoHandler extends Handler {

	final CarInfoUI ui;
	
	public CarInfoHandler(CarInfoUI ui) {
		this.ui = ui;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// An empty address means none has been taken yet, so AddressListView.selectedAddress is
		// copied and checked again after 1000 ms. Once it is non-empty it is shown and reset to
		// empty for the next poll.
		if (CarInfoUI.getAddress(this.ui).length() == 0) {
			CarInfoUI.setAddress(this.ui, AddressListView.selectedAddress);
			CarInfoUI.getHandler(this.ui).sendEmptyMessageDelayed(0, 1000);
		} else {
			CarInfoUI.getAddressView(this.ui).setText(CarInfoUI.getAddress(this.ui));
			CarInfoUI.setAddress(this.ui, "");
		}
	}
}
