/*
 * Opens the report screen from the main menu and walks its three tabs. The stock tab is read as a
 * TableLayout of TableRows, paged, filtered by state and plate, and tapped for a vehicle dialog.
 * The contract tab pages across a chosen date range and opens a contract dialog, and the income
 * tab lists days with a total and opens one day's detail. Dates are chosen through the calendar
 * popup, the range checks run on both the contract and the income tab, and until() keeps the main
 * looper moving while background replies arrive. Rows and dialog fields are compared as flattened
 * text, with "|" or ";" after each piece.
 */
package com.bravodex.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bravodex.check.AppHost;
import com.bravodex.check.R;
import com.tools.widget.calendar.KCalendar;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ContractInfoDialog;
import unnamed.ReportFilterDialog;
import unnamed.IncomeInfoDialog;
import unnamed.VehicleInfoDialog;

/** The reports: vehicle stock, contracts and income, with their detail dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ReportUITest {

	@Test
	public void stockTabPagesFiltersAndShowsVehicle() throws Exception {
		Activity report = openReport();
		TextView page = report.findViewById(R.id.tv_reserve_page);
		TableLayout table = report.findViewById(R.id.tl_reserve_table);
		// Row 0 is the header, so more than one child means data has arrived.
		until(() -> table.getChildCount() > 1);
		// Ten vehicles (4 + 4 + 2 in the counts below) at four rows a page give three pages.
		assertEquals("1 / 3", page.getText().toString());
		assertEquals("在库：4 在租：4 临时出库：2", text(report, R.id.tv_reserve_in_num) + " "
				+ text(report, R.id.tv_reserve_out_num) + " " + text(report, R.id.tv_reserve_time_num));
		assertEquals("公司|车牌|状态|", row(table, 0));
		assertEquals("北京租车一部|京A12345|在租|", row(table, 1));

		report.findViewById(R.id.btn_page_next).performClick();
		until(() -> row(table, 1).equals("深圳租车部|粤B10086|临时出库|"));
		assertEquals("2 / 3", page.getText().toString());
		// Child 2 is the second data row, since child 0 is the header.
		table.getChildAt(2).performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof VehicleInfoDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog vehicle = ShadowDialog.getLatestDialog();
		// The dialog's content holds a ListView of label and value pairs; field(fields, 1) reads
		// the plate pair.
		ListView fields = (ListView) ((ViewGroup) vehicle.findViewById(R.id.linear_show_info_content)).getChildAt(0);
		assertEquals(12, fields.getAdapter().getCount());
		assertEquals("车牌号码;粤B20030;车辆颜色;黄色;上牌日期;2011-05-30;", field(fields, 1) + field(fields, 7) + field(fields, 11));
		// The colour swatch is painted in the colour that the colour field names, yellow here.
		assertEquals(0xFFF0C800, ((ColorDrawable) vehicle.findViewById(R.id.et_info_color).getBackground()).getColor());
		vehicle.findViewById(R.id.img_info_dialog_close).performClick();

		// the filter reloads from page 1
		filter(report, R.id.rb_report_filter_otime, null);
		until(() -> "1 / 1".equals(page.getText().toString()) && table.getChildCount() == 3);
		assertEquals("深圳租车部|粤B66660|临时出库|", row(table, 2));
		// A plate with no match empties the table completely, header included, and the pager reads
		// "0 / 0".
		filter(report, 0, "XX");
		until(() -> "0 / 0".equals(page.getText().toString()) && table.getChildCount() == 0);
		TextView wait = report.findViewById(R.id.linear_reserve_table).findViewById(R.id.tools_wait_text);
		// The wait text under the table reports no data once the empty result is shown.
		until(() -> wait.isShown() && "暂无数据".contentEquals(wait.getText()));
		// the plate field offers the last search; a second tap while it is open offers it again
		report.findViewById(R.id.tv_select_filter).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.et_report_filter_num).performClick();
		again.findViewById(R.id.et_report_filter_num).performClick();
		again.findViewById(R.id.btn_report_filter_ok).performClick();

		// Cancelling the filter returns to the full list: the header plus four rows.
		report.findViewById(R.id.tv_cancel_filter).performClick();
		until(() -> table.getChildCount() == 5 && table.isShown());
		// The area around the next arrow pages forward as the arrow does.
		report.findViewById(R.id.linear_page_next).performClick();
		until(() -> row(table, 1).startsWith("深圳租车部|粤B10086"));
		report.findViewById(R.id.btn_page_before).performClick();
		// Back on page 1 from page 2.
		until(() -> row(table, 1).startsWith("北京租车一部|京A12345") && "1 / 3".equals(page.getText().toString()));
	}

	@Test
	public void contractTabPagesAndShowsContract() throws Exception {
		Activity report = openReport();
		report.findViewById(R.id.linear_report_item_contract).performClick();
		AppHost.idle(500);
		LocalDate today = LocalDate.now();
		// Both contract dates default to today in year-month-day form without zero padding.
		assertEquals(ymd(today), text(report, R.id.contract_tv_date_begin));
		assertEquals(ymd(today), text(report, R.id.contract_tv_date_end));
		pickDate(report, R.id.contract_search_date_begin, today.minusDays(20));
		assertEquals(ymd(today.minusDays(20)), text(report, R.id.contract_tv_date_begin));
		report.findViewById(R.id.contract_bt_search).performClick();
		TableLayout table = report.findViewById(R.id.table);
		TextView page = report.findViewById(R.id.tv_contract_page);
		until(() -> table.getChildCount() > 1);
		assertEquals("公司|合同单号|客户名称|应收|实收|车牌|开始时间|结束时间|状态|", row(table, 0));
		// The contract pager writes "1/2" with no spaces, unlike the stock pager.
		assertEquals("1/2", page.getText().toString());
		// Cell dates use LocalDate's zero-padded ISO form, so they are built with toString here,
		// not with ymd.
		assertTrue(row(table, 1).startsWith("深圳租车部|HT0007|深圳速达运输有限公司|9680.0|8160.0|粤B20030|" + today.minusDays(10)));

		report.findViewById(R.id.bt_page_right).performClick();
		// Both the page number and the first row must change before the test goes on.
		until(() -> "2/2".equals(page.getText().toString()) && row(table, 1).contains("|HT0011|"));
		report.findViewById(R.id.contract_page_left).performClick();
		until(() -> "1/2".equals(page.getText().toString()) && row(table, 1).contains("|HT0007|"));

		assertTrue(row(table, 2).contains("|HT0008|"));
		// Child 2, the second data row, holds contract HT0008.
		table.getChildAt(2).performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof ContractInfoDialog && ShadowDialog.getLatestDialog().isShowing());
		ListView info = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linear_show_info_content)).getChildAt(0);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < info.getAdapter().getCount(); i++) {
			shown.append(field(info, i));
		}
		// Seven label and value pairs, each flattened to "label;value;".
		assertEquals("编号;HT0008;承租方;周杰;联系人;周杰;证件类型;护照;证件号码;E12345678;联系电话;13900000008;联系地址;无;",
				shown.toString());
	}

	@Test
	public void incomeTabShowsDaysTotalAndDayDetail() throws Exception {
		Activity report = openReport();
		report.findViewById(R.id.linear_report_item_income).performClick();
		AppHost.idle(500);
		// A search with the default range covers today only.
		report.findViewById(R.id.income_bt_search).performClick();
		TableLayout table = report.findViewById(R.id.tl_income);
		// The income table has no header row: one row for today and the total row.
		until(() -> table.getChildCount() == 2);
		String today = LocalDate.now().toString();
		assertTrue(row(table, 0).startsWith(today + "|230.00|230.00|"));
		assertTrue(row(table, 1).startsWith("汇总|230.00|230.00|"));

		// Tapping a day's row opens its detail, one entry per contract of that day.
		table.getChildAt(0).performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof IncomeInfoDialog && ShadowDialog.getLatestDialog().isShowing());
		ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linear_show_info_content)).getChildAt(0);
		assertEquals(1, list.getAdapter().getCount());
		// The entry shows number, receivable and received, each in its own TextView.
		assertEquals("编号：HT0009;应收：230.00;实收：230.00;", field(list, 0));

		// a second day tapped before the first day's detail arrives: only the second day is listed
		ShadowDialog.getLatestDialog().findViewById(R.id.img_info_dialog_close).performClick();
		// Starting three days back gives three rows.
		pickDate(report, R.id.income_search_date_begin, LocalDate.now().minusDays(3));
		report.findViewById(R.id.income_bt_search).performClick();
		until(() -> table.getChildCount() == 3);
		table.getChildAt(0).performClick();
		// runOneTask handles exactly one main-looper task, so the first day's request is under way
		// but its reply not shown when the second row is tapped.
		shadowOf(Looper.getMainLooper()).runOneTask();
		table.getChildAt(1).performClick();
		until(() -> ShadowDialog.getLatestDialog().isShowing());
		// The real-time sleep lets background replies arrive, and the idle delivers them to the
		// dialog.
		Thread.sleep(500);
		AppHost.idle(50);
		ListView second = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linear_show_info_content)).getChildAt(0);
		// The dialog lists one entry only, the second day's, with nothing from the first tap
		// added.
		assertEquals(1, second.getAdapter().getCount());
		assertEquals("编号：HT0009;应收：230.00;实收：230.00;", field(second, 0));
	}

	/** Turned sideways, the table area is shorter than two rows: one contract a page, and paging stops at the last. */
	@Test
	@Config(qualifiers = "w470dp-h320dp-land")
	public void contractTabOnAShortTableAreaPagesOneByOne() throws Exception {
		Activity report = openReport();
		report.findViewById(R.id.linear_report_item_contract).performClick();
		AppHost.idle(500);
		pickDate(report, R.id.contract_search_date_begin, LocalDate.now().minusDays(3));
		report.findViewById(R.id.contract_bt_search).performClick();
		TableLayout table = report.findViewById(R.id.table);
		TextView page = report.findViewById(R.id.tv_contract_page);
		until(() -> table.getChildCount() > 1);
		assertEquals("1/2", page.getText().toString());
		// The header plus a single contract.
		assertEquals(2, table.getChildCount());
		report.findViewById(R.id.bt_page_right).performClick();
		until(() -> "2/2".equals(page.getText().toString()));
		// A right tap on the last page keeps the pager at "2/2".
		report.findViewById(R.id.bt_page_right).performClick();
		AppHost.idle(500);
		assertEquals("2/2", page.getText().toString());
	}

	/** Month and order checks of the contract and income date ranges. */
	@Test
	public void dateRangesLongerThanAMonthOrReversedAreRefused() throws Exception {
		Activity report = openReport();
		// First day of the current month; the cases are built from it so they never depend on
		// today's day of the month.
		LocalDate month = LocalDate.now().withDayOfMonth(1);
		int[][] tabs = {
				{ R.id.linear_report_item_contract, R.id.contract_search_date_begin, R.id.contract_search_date_end, R.id.contract_bt_search, R.id.table },
				{ R.id.linear_report_item_income, R.id.income_search_date_begin, R.id.income_search_date_end, R.id.income_bt_search, R.id.tl_income } };
		// begin, end, expected prompt (null: the search runs)
		Object[][] cases = {
				{ month.minusMonths(2).withDayOfMonth(19), month.minusMonths(1).withDayOfMonth(20), "查询时间超过一个月" },
				{ month.minusMonths(3).withDayOfMonth(20), month.minusMonths(1).withDayOfMonth(20), "查询时间超过一个月" },
				{ month.minusMonths(1).withDayOfMonth(21), month.minusMonths(1).withDayOfMonth(20), "开始时间不能大于结束时间" },
				{ month.withDayOfMonth(1), month.minusMonths(1).withDayOfMonth(20), "开始时间不能大于结束时间" },
				{ month.minusMonths(2).withDayOfMonth(20), month.minusMonths(1).withDayOfMonth(20), null } };
		// The same five cases run on the contract tab and then on the income tab.
		for (int[] tab : tabs) {
			report.findViewById(tab[0]).performClick();
			AppHost.idle(500);
			for (Object[] c : cases) {
				pickDate(report, tab[1], (LocalDate) c[0]);
				pickDate(report, tab[2], (LocalDate) c[1]);
				// Example: a begin on the 19th two months back and an end on the 20th one month
				// back span a month and a day and are refused, while the 20th to the 20th is
				// exactly one month and is searched.
				int toasts = ShadowToast.shownToastCount();
				report.findViewById(tab[3]).performClick();
				// Labels each assertion failure with the range that failed.
				String what = c[0] + " .. " + c[1];
				if (c[2] == null) {
					TableLayout table = report.findViewById(tab[4]);
					until(() -> table.getChildCount() > 1);
					// An accepted range fills the table without any toast.
					assertEquals(what, toasts, ShadowToast.shownToastCount());
				} else {
					assertEquals(what, toasts + 1, ShadowToast.shownToastCount());
					// A refused range adds exactly one toast, and its view holds the prompt.
					assertTrue(what, texts(ShadowToast.getLatestToast().getView()).contains((String) c[2]));
				}
			}
		}
	}

	/** Logs in and opens the reports from the main screen's report cell. */
	private static Activity openReport() throws Exception {
		Activity main = AppHost.logIn("admin", "123456");
		main.findViewById(R.id.linear_0_0).performClick();
		// follow returns the screen started from the main screen.
		Activity report = AppHost.follow(main, 1000);
		assertTrue(report instanceof ReportUI);
		return report;
	}

	/** Opens the calendar popup from a date field, turns to the date's month, taps the day and confirms. */
	private static void pickDate(Activity report, int fieldId, LocalDate date) {
		report.findViewById(fieldId).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		KCalendar calendar = popup.findViewById(R.id.popupwindow_calendar);
		// Months are compared as year times 12 plus month, so one number tells both whether the
		// calendar is on the target and which way to turn: a calendar on month 3 and a target on
		// month 1 of the same year differ by 2, so "last month" is tapped twice.
		while (calendar.getCalendarYear() * 12 + calendar.getCalendarMonth() != date.getYear() * 12 + date.getMonthValue()) {
			boolean back = calendar.getCalendarYear() * 12 + calendar.getCalendarMonth() > date.getYear() * 12 + date.getMonthValue();
			popup.findViewById(back ? R.id.popupwindow_calendar_last_month : R.id.popupwindow_calendar_next_month).performClick();
		}
		// Child 1 of the calendar holds the day rows, seven cells each.
		ViewGroup grid = (ViewGroup) calendar.getChildAt(1);
		for (int r = 0; r < grid.getChildCount(); r++) {
			for (int c = 0; c < 7; c++) {
				// getDates gives the ymd text of every cell; the loop does not stop at the first
				// match, so every matching cell is tapped.
				if (KCalendar.getDates(calendar)[r][c].equals(ymd(date))) {
					((ViewGroup) grid.getChildAt(r)).getChildAt(c).performClick();
				}
			}
		}
		// The enter button writes the chosen date into the field.
		popup.findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
	}

	/** Opens the filter dialog, taps a state (0: none) and types a plate (null: none), then OK. */
	private static void filter(Activity report, int radioId, String plate) {
		report.findViewById(R.id.tv_select_filter).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ReportFilterDialog && dialog.isShowing());
		// 0 leaves the state radios untouched.
		if (radioId != 0) {
			dialog.findViewById(radioId).performClick();
		}
		if (plate != null) {
			((TextView) dialog.findViewById(R.id.et_report_filter_num)).setText(plate);
		}
		dialog.findViewById(R.id.btn_report_filter_ok).performClick();
	}

	private static String ymd(LocalDate date) {
		// No zero padding: month 3, day 5 gives "-3-5" after the year, the form the calendar cells
		// and date fields use.
		return date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String row(TableLayout table, int index) {
		StringBuilder cells = new StringBuilder();
		TableRow row = (TableRow) table.getChildAt(index);
		// Each cell's text is followed by '|'; a missing row gives an empty string, so polling
		// before the rows arrive does not throw.
		for (int i = 0; row != null && i < row.getChildCount(); i++) {
			cells.append(((TextView) row.getChildAt(i)).getText()).append('|');
		}
		return cells.toString();
	}

	private static String field(ListView list, int index) {
		// The adapter builds a fresh view for the entry instead of reading one on screen, so
		// entries scrolled out of view can be read too.
		return texts(list.getAdapter().getView(index, null, list));
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			// Each TextView contributes its text and ';', and groups are read depth-first in child
			// order.
			return ((TextView) view).getText() + ";";
		}
		StringBuilder all = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}

	/** Runs the main looper (advancing its clock) until the condition holds. */
	private static void until(BooleanSupplier condition) throws InterruptedException {
		// 20 seconds of wall-clock time, after which the wait fails.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// idle advances the looper's clock to run posted work, and the sleep gives background
			// threads real time.
			AppHost.idle(50);
			Thread.sleep(20);
		}
	}
}
