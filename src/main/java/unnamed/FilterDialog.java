/*
 * A filter dialog with four status radio buttons, a plate-number field and an OK button, plus a
 * dropdown that offers the last confirmed search text. Views are looked up and wired in show(),
 * and the helper listener classes read and write this dialog's package-private fields. Events go
 * to two static FilterCallback slots shared by all dialogs, and lastSearchText is also static.
 * While the dialog is open, selectedIndex follows the checked radio; OK copies it to
 * confirmedIndex, which is re-applied on the next show.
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

public class FilterDialog extends Dialog
{
  /**
   * A static slot, so setting it replaces the callback for every dialog; an empty slot is skipped.
   */
  static FilterCallback firstListener = null;
  /**
   * Set to true when OK is accepted.
   */
  public static boolean confirmed = false;
  public static boolean isMapShown = false;
  static FilterCallback secondListener = null;
  public static final String TAG = FilterDialog.class.getSimpleName();
  RadioButton allRadio;
  private RadioButton errorRadio;
  EditText filterEdit;
  /**
   * Latest text from the field, set by FilterTextWatcher; null before any typing and after OK.
   */
  String filterText = null;
  /**
   * Index kept from the last OK and re-checked on each show; reset() returns it to 0.
   */
  int confirmedIndex = 0;
  private RadioButton inlineRadio;
  private RadioButton outlineRadio;
  private Button okButton;
  CompoundButton.OnCheckedChangeListener checkListener = new RadioCheckListener(this);
  Context context;
  /**
   * Index of the currently checked radio, set by RadioCheckListener.
   */
  int selectedIndex = 0;
  View popupView;
  TextView popupText;
  /**
   * A new window is made on each tap of the field.
   */
  SimplePopupWindow popupWindow;
  /**
   * Last non-blank text confirmed with OK; static, so it carries over to later dialogs.
   */
  static String lastSearchText = "";

  public FilterDialog(Context paramContext)
  {
    super(paramContext, R.style.filter_dialog);
    this.context = paramContext;
    // Inflated once per dialog and reused by every popup window it creates.
    this.popupView = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_popup_edit_list, null);
    this.popupText = ((TextView)this.popupView.findViewById(R.id.tv_pop_string));
    setCanceledOnTouchOutside(true);
  }

  public static void setFirstListener(FilterCallback paramFilterCallback)
  {
    firstListener = paramFilterCallback;
  }

  public static void setSecondListener(FilterCallback paramFilterCallback)
  {
    secondListener = paramFilterCallback;
  }

  @Override
  public void show()
  {
    super.show();
    // The content is inflated again on each show, so the lookups below get fresh views and each
    // listener is attached once per view.
    setContentView(R.layout.carlist_filter_dialog);
    this.filterEdit = ((EditText)findViewById(R.id.et_carlist_filter_num));
    this.okButton = ((Button)findViewById(R.id.btn_carlist_filter_ok));
    this.allRadio = ((RadioButton)findViewById(R.id.rb_carlist_filter_all));
    this.inlineRadio = ((RadioButton)findViewById(R.id.rb_carlist_filter_inline));
    this.outlineRadio = ((RadioButton)findViewById(R.id.rb_carlist_filter_outline));
    this.errorRadio = ((RadioButton)findViewById(R.id.rb_carlist_filter_error));
    this.allRadio.setOnCheckedChangeListener(this.checkListener);
    this.inlineRadio.setOnCheckedChangeListener(this.checkListener);
    this.outlineRadio.setOnCheckedChangeListener(this.checkListener);
    this.errorRadio.setOnCheckedChangeListener(this.checkListener);
    // Runs after the radio listeners are attached, so RadioCheckListener fires and sends
    // onRadioChanged for the confirmed index; the text watcher is not attached yet, so clearing
    // the field for a non-zero index does not reach it.
    selectRadio(this.confirmedIndex);
    this.filterEdit.addTextChangedListener(new FilterTextWatcher(this));
    this.filterEdit.setOnClickListener(new FilterEditClickListener(this));
    this.okButton.setOnClickListener(new FilterOkListener(this));
  }

  /**
   * Unchecks all four and then checks one, so exactly one is checked; an index outside 0 to 3
   * leaves all unchecked and is logged.
   */
  final void selectRadio(int paramInt)
  {
    this.allRadio.setChecked(false);
    this.inlineRadio.setChecked(false);
    this.outlineRadio.setChecked(false);
    this.errorRadio.setChecked(false);
    if (paramInt == 0)
      this.allRadio.setChecked(true);
    else if (paramInt == 1)
      this.inlineRadio.setChecked(true);
    else if (paramInt == 2)
      this.outlineRadio.setChecked(true);
    else if (paramInt == 3)
      this.errorRadio.setChecked(true);
    else
      Logger.info(TAG, "RadioButton 错误");
  }
  
  /**
   * Takes effect on the next show.
   */
  public final void reset()
  {
    this.confirmedIndex = 0;
  }
}
