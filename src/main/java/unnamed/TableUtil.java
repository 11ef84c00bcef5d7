/*
 * Builds centred table cells, computes a density-scaled row unit, empties a TableLayout and
 * highlights one selected row. Selection state lives only in each row's tag. highlightRow stores a
 * row's prior background in a SavedBackground tag before painting it. It restores that background
 * when a later call passes the row's id as previousRowId. Callers must therefore pass the id of
 * the previously clicked row, or that row keeps the highlight.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * 表格工具：单元格、行高、清空表格和选中行高亮。
 */
public final class TableUtil {
	private static final String TAG = TableUtil.class.getSimpleName();

	/**
	 * Height of one unit in dp. Callers use three units per table row.
	 */
	private static final int ROW_UNIT_DP = 15;
	private static final int SELECTED_COLOR = 0xFFB8D8F0;

	/**
	 * Original background of a highlighted row, kept in the row's tag. A row without this tag is
	 * not highlighted.
	 */
	private static final class SavedBackground {
		final Drawable drawable;

		SavedBackground(Drawable drawable) {
			this.drawable = drawable;
		}
	}

	private TableUtil() {
	}

	/**
	 * Nothing to prepare: the selection is kept in each row's tag, not in this class.
	 */
	public static void init() {
	}

	public static int getRowHeight(Context context) {
		// The int times the float density gives a float that is rounded to whole pixels; at
		// density 1.5, 15 × 1.5 = 22.5, which rounds to 23 px.
		return Math.round(ROW_UNIT_DP * context.getResources().getDisplayMetrics().density);
	}

	public static void clearTable(TableLayout table) {
		table.removeAllViews();
	}

	public static TextView createCell(Context context) {
		final TextView cell = new TextView(context);
		cell.setGravity(Gravity.CENTER);
		cell.setTextSize(14);
		cell.setTextColor(Color.BLACK);
		// The horizontal padding is 2 dp rounded to pixels, for example 4 px at density 2;
		// vertical padding is zero.
		final int padding = Math.round(2 * context.getResources().getDisplayMetrics().density);
		cell.setPadding(padding, 0, padding, 0);
		return cell;
	}

	public static TextView createHeaderCell(Context context) {
		final TextView cell = createCell(context);
		cell.setTypeface(Typeface.DEFAULT_BOLD);
		return cell;
	}

	/**
	 * Gives the row whose id is previousRowId its own background back, then highlights clickedRow.
	 * Rows are found by id, since ids start at 1 in some tables and at 0 in others.
	 */
	public static void highlightRow(TableLayout table, View clickedRow, int previousRowId) {
		final int count = table.getChildCount();
		for (int index = 0; index < count; index++) {
			final View row = table.getChildAt(index);
			// The tag check skips a row that has the id but was never highlighted, so its
			// background is not replaced with a missing one. Every child with that id is restored,
			// not just the first.
			if (row.getId() == previousRowId && row.getTag() instanceof SavedBackground) {
				row.setBackgroundDrawable(((SavedBackground) row.getTag()).drawable);
				row.setTag(null);
			}
		}
		// A new drawable is set rather than setBackgroundColor, which would recolour the saved
		// ColorDrawable itself.
		if (!(clickedRow.getTag() instanceof SavedBackground)) {
			clickedRow.setTag(new SavedBackground(clickedRow.getBackground()));
		}
		clickedRow.setBackgroundDrawable(new ColorDrawable(SELECTED_COLOR));
		Logger.debug(TAG, "highlightRow():" + clickedRow.getId());
	}
}
