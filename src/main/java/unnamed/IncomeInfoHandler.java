/*
 * Receives message 1 from IncomeInfoTask once rows are filled, binds the dialog's rows to a new
 * ListView through a SimpleAdapter, and shows the dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bravodex.check.R;

final class IncomeInfoHandler extends Handler {
		final IncomeInfoDialog dialog;
		
		IncomeInfoHandler(IncomeInfoDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 1:
				// 创建Adapter并将数据绑定到ListView中
				SimpleAdapter arrayAdapter = new SimpleAdapter(dialog.context,  
						dialog.rows, R.layout.show_income_listview_item, dialog.headers, new int[] {
								R.id.tv_info_contractNo, R.id.tv_info_receivable, R.id.tv_info_reveived });

				dialog.listView = new ListView(dialog.context);
				dialog.listView.setAdapter(arrayAdapter);
				dialog.listView.setClickable(false);
				
				// The list is added only when the content layout has no child, so a repeated
				// message does not stack a second list, although listView still points to the
				// newest one.
				if (dialog.contentLayout.getChildCount() == 0) {
					dialog.contentLayout.addView(dialog.listView);
				}
				dialog.show();
				break;
			}
			super.handleMessage(message);
		}
	}
