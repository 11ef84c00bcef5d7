/*
 * Search-filter dialog for reports, with a number field and four exclusive option buttons. Helper
 * listeners share its state through package-private fields: ReportRadioCheckListener tracks the
 * chosen option and clears the number, ReportFilterTextWatcher handles typing and the history
 * popup, and ReportFilterEditClickListener builds that popup. Clicks on OK go to
 * FilterConfirmListener. Both static FilterListener slots are told about each option change and
 * each text change, while the dialog itself only wires views and restores the committed option.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bravodex.check.R;

/**
 * 
 * <:description> [条件搜索]
 */
public class ReportFilterDialog extends Dialog {

	public static final String TAG = ReportFilterDialog.class.getSimpleName();

	/**
	 * These are static, so callbacks and the last confirmed search text outlive each dialog
	 * instance.
	 */
	static FilterListener firstListener = null;
	static FilterListener secondListener = null;
	/**
	 * Empty until it is set elsewhere. While it is empty, neither the click listener nor the text
	 * watcher shows the history popup.
	 */
	static String lastInput = "";

	private Context context;
	/**
	 * Null until the first show(), and the helper listeners dereference it, so they rely on show()
	 * having run.
	 */
	EditText numberInput;
	/**
	 * Latest text of numberInput, kept by the text watcher; it is null until the first text
	 * change.
	 */
	String inputText = null;
	private Button okButton;
	private RadioButton outRadio;
	private RadioButton inRadio;
	private RadioButton otimeRadio;
	/**
	 * Package-visible so the text watcher can force the "all" option.
	 */
	RadioButton allRadio;

	View popupView;
	/**
	 * Rebuilt on every click of the number field; it is null until the first click.
	 */
	SimplePopupWindow popupWindow;
	TextView popupText;
	/**
	 * Option indexes: 0 all, 1 in, 2 out, 3 otime. currentIndex follows the checked button; it
	 * becomes committedIndex only on OK.
	 */
	int committedIndex = 0;
	int currentIndex = 0;

	/**
	 * One shared instance serves all four buttons and tells them apart by view id.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new ReportRadioCheckListener(this);

	public ReportFilterDialog(Context context) {
		super(context, R.style.filter_dialog);
		this.context = context;
		// The history popup view is inflated once here. The dialog layout is set only in show().
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so layout params from the popup layout's root are not
		// applied.
		popupView = inflater.inflate(R.layout.ui_popup_edit_list, null);
		popupText = (TextView) popupView.findViewById(R.id.tv_pop_string);
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	public void show() {
		// The content view is set after super.show(), so views are looked up and given new
		// listeners on every show.
		super.show();
		this.setContentView(R.layout.report_filter_dialog);
		numberInput = (EditText) findViewById(R.id.et_report_filter_num);
		okButton = (Button) findViewById(R.id.btn_report_filter_ok);
		allRadio = (RadioButton) this.findViewById(R.id.rb_report_filter_all);
		inRadio = (RadioButton) this.findViewById(R.id.rb_report_filter_in);
		outRadio = (RadioButton) this.findViewById(R.id.rb_report_filter_out);
		otimeRadio = (RadioButton) this.findViewById(R.id.rb_report_filter_otime);
		allRadio.setOnCheckedChangeListener(checkListener);
		inRadio.setOnCheckedChangeListener(checkListener);
		outRadio.setOnCheckedChangeListener(checkListener);
		otimeRadio.setOnCheckedChangeListener(checkListener);
		// Listeners are attached first, so restoring the committed choice also updates
		// currentIndex and notifies the filter listeners.
		selectRadio(committedIndex);
		numberInput.addTextChangedListener(new ReportFilterTextWatcher(this));
		numberInput.setOnClickListener(new ReportFilterEditClickListener(this));
		okButton.setOnClickListener(new FilterConfirmListener(this));
	}

	/**
	 * All four are unchecked first, so exactly one is checked for 0 to 3. Any other index leaves
	 * none checked and is only logged.
	 */
	void selectRadio(int index) {
		allRadio.setChecked(false);
		inRadio.setChecked(false);
		outRadio.setChecked(false);
		otimeRadio.setChecked(false);
		if (index == 0) {
			allRadio.setChecked(true);
		} else if (index == 1) {
			inRadio.setChecked(true);
		} else if (index == 2) {
			outRadio.setChecked(true);
		} else if (index == 3) {
			otimeRadio.setChecked(true);
		} else {
			Logger.info(TAG, "RadioButton 错误");
		}
	}

	/**
	 * Only secondListener is set here. It is static and stays registered across dialogs.
	 */
	public static void setFilterListener(FilterListener filterCallback) {
		secondListener = filterCallback;
	}

	/**
	 * The next show() starts on "all"; currentIndex and the typed text are left unchanged.
	 */
	public final void resetFilter() {
		committedIndex = 0;
	}

}
