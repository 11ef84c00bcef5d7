/*
 * Shows the details of one contract in a dialog that closes on an outside touch or on the close
 * icon. showContractInfo inflates the layout and starts ContractInfoTask, which fills titles and
 * dataList and posts message 1 to this dialog's handler. The handler builds the list and only then
 * calls show, so the dialog appears once the data is back.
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

public class ContractInfoDialog extends Dialog {
	public static final String TAG = ContractInfoDialog.class.getSimpleName();
	protected LinearLayout contentLayout;
	protected HttpRequestTask infoTask;
	private ImageView closeButton;
	
	String[] titles;
	List infoList;
	ArrayList dataList = new ArrayList();
	String contractNo;
	Context context;
	private final int dialogState = 1;

	Handler handler = new ContractInfoDialogHandler(this);
	ListView listView;
	Prompt tipView;

	public ContractInfoDialog(Context context) {
		super(context, R.style.filter_dialog);
		this.context = context;
		setCanceledOnTouchOutside(true);
	}

	//初始化对话框，绑定控件信息
	public final void showContractInfo(Context context, String contractNo) {
		setContentView(R.layout.contract_info_dialog);
		this.contentLayout = ((LinearLayout)findViewById(R.id.linear_show_info_content));
		closeButton = ((ImageView) findViewById(R.id.img_info_dialog_close));
		closeButton.setOnClickListener(new DialogCloseClickListener(this));
		tipView = new Prompt(context);
        // contractNo must be stored before the task starts, because the task's background step
        // reads it from the dialog to build the request URL.
        this.contractNo = contractNo;
		infoTask = new ContractInfoTask(this, this.context);
													 
		if (infoTask != null) {
			infoTask.execute(new String[]{""});
		}

	}

}
