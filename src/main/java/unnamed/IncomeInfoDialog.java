/*
 * Shows one day's income details in a dialog. showInfo resets the content and starts an
 * IncomeInfoTask. The task turns the server reply into rows and posts message 1 to handler.
 * IncomeInfoHandler then binds those rows to a list and shows the dialog. rows, headers, day and
 * contentLayout are the state these classes share.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bravodex.check.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IncomeInfoDialog extends Dialog {

	static final public String TAG = IncomeInfoDialog.class.getSimpleName();
	
	private final int mode = 1;

	/**
	 * These strings are both the keys the task puts into each row map and the keys the list
	 * adapter reads, so the two sides must use this same array.
	 */
	String headers[] = new String[] { "编号", "应收", "实收" };
	ArrayList<Map<String, String>> rows = new ArrayList<>();

	Context context;
	protected HttpRequestTask task;

	ListView listView;
	protected LinearLayout contentLayout;
	private ImageView closeButton;

	Prompt tipHelper;

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds the
	 * dialog, so handleMessage runs on that thread.
	 */
	Handler handler = new IncomeInfoHandler(this);
	
	// 查询收入明细的日期
	String day;
	
	List incomeList;

	public IncomeInfoDialog(Context context) {
		super(context, R.style.filter_dialog);
		setCanceledOnTouchOutside(true);

		this.context = context;
	}

	/**
	 * Each call cancels a request still running for an earlier day, clears the rows, resets the
	 * content and starts a new request; the dialog is shown only when results arrive.
	 */
	public final void showInfo(Context context, String day) {
		if (task != null) {
			task.cancelTask();
		}
		rows.clear();
		// Setting the layout again replaces the views inflated by any earlier call, so
		// contentLayout starts with no children and the handler can add the new list.
		setContentView(R.layout.income_info_dialog);

		Logger.info(TAG, "showInfo()");

		contentLayout = (LinearLayout) findViewById(R.id.linear_show_info_content);
		closeButton = (ImageView) findViewById(R.id.img_info_dialog_close);
		closeButton.setOnClickListener(new IncomeInfoCloseListener(this));

		tipHelper = new Prompt(context);
		
		this.day = day;

		task = new IncomeInfoTask(this, this.context);
		if (task != null) {
			task.execute(new String[] { "" });
		}
	}
}
