/*
 * Handles message 1 from ContractInfoTask: it binds each map in dataList, by its "key" and "value"
 * entries, to a two-text list row, puts a new ListView into the content layout and shows the
 * dialog; other codes do nothing.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bravodex.check.R;

final class ContractInfoDialogHandler extends Handler {
	
	ContractInfoDialogHandler(ContractInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 1:
			SimpleAdapter adapter = new SimpleAdapter(this.dialog.context, this.dialog.dataList,
					R.layout.show_info_listview_item, new String[]{"key","value" },
					new int[]{R.id.tv_info_key, R.id.tv_info_value});

			this.dialog.listView = new ListView(this.dialog.context);
			this.dialog.listView.setAdapter(adapter);
			this.dialog.listView.setCacheColorHint(Color.WHITE);
			this.dialog.listView.setClickable(false);
			this.dialog.listView.setDividerHeight(0);
			// The list is added only while the content layout is empty, so a second message 1 on
			// the same layout does not stack a second list.
			if (dialog.contentLayout.getChildCount() == 0)
				dialog.contentLayout.addView(this.dialog.listView);
            dialog.show();
			break;
		}
		super.handleMessage(message);
	}

	final ContractInfoDialog dialog;
}
