/*
 * Handles a click on a row of the income table. It updates the highlight, takes the row index from
 * the clicked view's id, and copies that row's cells from the flat cell list into
 * fragment.selectedRow. It then signals the fragment's handler with message 6.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TableLayout;

import java.util.List;

/**
 * 行点击监听类
 * 功能详细描述: 每行的点击事件监听
 */
final class IncomeRowClickListener implements View.OnClickListener {
	final IncomeFragment fragment;
	private final TableLayout table;
	private final List cells;

	IncomeRowClickListener(IncomeFragment incomeFragment, TableLayout table, List cells) {
		fragment = incomeFragment;
		this.table = table;
		this.cells = cells;
	}

	@Override
	public final void onClick(View view) {
		// Highlighting uses the previous selection before it is replaced.
		TableUtil.highlightRow(table, view, fragment.selectedIndex);
		Log.e(IncomeFragment.TAG, "table row" + view.getId());
		//获取行索引
		fragment.selectedIndex = view.getId();
		// 获取行数据
		fragment.selectedRow = new String[fragment.columnCount];
		for(int i=0;i<fragment.columnCount;i++){
			// Copies the clicked row's cells, e.g. row 2 with 4 columns reads cells 8 to 11; the
			// view id must be a data row index.
			fragment.selectedRow[i] = (String) cells.get(fragment.selectedIndex * fragment.columnCount + i);
		}

		// Sent last, so the handler already sees the new index and row.
		fragment.handler.sendEmptyMessage(6);
	}
}
