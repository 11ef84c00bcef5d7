/*
 * Runs the contract search screen: the user picks a start and end date, the search click checks
 * that the range runs forward and spans at most one month, and a loader fetches one page of
 * contracts for that range. The page size comes from the table container's height, and the JSON
 * reply fills a nine-column table under a header row, with row ids counted from 1. Paging clicks
 * move currentPage and restart the loader. Clicking a row records it in selectedRow and
 * selectedRowValues and posts message 6, which ContractListHandler turns into a detail dialog for
 * that contract.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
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
import com.bravodex.check.http.bean.ContractInfo2Bean;
import com.bravodex.check.http.bean.ContractList1Bean;
import com.bravodex.check.http.bean.ContractList2Bean;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//合同查询界面
public class ContractListFragment extends BaseFragment implements View.OnClickListener {
    //组件
    private LinearLayout beginDateLayout, endDateLayout; //开始、结束时间控件
    private Button searchButton;                         //查询控件
    private TableLayout table;                           //表格
	private LinearLayout tableContainer;

    private LinearLayout pageLeftLayout, pageRightLayout;//左右翻页layout
    private Button pageLeftButton, pageRightButton;      //左右翻页按钮
    private TextView pageLabel;                          //页码文本

    private Prompt tipView;                           //提示信息
    TextView beginDateText, endDateText;                 //时间输入文本框

	/**
	 * Row height in pixels. initEvent replaces it with three times TableUtil's row height, and it
	 * sets both the cell heights and the page size.
	 */
	private int itemHeight = 70;

    boolean firstLoad = true;//首次加载标记
    boolean reloadPending = false;//重新加载标记

    /**
     * Static so ContractListHandler can reach it through the class; initEvent sets it to
     * RequestCodes.REQUEST_CODE_6.
     */
    static int contractLoaderId;//加载器ID

    static final String logTag = ContractListFragment.class.getSimpleName();
    List rows;//查询到的合同列表
    private List cells;//单元格列表
    private int currentPage = 1;//当前页
    private int pageCount = 0;//总页数

    /**
     * Static, and each load overwrites it from the table height, so all instances share the latest
     * value.
     */
    public static int itemsPerPage = 7;//每页显示数量
    private int stateFilter = 0;//状态过滤器

    String searchKeyword = "";//查询关键字

    /**
     * Id of the clicked table row, counted from 1; index selectedRow - 1 in rows gives that row's
     * bean.
     */
    int selectedRow;//被选中的行
    String[] selectedRowValues;//被选中行单元格的值
    /**
     * Must match the nine fields added per row in onFinishedLoader and the nine headers.
     */
    int columnCount = 9;//列数.默认为9列

    ContractInfoDialog detailDialog;//详细对话框
    public Handler handler = new ContractListHandler(this);

    //今天的日期
    private Time today;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        today = new Time();
        today.setToNow();
        return inflater.inflate(R.layout.ui_contract, container, false);
    }

    @Override
    protected final void initView() {
        beginDateLayout = (LinearLayout) activity.findViewById(R.id.contract_search_date_begin);
        endDateLayout = (LinearLayout) activity.findViewById(R.id.contract_search_date_end);
        beginDateText = (TextView) activity.findViewById(R.id.contract_tv_date_begin);
        endDateText = (TextView) activity.findViewById(R.id.contract_tv_date_end);
        searchButton = (Button) activity.findViewById(R.id.contract_bt_search);
        table = (TableLayout) activity.findViewById(R.id.table);
        pageLeftLayout = (LinearLayout) activity.findViewById(R.id.contract_page_left);
        pageRightLayout = (LinearLayout) activity.findViewById(R.id.contract_page_right);
        pageLeftButton = (Button) activity.findViewById(R.id.bt_page_left);
        pageRightButton = (Button) activity.findViewById(R.id.bt_page_right);
        pageLabel = (TextView) activity.findViewById(R.id.tv_contract_page);
		tableContainer = (LinearLayout) activity.findViewById(R.id.contract_linear_reserve_table);
    }

    @Override
    protected final void initData() {
        beginDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        pageLeftLayout.setOnClickListener(this);
        pageRightLayout.setOnClickListener(this);
        pageLeftButton.setOnClickListener(this);
        pageRightButton.setOnClickListener(this);
    }

    @Override
    protected final void initEvent() {
        Log.i(logTag, "initMember()");

        TableUtil.init();
        itemHeight = TableUtil.getRowHeight(appContext) * 3;

        tipView = new Prompt(appContext);
        tipView.resetBackground();
        tipView.setIcon(com.bravodex.check.R.drawable.tools_prompt_warning);

        // android.text.format.Time counts months from 0, hence the + 1. Nothing is zero-padded, so
        // day 5 of month 3 ends in "-3-5", which the date parsing below still splits into three
        // numbers.
        beginDateText.setText(today.year + "-" + (today.month + 1) + "-"+ today.monthDay);
        endDateText.setText(today.year + "-" + (today.month + 1) + "-"+ today.monthDay);

        contractLoaderId = RequestCodes.REQUEST_CODE_6;
    }

    //查询的月份跨度
    int monthSpan;
    //查询的日期的年、月份、日
    int beginYear, beginMonth, beginDay, endYear, endMonth, endDay;
    @Override
    public void onClick(View view) {
        // Both callbacks write straight into the begin and end fields, so once a date is picked
        // its year is nonzero and the search branch below does not parse that text again.
        BeginDateSelectedCallback beginCallback = new BeginDateSelectedCallback(this);
        EndDateSelectedCallback endCallback = new EndDateSelectedCallback(this);
        switch(view.getId()){
            case R.id.contract_search_date_begin:
                new CalendarPopupWindow(appContext, beginDateText, beginCallback, beginDateText.getText().toString());
                break;
            case R.id.contract_search_date_end:
                new CalendarPopupWindow(appContext, endDateText, endCallback, endDateText.getText().toString());
                break;
            //搜索按钮单击事件
            case R.id.contract_bt_search:
                //如果查询的时间是重置的今天的日期
                if(endYear == 0 && beginYear == 0){
                    //清空表格内容
                    TableUtil.clearTable(table);
                    // Neither date has been picked, so both texts still hold today's date from
                    // initEvent and the range needs no check.
                    currentPage = 1;
                    startLoader(contractLoaderId);
                }
                else {
                    // Only one side was picked; the other is read back from its text, which must
                    // stay "year-month-day" with numeric parts or parseInt throws.
                    if(endYear == 0){
                        String[] dateStr = endDateText.getText().toString().split("[-]");
                        endYear = Integer.parseInt(dateStr[0]);
                        endMonth = Integer.parseInt(dateStr[1]);
                        endDay = Integer.parseInt(dateStr[2]);
                    }
                    if(beginYear == 0){
                        String[] dateStr = beginDateText.getText().toString().split("[-]");
                        beginYear = Integer.parseInt(dateStr[0]);
                        beginMonth = Integer.parseInt(dateStr[1]);
                        beginDay = Integer.parseInt(dateStr[2]);
                    }

                    //月份之间的跨度
                    monthSpan = (endYear - beginYear) * 12 + (endMonth - beginMonth);
                    // Example within one year: a start of month 3 day 10 and an end of month 4 day
                    // 5 give a span of 1 and a day difference of -5, so the search runs; an end of
                    // month 4 day 15 gives +5 and is refused as longer than a month.
                    if(monthSpan == 1){
                        if((endDay - beginDay) > 0){
                            tipView.setMessage("查询时间超过一个月");
                            tipView.show();
                        }
                        else {
                            TableUtil.clearTable(table);
                            currentPage = 1;
                            startLoader(contractLoaderId);
                        }

                    }
                    else if (monthSpan > 1) {
                        tipView.setMessage("查询时间超过一个月");
                        tipView.show();
                    }
                    else if(monthSpan < 0){
                        tipView.setMessage("开始时间不能大于结束时间");
                        tipView.show();
                    }
                    else if(monthSpan == 0){
                        // Same month: an end day before the start day is refused, while equal
                        // days, a one-day range, pass.
                        if((endDay - beginDay) < 0){
                            tipView.setMessage("开始时间不能大于结束时间");
                            tipView.show();
                        }
                        else {
                            TableUtil.clearTable(table);
                            currentPage = 1;
                            startLoader(contractLoaderId);
                        }
                    }

                }

                break;
            //点击上一页，左翻页
            case R.id.contract_page_left:

                // pageCount stays 0 until a load returns data, so paging is off before any results
                // and when a search finds nothing.
                if ((pageCount != 0) && currentPage != 1) {
                    currentPage--;
                    restartLoader(contractLoaderId);
                }
                break;
            case R.id.bt_page_left:

                if ((pageCount != 0) && currentPage != 1) {
                    currentPage--;
                    restartLoader(contractLoaderId);
                }
                break;
            //点击下一页，右翻页
            case R.id.contract_page_right:
                // Stops at the last page; currentPage runs from 1 to pageCount.
                if ((pageCount != 0) && currentPage != pageCount) {
                    currentPage++;
                    restartLoader(contractLoaderId);
                }
                break;
            case R.id.bt_page_right:
                if ((pageCount != 0) && currentPage != pageCount) {
                    currentPage++;
                    restartLoader(contractLoaderId);
                }
                break;
        }

    }

    @Override
    protected final void onStartLoader() {
        Log.i(logTag, "onStartLoader");
        // The wait view over the table is set only on the first load or when reloadPending is set,
        // so ordinary page turns do not set it.
        if (firstLoad || reloadPending) {
            Log.i(logTag, "onStartLoader setWaitViewId ");
            super.setWaitViewId(R.id.contract_linear_reserve_table);
        }
    }

    //表格的高度
    int tableHeight;
    @Override
    protected final byte[] doInBackgroundLoader() {

        Log.i(logTag, "doInBackgroundLoader()");

        tableHeight = tableContainer.getHeight();
        Log.i(logTag, "centerHeight高度：" + tableHeight);
        // One row is kept for the header. Example: a 700 px container with 70 px rows gives 700 /
        // 70 - 1 = 9 rows per page. A container not laid out yet or shorter than two rows still
        // gets one row per page.
        itemsPerPage = Math.max(1, tableHeight / itemHeight -1);

        Log.i(logTag, "itemCount : " + itemsPerPage);
        Log.i(logTag, "item_height:" + itemHeight);

        HttpTool http = taskLoader.getHttpTool();
        //请求参数
        ContractList1Bean bean = new ContractList1Bean ();
        // currentPage counts from 1, as the search and paging clicks keep it.
        bean.setPageIndex(currentPage);
        bean.setPageSize(itemsPerPage);
        // The dates go out as text with 00:00 on the start and 23:59 on the end, so both end days
        // are covered in full.
        bean.setBtime(beginDateText.getText() + " 00:00");
        bean.setEtime(endDateText.getText() + " 23:59");
        bean.setState(stateFilter);

        //转为url-encoded格式字符串
        String params = BeanTool.toURLEncoder(bean , NetConfig.getInputEncoding());

        // The stored session cookie goes with each request; a session error in the reply is passed
        // to SessionErrorHandler in onFinishedLoader.
        http.setSessionId(NetConfig.getSessionCookie());
        Log.e(logTag, "http.setSessionId");
        String url = ServiceUrls.getContractListUrl() + params;

        Log.e(logTag, "url:" + url);

        return http.get(url);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onFinishedLoader(byte[] data) {
        Log.i(logTag, "onFinishedLoader()----------");
        //解码响应
        String result = CharsetUtils.decodeBytes(data, NetConfig.getInputEncoding(),
                NetConfig.getOutputEncoding());
        Log.i(logTag, "result:" + result);

        //解析数据封装成Bean
        ContractList2Bean json = (ContractList2Bean) GJson.fromJson(result, ContractList2Bean.class);
        if (json == null) {
            Log.e(logTag, "json bean null error.");
		} else {
			String resultCode = json.getResult();//结果状态
			String resultInfo = json.getResultInfo();//结果信息
			// Page count is the reply's total divided by the page size, rounded up: 20 contracts
			// at 9 per page give 3 pages, and a total of 0 gives 0 pages and the no-data text. The
			// total must parse as an integer or parseInt throws.
			if ("success".equalsIgnoreCase(resultCode)) {
				//获取分页包含的总数据个数,计算出总页码
				pageCount = (int) Math.ceil(((double) Integer.parseInt(json.getData().getTotal()) / itemsPerPage));
				//总页数不为0时，初始化列表
				if (pageCount != 0) {
					// The label shows the current page over the total, for example 2/3.
					pageLabel.setText(currentPage + "/"+pageCount);

					// rows keeps the beans for the detail dialog, which ContractListHandler reads
					// at index selectedRow - 1.
					rows = new ArrayList(Arrays.asList(json.getData().getRows()));
					cells = new ArrayList();

					// Nine values per contract in header order. fillTable slices the flat list by
					// columnCount, so a change here needs the same change to headers and
					// columnCount.
					for (Object row : rows){
						ContractInfo2Bean conRow = (ContractInfo2Bean)row;
						cells.add(conRow.getComName());
						cells.add(conRow.getContractNo());
						cells.add(conRow.getCustomerName());
						cells.add(conRow.getReceivable() + "");
						cells.add(conRow.getReceived() + "");
						cells.add(conRow.getPlateNumber());
						cells.add(conRow.getBeginTime());
						cells.add(conRow.getEndTime());
						cells.add(conRow.getState());
					}

					//清空表格
					TableUtil.clearTable(table);
					//填充列表数据
					fillTable(this.appContext, this.table, cells);
				}
				else {
					pageLabel.setText("0/0");
					setWaitText("暂无数据");
				}

                android.os.Message msg = new android.os.Message();
                msg.what = 1;
                handler.sendMessage(msg);

				// firstLoad is cleared only after the first successful reply, so later loads set
				// the wait view only when reloadPending is set.
				if (firstLoad) {
					firstLoad = false;
                    android.os.Message msg1 = new android.os.Message();
                    msg1.what = 2;
                    handler.sendMessage(msg1);
				}
            } else {
                // On failure the server's message replaces the wait text, and the code and message
                // go to SessionErrorHandler.
                setWaitText(resultInfo);
                SessionErrorHandler.handleSessionError(activity, resultCode, resultInfo);
            }
        }
    }

    /**
     * Nine headers, one per value added for each contract, matching columnCount.
     */
    String[] headers = new String[]{"公司", "合同单号", "客户名称", "应收", "实收", "车牌", "开始时间","结束时间","状态"};

    /**
     * Adds a grey header row, then one TableRow for every columnCount values in cellValues; the
     * caller clears the table first. Rows get ids from 1, and every second row (ids 2, 4, ...)
     * gets the alternate background. Every row's click listener shares the same flat list and
     * finds its own cells from the row id.
     */
    private void fillTable(Context context, TableLayout table, List cellValues) {
        TableRow headerRow = new TableRow(context);
        headerRow.setBackgroundColor(getResources().getColor(R.color.lightgrey));

        for (String s : headers) {
            TextView cell = TableUtil.createHeaderCell(context);
            cell.setText(s);
			cell.setHeight(itemHeight);
            headerRow.addView(cell);
        }

        table.addView(headerRow);

        // Integer division, so values past the last whole row are not shown; for example 20 values
        // make 2 rows.
        int rowSize = cellValues.size() / columnCount;
        Log.e(logTag, "rowSize:" + rowSize);
        for (int row = 0; row < rowSize; row++) {
            TableRow tableRow = new TableRow(context);
            // Ids start at 1; TableRowClickListener and ContractListHandler subtract 1 to index
            // cells and rows.
            tableRow.setId(1 + row);

            if ((row % 2) != 0) {
                tableRow.setBackgroundColor(getResources().getColor(R.color.table_item));
            }

            tableRow.setOnClickListener(new TableRowClickListener(this, table, cellValues));

            for (int col = 0; col < columnCount; col++) {
                TextView cell = TableUtil.createCell(context);
                // The cell for row r and column c sits at c + r * columnCount; with nine columns,
                // row 1 column 0 is index 9.
                cell.setText((CharSequence)cellValues.get(col + row * columnCount));
                cell.setHeight(itemHeight);
                tableRow.addView(cell);
            }

            table.addView(tableRow);
        }
    }

}
