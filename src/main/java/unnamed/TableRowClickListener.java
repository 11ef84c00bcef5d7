/*
 * Handles a click on a contract table row. It highlights the row, records its id in selectedRow,
 * copies that row's cells from the shared flat list into selectedRowValues and posts message 6, so
 * ContractListHandler opens the detail dialog.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TableLayout;

import java.util.List;

final class TableRowClickListener implements View.OnClickListener {
	
	TableRowClickListener(ContractListFragment contractFragment, TableLayout tableLayout, List rowValues) {
		this.contractFragment = contractFragment;
		this.tableLayout = tableLayout;
		this.rowValues = rowValues;
	}

	public final void onClick(View view) {
		// highlightRow gets the previous selectedRow, read before the line below overwrites it.
		TableUtil.highlightRow(this.tableLayout, view, contractFragment.selectedRow);//选中行
		Log.e(ContractListFragment.logTag, "table row" + view.getId());
        contractFragment.selectedRow = view.getId();//存被选中行ID，即序号
        contractFragment.selectedRowValues = new String[contractFragment.columnCount];//被选中行单元格的值
		// Row id n, counted from 1, starts at index (n - 1) * columnCount; with nine columns, row
		// 2 reads indices 9 to 17.
		for (int i = 0; i < contractFragment.columnCount; i++) {
			//获取列值
            contractFragment.selectedRowValues[i] = ((String)rowValues.get(i + (contractFragment.selectedRow - 1) * contractFragment.columnCount));
		}

		//显示详情对话框
        contractFragment.handler.sendEmptyMessage(6);


	}
	
	private final List rowValues;
	private final TableLayout tableLayout;
	final ContractListFragment contractFragment;
}
