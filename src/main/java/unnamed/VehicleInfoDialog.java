/*
 * Dialog that fetches and shows details for one vehicle. loadVehicleInfo inflates the layout,
 * wires the close image and starts a VehicleInfoTask. That task fills labels, infoValues,
 * infoItems and colorValue on this dialog, then posts message 1 to the dialog's
 * VehicleInfoHandler, which builds the list and shows the dialog. loaded is set when a load begins
 * and cleared when the handler shows the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravodex.check.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <:description> [车辆信息弹出对话框]
 */
public class VehicleInfoDialog extends Dialog {

	public static final String TAG = VehicleInfoDialog.class.getSimpleName();
	private final static int refreshMessage = 1;
	Handler handler;
	Context context;
	Prompt prompt;
	protected HttpRequestTask queryTask;
	LinearLayout contentLayout;
	LinearLayout colorLayout;
	LinearLayout colorSpaceLayout;
	ListView infoList;
	TextView colorText;
	private ImageView closeButton;
	public boolean loaded = false;

	/**
	 * Default car id, used until loadVehicleInfo supplies one; the task appends it to the query
	 * URL.
	 */
	int carId = 101802;
	String[] labels;
	ArrayList infoItems = new ArrayList();
	List infoValues = new ArrayList();
	String colorValue = "";

	public VehicleInfoDialog(Context context) {
		super(context, R.style.filter_dialog);
		// The handler is created here so it exists before any task posts to it.
		handler = new VehicleInfoHandler(this);
		this.context = context;
		this.setCanceledOnTouchOutside(true);
	}

	public final void loadVehicleInfo(Context context, int carId) {
		loaded = true;
		// setContentView has to run before findViewById, or the lookups return null.
		this.setContentView(R.layout.show_info_dialog);
		contentLayout = (LinearLayout) findViewById(R.id.linear_show_info_content);
		colorLayout = (LinearLayout) findViewById(R.id.linear_show_info_color);
		colorSpaceLayout = (LinearLayout) findViewById(R.id.linear_color_space);
		closeButton = (ImageView) findViewById(R.id.img_info_dialog_close);
		closeButton.setOnClickListener(new CloseDialogListener(this));
		colorText = (TextView) findViewById(R.id.et_info_color);
		// The prompt uses the context passed to this method, while the task uses the one from the
		// constructor.
		prompt = new Prompt(context);

		// carId is set before the task starts, because doInBackground reads it when building the
		// URL.
		this.carId = carId;
		queryTask = new VehicleInfoTask(this, this.context);
		if (queryTask != null) {
			// The empty string only fills the params argument; doInBackground does not read it.
			queryTask.execute("");
		}
	}

}
