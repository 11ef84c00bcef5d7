/*
 * Handles a click on a data row. TableUtil highlights the row, given the previous selection. The
 * row's id becomes selectedRow, and that row's cells are copied from the flat list into
 * selectedRowValues. Message 6 then shows the vehicle's details.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TableLayout;

import java.util.List;

final class RowClickListener implements View.OnClickListener {
	final ReserveFragment fragment;

	private final TableLayout table;
	private final List rows;

	RowClickListener(ReserveFragment fragment, TableLayout table, List rows){
		this.fragment = fragment;
		this.table = table;
		this.rows = rows;
	}
	
	@Override
	public final void onClick(View v) {
		TableUtil.highlightRow(table, v, fragment.selectedRow);

		Log.e(ReserveFragment.TAG, "table row" + v.getId());
		fragment.selectedRow = v.getId();
		fragment.selectedRowValues = new String[fragment.columnCount];

		for (int i = 0; i < fragment.columnCount; i++) {
			// With three columns, row id 2 copies indices 3 to 5.
			fragment.selectedRowValues[i] = (String) rows.get((fragment.selectedRow - 1)
					* fragment.columnCount + i);
		}

		// 显示所选车辆的信息
		fragment.handler.sendEmptyMessage(6);
	}	
}
