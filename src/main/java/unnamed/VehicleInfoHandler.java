/*
 * Main-thread step of the vehicle info load: on message 1 it binds the rows prepared by
 * VehicleInfoTask to a new ListView and adds it to the content layout if empty. It also shows or
 * hides the colour rows and shows the dialog if it is hidden.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bravodex.check.R;

final class VehicleInfoHandler extends Handler {

	final VehicleInfoDialog dialog;

	VehicleInfoHandler(VehicleInfoDialog dialog) {
		this.dialog = dialog;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Each row map's key and value entries fill tv_info_key and tv_info_value in
			// show_info_listview_item.
			SimpleAdapter simpleadapter = new SimpleAdapter(dialog.context, dialog.infoItems, R.layout.show_info_listview_item,
					new String[] { "key", "value" }, new int[] { R.id.tv_info_key, R.id.tv_info_value });
			dialog.infoList = new ListView(dialog.context);
			dialog.infoList.setAdapter(simpleadapter);
			dialog.infoList.setCacheColorHint(Color.WHITE);
			dialog.infoList.setClickable(false);
			dialog.infoList.setDividerHeight(0);
			// The list is attached only while the content layout is empty, so a repeated message
			// does not stack lists.
			if (dialog.contentLayout.getChildCount() == 0) {
				dialog.contentLayout.addView(dialog.infoList);
			}
			// Index 7 holds the vehicle colour text; empty hides that row.
			if ((dialog.infoValues.get(7) != null) && (((String)dialog.infoValues.get(7)).toString().length() != 0)) {
				dialog.colorSpaceLayout.setVisibility(View.VISIBLE);
			} else {
				dialog.colorSpaceLayout.setVisibility(View.GONE);
			}
			// colorValue must be a string that Color.parseColor accepts, such as "#FF0000"; null
			// or empty hides the colour swatch row.
			if ((dialog.colorValue != null) && (dialog.colorValue.length() > 0)) {
				dialog.colorText.setBackgroundColor(Color.parseColor(dialog.colorValue));
			} else {
				dialog.colorLayout.setVisibility(View.GONE);
			}
			if (!dialog.isShowing()) {
				// Any exception from show is logged and not rethrown.
				try {
					dialog.show();
				} catch (Exception exception) {
					Logger.error(VehicleInfoDialog.TAG, (new StringBuilder()).append("showView Exception").toString());
				}
				// loaded resets only on the branch where the dialog was not already showing.
				dialog.loaded = false;
			}
			break;

		}
		super.handleMessage(message);
	}

}
