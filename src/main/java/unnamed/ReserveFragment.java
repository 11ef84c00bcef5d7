/*
 * Shows a paged table of vehicles with company, plate and state columns, plus in-stock, in-rent
 * and temporary-out counts. The page size comes from the table container's height.
 * doInBackgroundLoader fetches one page, and onFinishedLoader parses it, rebuilds the table and
 * posts message 1 to update the counts. Page listeners, filter callbacks and a periodic timer
 * change pageIndex, the filters and loading through package access, then have ReserveHandler
 * restart the loader. Row clicks store the selection and open a vehicle dialog through message 6.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.CarList1Bean;
import com.bravodex.check.http.bean.VehicleList2Bean;
import com.bravodex.check.ui.ReportUI;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReserveFragment extends BaseFragment implements View.OnClickListener {

	final static String TAG = ReserveFragment.class.getSimpleName();

	/**
	 * Static loader id passed to startLoader and restartLoader.
	 */
	static int loadId;
	
	/**
	 * onStartLoader shows the wait view while this flag or loading is true.
	 */
	boolean initialLoad = true;
	/**
	 * User-driven reloads set this true so the wait view appears; the refresh task sets it false
	 * so timed reloads leave the table in place.
	 */
	boolean loading = false;

	/**
	 * Zero-based page shown; the request sends it plus one.
	 */
	int pageIndex = 0;
	/**
	 * Pages reported by the last successful load, capped at maxPageCount; 0 means no data or an
	 * unparsable count.
	 */
	int pageCount = 0;
	private int maxPageCount = 10000;
	/**
	 * Rows per page. Each load recomputes it, and onFinishedLoader divides the total by it to get
	 * pageCount.
	 */
	public static int itemCount = 6;
	
	/**
	 * Cells per table row. fillTable and RowClickListener index the flat value list by this
	 * number, and headers must have this many entries.
	 */
	int columnCount = 3;
	/**
	 * Vehicles of the current page in table order, so row id minus one indexes the clicked
	 * vehicle.
	 */
	List vehicles;
	String[] selectedRowValues;
	/**
	 * Id of the last clicked row, counted from 1 because rows are numbered i + 1.
	 */
	int selectedRow;

	private boolean pendingReload = false;
	String plateFilter = null;
	int stateFilter = 0;
	private String colorFilter = null;
	/**
	 * Last text typed in the filter dialog; null until any text arrives.
	 */
	String filterInput = null;

	private int tableHeight;
	private int screenWidth;

	TextView inStockText;
	TextView inRentText;
	TextView tempOutText;
	int inStockNum;
	int inRentNum;
	int tempNum;
	
	private TextView pageText;
	private LinearLayout pageBeforeLayout;
	private LinearLayout pageNextLayout;
	private Button pageBeforeButton;
	private Button pageNextButton;
	
	private LinearLayout tableContainer;
	private TableLayout table;
	private int columnWidth;
	/**
	 * Placeholder height; initEvent replaces it before any table is built.
	 */
	private int rowHeight = 70;

	/**
	 * While true, RefreshTimerTask skips its reload.
	 */
	boolean paused = false;

	private int widthDivisor = 3;
	String[] headers = { "公司", "车牌", "状态" };	

	/**
	 * Cell texts for the current page, three per vehicle in header order.
	 */
	private List rowValues;
	/**
	 * Created by message 2 and cancelled by onDestroy, by a filter confirm and by a reset.
	 */
	Timer refreshTimer;
	TimerTask refreshTask;
	String sampleJson = "{\"data\":{" + "\"rows\":["
			+ "{\"companyName\": \"examplecorp\"," + "\"contractNo\": \"1002\","
			+ "\"contractTime\": \"2013.10.10-2014.4.12\","
			+ "\"customerName\": \"李明\"," + "\"plateNumber\": \"粤BC5V06222\","
			+ "\"receivableMoney\": \"26\"," + "\"receivedMoney\": \"25\","
			+ "\"status\": \"0\"" + "}," + "{\"companyName\": \"examplecorp\","
			+ "\"contractNo\": \"1055\","
			+ "\"contractTime\": \"2014.3.10-2014.4.10\","
			+ "\"customerName\": \"王强\"," + "\"plateNumber\": \"粤BC5V08882\","
			+ "\"receivableMoney\": \"52\"," + "\"receivedMoney\": \"50\","
			+ "\"status\": \"1\"" + "}," + "{\"companyName\": \"examplecorp\","
			+ "\"contractNo\": \"1059\","
			+ "\"contractTime\": \"2014.2.22-2014.3.10\","
			+ "\"customerName\": \"刘备\"," + "\"plateNumber\": \"粤BC5V08882\","
			+ "\"receivableMoney\": \"52\"," + "\"receivedMoney\": \"48\","
			+ "\"status\": \"2\"" + "}" + "]," + "\"total\":\"3\"}," + "\"result\":\"success\","
			+ "\"resultInfo\":\"\"}";

	VehicleInfoDialog vehicleDialog;

	/**
	 * Message codes: 1 shows the counts, 2 starts the timed refresh, 3 reloads, 5 runs the first
	 * load and 6 opens the vehicle dialog.
	 */
	public Handler handler = new ReserveHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each column gets a third of the screen width; for example, a 720 px screen gives 240 px
		// columns.
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		columnWidth = screenWidth / widthDivisor;
		Log.i(TAG, "table_width:" + columnWidth);
		
		return inflater.inflate(R.layout.ui_reserve, container, false);
	}

	@Override
	protected final void initView() {
		// initData attaches listeners to the buttons and layouts found here, so this lookup must
		// come first.
		table = (TableLayout) activity
				.findViewById(R.id.tl_reserve_table);
		inStockText = (TextView) activity
				.findViewById(R.id.tv_reserve_in_num);
		inRentText = (TextView) activity
				.findViewById(R.id.tv_reserve_out_num);
		tempOutText = (TextView) activity
				.findViewById(R.id.tv_reserve_time_num);
		pageText = (TextView) activity
				.findViewById(R.id.tv_reserve_page);
		pageBeforeButton = (Button) activity
				.findViewById(R.id.btn_page_before);
		pageNextButton = (Button) activity
				.findViewById(R.id.btn_page_next);
		pageBeforeLayout = (LinearLayout) activity
				.findViewById(R.id.linear_page_before);
		pageNextLayout = (LinearLayout) activity
				.findViewById(R.id.linear_page_next);
		tableContainer = (LinearLayout) activity
				.findViewById(R.id.linear_reserve_table);
	}

	@Override
	protected final void initData() {
		pageBeforeButton.setOnClickListener(new PrevButtonListener(this));
		pageNextButton.setOnClickListener(new NextButtonListener(this));
		pageBeforeLayout.setOnClickListener(new PrevLayoutListener(this));
		pageNextLayout.setOnClickListener(new NextLayoutListener(this));			
		// Filter dialog events and the report screen's reset both act on this fragment's fields
		// from here on.
		ReportFilterDialog.setFilterListener(new SearchListenerImpl(this));
		ReportUI.setMainRefresher(new ClearListenerImpl(this));
	}

	final void updatePageText(){
		// Shows the page as one-based, so index 2 of 5 reads "3 / 5"; with no pages it reads "0 /
		// 0".
		if(pageCount==0){
			pageText.setText("0" + " / "+ "0");
		}else{
			pageText.setText((pageIndex+1) + " / "+ pageCount);
		}
	}
	
	@Override
	protected final void initEvent() {
		Log.i(TAG, "initMember()");
		
		// 表格中一个data行的高度
		TableUtil.init();
		// Three times TableUtil's unit height; a unit of 30 px gives 90 px rows.
		rowHeight = TableUtil.getRowHeight(appContext) * 3;
		
		loadId = RequestCodes.REQUEST_CODE_6;
		
		loading = true;		
		// The first load is posted 300 ms later instead of started here. This gives layout time to
		// run before doInBackgroundLoader reads the container height.
		handler.sendEmptyMessageDelayed(5, 300);
	}

	@Override
	public void onClick(View view) {
		
	}

	@Override
	public void onDestroy() {
		// The refresh timer started by message 2 stops with the fragment.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onDestroy();
	}

	@Override
	protected final void onStartLoader() {
		// Reloads started by the timer have both flags false, so the current table stays visible
		// instead of the wait view.
		Log.i(TAG, "onStartLoader");
		if (initialLoad||loading) {
			Log.i(TAG, "onStartLoader setWaitViewId ");
			super.setWaitViewId(R.id.linear_reserve_table);
		}
	}

	public final void setColorFilter(String color) {
		colorFilter = color;
	}

	public final void setPlateFilter(String plate) {
		plateFilter = plate;
	}

	@Override
	protected final byte[] doInBackgroundLoader() {
		Log.i(TAG, "doInBackgroundLoader()");
		// 获取表格区域的高度
		tableHeight = tableContainer.getHeight();

		Log.i(TAG, "centerHeight高度：" + tableHeight);

		// One row's height is reserved for the header row. For example, 700 px at 70 px per row
		// gives 700 / 70 - 1 = 9 rows. A container not laid out yet or shorter than two rows still
		// gets one row.
		itemCount = Math.max(1, tableHeight / rowHeight - 1);

		Log.i(TAG, "itemCount:" + itemCount);
		
		HttpTool httpTool = taskLoader.getHttpTool();
		CarList1Bean bean = new CarList1Bean();
		// The server counts pages from 1.
		bean.setPageIndex(pageIndex + 1);
		bean.setPageSize(itemCount);
		
		bean.setState(stateFilter);
		// A null plate filter is sent as an empty string.
		bean.setPlateNumber(plateFilter == null ? "" : plateFilter);
	
		String params = BeanTool.toURLEncoder(bean,NetConfig.getInputEncoding());
		httpTool.setSessionId(NetConfig.getSessionCookie());
		Log.e(TAG, "http.setSessionId");
		
		String url = ServiceUrls.getVehicleListUrl() + params;
		Log.e(TAG, "url:" + url);
		
		// Returns the raw response bytes; onFinishedLoader decodes them.
		return httpTool.get(url);
	}

	@Override
	protected final void onFinishedLoader(byte[] response) {
		Log.i(TAG, "onFinishedLoader()----------");
		
		VehicleList2Bean carPage = (VehicleList2Bean) GJson.fromJson(
				CharsetUtils.decodeBytes(response,NetConfig.getInputEncoding(),NetConfig.getOutputEncoding()),
				VehicleList2Bean.class);

		// An unparsable response leaves the table, counts and page label as they were.
		if (carPage == null) {
			Log.e(TAG, "json bean null oTime.");
		} else {
			String result = carPage.getResult();
			String resultInfo = carPage.getResultInfo();
			if ("success".equalsIgnoreCase(result)) {
				try {				
					// The counts are parsed before the total. If a later field fails, the earlier
					// counts keep their new values while pageCount drops to 0.
					inStockNum = Integer.parseInt(carPage.getData().getInStockNum());
					inRentNum = Integer.parseInt(carPage.getData().getInRentNum());
					tempNum = Integer.parseInt(carPage.getData().getTempNum());
					// 页总数
					String total = carPage.getData().getTotal();
					int recordCount = Integer.parseInt(total);
					// Rounds up, so 25 records at 9 rows per page give 3 pages.
					pageCount = (int) Math.ceil((double) recordCount / itemCount);
					Log.i(TAG, "pageNum = " + pageCount);
					if (pageCount > maxPageCount) {
						Log.i(TAG, "pageNum > maxPageNum  maxPageNum = " + maxPageCount);
						pageCount = maxPageCount;
					}
				} catch (NumberFormatException e) {
					pageCount = 0;
					Log.e(TAG, "NumberFormatException  pageNum = 0.");
				}

				// With no pages, the wait view shows the no-data text; any rows returned are still
				// put in the table below.
				if(pageCount == 0){
					setWaitText("暂无数据");
				}				
				updatePageText();

				vehicles = new ArrayList<VehicleList2Bean.Data.Vehicle>(
						Arrays.asList(carPage.getData().getRows()));
				rowValues = new ArrayList();
				for (VehicleList2Bean.Data.Vehicle vehicle : (List<VehicleList2Bean.Data.Vehicle>) vehicles) {
					rowValues.add(vehicle.getComName());
					rowValues.add(vehicle.getPlateNumber());
					rowValues.add(vehicle.getState());
				}

				// The old rows are removed first, so reloads do not pile rows onto the table.
				TableUtil.clearTable(table);
				this.fillTable(appContext, table, rowValues);

				// Message 1 writes the counts parsed above into their labels.
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			} else {
				// On a failed result, the server's message is shown in the wait view and the
				// result goes to SessionErrorHandler.
				setWaitText(resultInfo);
				SessionErrorHandler.handleSessionError(activity, result, resultInfo);
			}
		}
	}

	/**
	 * 按表头和每行columnCount列的数据填充表格
	 * 
	 * @param context
	 * @param table
	 * @param list
	 */
	private void fillTable(Context context, TableLayout table, List list) {
		// An empty page adds nothing, not even the header row.
		if (list.size() == 0) {
			return;
		}

		// 添加表格行
		TableRow tableRow = new TableRow(context);
		tableRow.setBackgroundColor(getResources().getColor(
				R.color.lightgrey));
		// 添加表格列
		for (String value : headers) {
			TextView text = TableUtil.createCell(context);
			text.setText(value);
			text.setHeight(rowHeight);
			tableRow.addView(text);
		}

		table.addView(tableRow);

		// Integer division drops a partial row: 10 values with 3 columns give 3 rows, and the last
		// value is ignored.
		int rowSize = list.size() / columnCount;
		Log.e(TAG, "rowSize:" + rowSize);
		
		for (int i = 0; i < rowSize; i++) {
			TableRow row = new TableRow(context);
			// Ids start at 1, so a row's id minus one gives its index in vehicles and in the flat
			// list.
			row.setId(i + 1);

			// 把偶数行颜色变的淡一点
			if (i % 2 != 0) {
				row.setBackgroundColor(getResources().getColor(
						R.color.table_item));
			}

			// Each row gets its own listener, and every listener shares the same flat list.
			row.setOnClickListener(new RowClickListener(this, table, list));
			// 填充列
			for (int column = 0; column < columnCount; column++) {
				// 添加TextView组件
				TextView text = TableUtil.createCell(context);
				// Row i, column c reads index c + i * 3 with three columns; row 1, column 2 reads
				// index 5.
				text.setText((CharSequence) list.get(column + i * columnCount));
				text.setWidth(columnWidth);
				text.setHeight(rowHeight);
				row.addView(text);
			}
			table.addView(row);
		}
	}
}
