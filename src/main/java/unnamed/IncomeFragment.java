/*
 * Income statistics screen: the user picks a begin and an end date, the search button checks the
 * range, and a loader fetches income rows for that range and draws them as a table followed by a
 * summary row. The date listeners write the picked year, month and day into package fields that
 * onClick reads, while the loader reads the date texts directly. initView must run before
 * initData, and onCreateView and initView before initEvent, because they use the views and the
 * current time those steps set. IncomeHandler reads incomeRows, selectedIndex and loadId to reload
 * data or show a row's detail dialog.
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
import com.bravodex.check.http.bean.IncomeInfo2Bean;
import com.bravodex.check.http.bean.IncomeList1Bean;
import com.bravodex.check.http.bean.IncomeList2Bean;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述: 收入统计
 */
public class IncomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared with the date listeners and IncomeHandler as their log tag.
     */
    static final String TAG = IncomeFragment.class.getSimpleName();
    public static int defaultRows = 6;
    
    private Button searchButton;     //查询按钮
    private TableLayout table;//表格
    private LinearLayout tableHead; //标题
    private LinearLayout beginDateLayout;
    private LinearLayout endDateLayout;	
    TextView beginDateText;	 //开始日期    
    TextView endDateText;   //结束日期   
    /**
     * Months between the begin and end dates, recomputed on each validated search.
     */
    private int monthSpan; //月份
    /**
     * Zero means the date was never picked through the calendar; the search click then parses the
     * date text instead. BeginDateListener sets these values.
     */
    int beginYear=0,beginMonth=0,beginDay=0; //选择的开始年，月，日
    /**
     * Zero means not picked; EndDateListener sets these values.
     */
    int endYear=0,endMonth=0,endDay=0;		 //选择的结束年，月，日
    private Time now;
    private Prompt prompt;  //提示信息

    /**
     * Set to REQUEST_CODE_7 in initEvent; it is static so IncomeHandler can read it through the
     * class.
     */
    static int loadId;
    /**
     * Index into incomeRows that IncomeHandler uses to pick the row shown in the detail dialog.
     */
    int selectedIndex; //索引
    /**
     * Replaced in initEvent by three times TableUtil's row height.
     */
    private int rowHeight = 70;  
    /**
     * The screen width split across visibleColumns, for example 1080 px / 4 = 270 px, with the
     * remainder dropped.
     */
    private int columnWidth;	//列宽
    private int visibleColumns = 4; //列数
    private int screenWidth;
    /**
     * onStartLoader shows the wait view only while either flag is true; firstLoad is cleared after
     * the first non-empty successful load.
     */
    boolean firstLoad = true;
    boolean reloadPending = false;
    
    /**
     * Cells per table row; it must match the four values added per row in onFinishedLoader and the
     * four headers.
     */
    int columnCount = 4; //总列数
    String[] headers = {"日期", "应收", "实收", "出租率" }; //表头
    /**
     * IncomeInfo2Bean rows from the last non-empty successful response; null until then.
     */
    List incomeRows;
    private List totalRow;
    private List tableCells;
    String[] selectedRow; //选择的行
    String query = "";
    /**
     * Row count reported by the server: zero means no data, and its parity picks the summary row's
     * shading.
     */
    int total;
	public Handler handler = new IncomeHandler(this); 
    IncomeInfoDialog incomeInfoDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView()");
        // Measured here so columnWidth is known before fillTable sizes any cell.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        columnWidth = screenWidth / visibleColumns;
        // Captured once; initEvent uses it, so both default dates show the day the view was
        // created.
        now = new Time();
        now.setToNow();
        return inflater.inflate(R.layout.ui_income, container, false);
    }


    @Override
    protected final void initView() {
    	Log.i(TAG, "initControl()");
        // Views are found through the activity, so the inflated layout must already be in the
        // activity's window.
        beginDateLayout = (LinearLayout)activity.findViewById(R.id.income_search_date_begin);
        endDateLayout = (LinearLayout)activity.findViewById(R.id.income_search_date_end);

        beginDateText = (TextView) activity.findViewById(R.id.income_tv_date_begin);
        endDateText = (TextView) activity.findViewById(R.id.income_tv_date_end);

        searchButton = (Button) activity.findViewById(R.id.income_bt_search);

        table = (TableLayout) activity.findViewById(R.id.tl_income);
        tableHead = (LinearLayout)activity.findViewById(R.id.linear_table_head);
    }

    @Override
    protected final void initData() {
    	Log.i(TAG, "initControlEvent()");
    	// All three go to this fragment's onClick, which dispatches on view id.
    	beginDateLayout.setOnClickListener(this);
    	endDateLayout.setOnClickListener(this);
    	searchButton.setOnClickListener(this);
    }

    @Override
    protected final void initEvent() {
    	Log.i(TAG, "initMember()");
    	TableUtil.init();
       	// Data and summary rows are three standard row heights tall.
       	rowHeight = TableUtil.getRowHeight(appContext) * 3;
    	
        //提示框
        prompt = new Prompt(appContext);
        prompt.resetBackground();
        prompt.setIcon(R.drawable.tools_prompt_warning);

        // set default date
        beginDateText.setText(new StringBuilder().append(now.year).append("-").append(now.month + 1).append("-")
                .append(now.monthDay).toString());
        endDateText.setText(new StringBuilder().append(now.year).append("-").append(now.month + 1).append("-")
                .append(now.monthDay).toString());

        // Every load and reload in this screen and in IncomeHandler uses this id.
        loadId = RequestCodes.REQUEST_CODE_7;
    }
    
    @Override
    public void onClick(View view) {
    	// Fresh callbacks are built on every click, even for the search button; each one writes
    	// back into this fragment.
    	final BeginDateListener beginCallback = new BeginDateListener(this);
        final EndDateListener endCallback = new EndDateListener(this);
        
        switch (view.getId()) {
        case R.id.income_search_date_begin://开始日期
        	// The popup is seeded with the current text so it opens on the date already shown.
        	new CalendarPopupWindow(appContext, beginDateText, beginCallback, beginDateText.getText().toString());	
            break;
        case R.id.income_search_date_end://结束日期
        	new CalendarPopupWindow(appContext, endDateText, endCallback, endDateText.getText().toString());	
            break;
        case R.id.income_bt_search: //查询按钮
        	// When neither date came from the calendar, the default range (both today) loads
        	// without checks. Otherwise, a side that is still zero is parsed from its text so both
        	// sides have numbers.
        	if(endYear!=0||beginYear!=0){
		        if(endYear == 0){
		        	String[] strArray= endDateText.getText().toString().split("[-]");  
		        	endYear=Integer.parseInt(strArray[0]);    
		        	endMonth=Integer.parseInt(strArray[1]);    
		        	endDay=Integer.parseInt(strArray[2]);  
		        	Log.i(TAG, "year_after == 0---"+endYear + "年"+endMonth + "月"+endDay+"日");
		        }
		        if(beginYear == 0){
		        	String[] strArray=  beginDateText.getText().toString().split("[-]");  
		        	beginYear=Integer.parseInt(strArray[0]);  
		        	beginMonth=Integer.parseInt(strArray[1]);    
		        	beginDay=Integer.parseInt(strArray[2]);  
		        	Log.i(TAG, "year_before == 0---"+beginYear + "年"+beginMonth + "月"+beginDay+"日");
		        }
	        
	        	// Span in months across years. For example, begin month 11 and end month 1 of the
	        	// next year give 1*12 + (1-11) = 2, which is rejected as longer than a month.
	        	monthSpan = (endYear - beginYear) * 12 + (endMonth - beginMonth);
	        
	        	 // A one-month span passes only if the end day is not after the begin day: day 20
	        	 // to day 20 of the next month loads, day 20 to day 21 is rejected.
	        	 if(monthSpan == 1){
	 	        	if(endDay-beginDay > 0){
	 	        		prompt.setMessage("查询时间超过一个月");
	 	            	prompt.show();	   
	 	            		
	 	        	}else {
	 	        		// The header is hidden and the old rows are cleared before reloading;
	 	        		// onFinishedLoader shows the header again when data arrives.
	 	        		tableHead.setVisibility(View.GONE);
	 	        		TableUtil.clearTable(table);
	 	        		restartLoader(loadId);
	 	        	}	 	   
	 	        }else if(monthSpan > 1){
	            	prompt.setMessage("查询时间超过一个月");
	            	prompt.show();
	            	
	            }else if(monthSpan < 0 ){
	            	prompt.setMessage("开始时间不能大于结束时间");
	            	prompt.show();
	            	
			    }else if(monthSpan == 0){
			    	// Within the same month, an end day before the begin day is rejected, and
			    	// equal days are allowed.
			    	if(endDay-beginDay < 0){
			        	prompt.setMessage("开始时间不能大于结束时间");
			        	prompt.show();
			        	
			    	}else {
	 	        		tableHead.setVisibility(View.GONE);
	 	        		TableUtil.clearTable(table);
	 	        		restartLoader(loadId);
	 	        	}	 	        
			    }
	        
        	}else{
        		tableHead.setVisibility(View.GONE);
        		TableUtil.clearTable(table);
        		restartLoader(loadId);
        	}
         
            break;
        default:
            break;
        }
    }

	
	@Override
	protected final void onStartLoader() {
    	// A failure in setWaitViewId is logged and swallowed so the load still goes ahead.
    	if (firstLoad||reloadPending) {
    		Log.i(TAG, "onStartLoader setWaitViewId ");
            try {
            	super.setWaitViewId(R.id.income_linear_reserve_table);                	
            } catch (RuntimeException e) {            	
            	Log.e(TAG, "onStartLoader setWaitViewId error");
            }    		
    	}	
	}

	@Override
	protected final byte[] doInBackgroundLoader() {
    	HttpTool http = taskLoader.getHttpTool();

    	//有参数的查询
    	IncomeList1Bean bean1 = new IncomeList1Bean();

    	//开始时间
    	String beginDate = beginDateText.getText() + " 00:00";
    	bean1.setBtime(beginDate);
    	
    	//结束时间
    	String endDate = endDateText.getText() + " 23:59";
    	bean1.setEtime(endDate);

    	// The bean's fields are URL-encoded into a query string that is appended directly to the
    	// income list URL.
    	String queryParam = BeanTool.toURLEncoder(bean1, NetConfig.getInputEncoding());

        //设置sessionId
    	http.setSessionId(NetConfig.getSessionCookie());
    	Log.e(TAG, "http.setSessionId");
    	
    	String url = ServiceUrls.getIncomeListUrl() + queryParam;
        Log.e(TAG, "url:" + url);
        //发送请求
        return http.get(url);
	}

	@Override
	protected final void onFinishedLoader(byte[] resultData) {
		Log.i(TAG, "onFinishedLoader()----------");
		String charset = NetConfig.getOutputEncoding(); //输出编码
		String encode = NetConfig.getDefaultEncoding(); //默认编码
		// The response bytes are decoded using the configured output and default encodings before
		// JSON parsing.
		String result = CharsetUtils.decodeBytes(resultData, charset, encode);
		Log.i(TAG, "result:" + result);

		//解析Json数据
		IncomeList2Bean list = (IncomeList2Bean) GJson.fromJson(result, IncomeList2Bean.class);
		// An unparseable response returns early and leaves the table and wait view unchanged.
		if(list==null){
			Log.e(TAG, "json bean null error.");
			return;
		}

		String resultCode = list.getResult();
		String resultInfo = list.getResultInfo();
		
		// The result code is compared case-insensitively; any other code shows resultInfo and
		// passes the code to SessionErrorHandler.
		if ("success".equalsIgnoreCase(resultCode)) {
			// The server total is parsed as an int; non-numeric text throws NumberFormatException.
			total = Integer.parseInt(list.getData().getTotal());
			// The summary row mirrors the four headers: a label, then the receivable, received and
			// rent-rate totals.
			totalRow = new ArrayList<String>();
			totalRow.add("汇总");
			totalRow.add(list.getData().getReceivableTotal());
			totalRow.add(list.getData().getReceivedTotal());
			totalRow.add(list.getData().getRentRateTotal());
			
			Log.i(TAG, "total---------"+total);
			if(total!=0){
				incomeRows = new ArrayList<IncomeInfo2Bean>(Arrays.asList(list.getData().getRows()));
				
				// Flattens rows into columnCount cells each, in header order; fillTable and
				// IncomeRowClickListener index this list as row * columnCount + column.
				tableCells = new ArrayList();
				Iterator iterator = incomeRows.iterator();
		    	while(iterator.hasNext())  {
		    		IncomeInfo2Bean incomeInfo = (IncomeInfo2Bean)iterator.next();
					tableCells.add(incomeInfo.getDay());
					tableCells.add(incomeInfo.getReceivable());
		    		tableCells.add(incomeInfo.getReceived());
		    		tableCells.add(incomeInfo.getRentRate());  
		    	}

				//清除表格中的原有记录
				 tableHead.setVisibility(View.VISIBLE);
		    	 // The table is cleared again here, because loads started from IncomeHandler do
		    	 // not go through onClick's clearing.
		    	 TableUtil.clearTable(table);//更新表格
							
				//填充数据
		    	fillTable(appContext, table, tableCells, totalRow);

		        // Sends what 1 to the handler after every filled table, and what 2 only after the
		        // first.
		        Message msg = new Message();
                msg.what = 1;
			    handler.sendMessage(msg);
			    
			    if(firstLoad){ //查询数据
				    	firstLoad =false;
				    	
				    	Message msg2 = new Message();
				    	msg2.what = 2;
					    handler.sendMessage(msg2);
			    }
			}else {
		    	// With zero rows, the header is hidden and the wait area shows the no-data text.
		    	tableHead.setVisibility(View.GONE);
		    	setWaitText("暂无数据");	
			}
		} else {
			setWaitText(resultInfo);
			SessionErrorHandler.handleSessionError(activity,resultCode,resultInfo);	
		}
	}

    /**
     * 填充收入统计表格
     * @param cxt
     * @param table
     * @param data 数据
     * @param totalRow 汇总行
     */
	private void fillTable(Context cxt, final TableLayout table,final List data, final List totalRow) {
		//填充数据
		int rowSize = data.size() / columnCount;
		Log.e(TAG, "rowSize:" + rowSize);
		for (int i=0;i<rowSize;i++){
			TableRow tableRow = new TableRow(cxt);
			// The row id is its data index; IncomeRowClickListener reads it back to find the cells and
			// the incomeRows entry.
			tableRow.setId(i);

			// Odd-indexed rows are shaded to give alternating stripes.
			if(i%2 != 0) tableRow.setBackgroundColor(this.getResources().getColor(R.color.table_item));
	    	
			//数据
			tableRow.setOnClickListener(new IncomeRowClickListener(this, table,data));//监听每行的点击事件
			for (int j=0;j<columnCount;j++){
		    	TextView cell = TableUtil.createCell(cxt);
		    	// The cell for row i and column j sits at index columnCount*i+j; row 2, column 1
		    	// is index 9.
		    	cell.setText((CharSequence) data.get(columnCount*i+j));
		     	cell.setHeight(rowHeight);
		     	cell.setWidth(columnWidth);
		    	tableRow.addView(cell);
			}

		    table.addView(tableRow);
		}
		
		//汇总行数据
		TableRow tableRow = new TableRow(cxt);
		// Uses the server total's parity. With 3 rows, only index 1 is shaded; total 3 is odd, so
		// the fourth row, the summary, is shaded and the stripes keep alternating.
		if(total%2 != 0) tableRow.setBackgroundColor(this.getResources().getColor(R.color.table_item));
		for (Iterator iterator = totalRow.iterator(); iterator.hasNext();){
			String item = (String) iterator.next();
			TextView cell = TableUtil.createCell(cxt);
			cell.setText(item);
			cell.setHeight(rowHeight);
		 	cell.setWidth(columnWidth);
			tableRow.addView(cell);
		}
		table.addView(tableRow);
	}
}
