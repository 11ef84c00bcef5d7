/*
 * Upgrade prompt dialog whose title and body are stored by setters and applied only when show
 * runs. Show inflates the layout, looks up the views and attaches both button listeners, so each
 * call rebuilds the content from the current fields. Back cancels the dialog, but a touch outside
 * does not. The upgrade task and notification beans are only stored here.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.bravodex.check.R;
import com.tools.bean.UpgradeNotificationBean;
import com.tools.bean.UpgradeTaskBean;

public class UpgradeDialog extends Dialog
{
	Context context;
	String content;
	Button cancelButton;
	private TextView contentView;
	private TextView titleView;
	Button sureButton;
	String title;
	UpgradeTaskBean upgradeTask;
	UpgradeNotificationBean upgradeNotification;
	static final String TAG = UpgradeDialog.class.getSimpleName();

	public UpgradeDialog(Context context)
	{
		// The dialog uses the filter_dialog style theme.
		super(context, R.style.filter_dialog);
		title = null;
		content = null;
		this.context = context;
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final void setContent(String content)
	{
		this.content = content;
	}

	public final void setUpgradeTask(UpgradeTaskBean task)
	{
		upgradeTask = task;
	}

	public final void setUpgradeNotification(UpgradeNotificationBean notification)
	{
		upgradeNotification = notification;
	}

	@Override
	public void show()
	{
		// The content view is rebuilt on every show, so setters called between shows take effect
		// next time.
		setContentView(R.layout.upgrade_dialog);
		titleView = ((TextView)findViewById(R.id.tv_upgrade_title));
		contentView = ((TextView)findViewById(R.id.tv_upgrade_content));
		cancelButton = ((Button)findViewById(R.id.btn_upgrade_cancle));
		sureButton = ((Button)findViewById(R.id.btn_upgrade_sure));
		sureButton.setOnClickListener(new UpgradeConfirmListener(this));
		cancelButton.setOnClickListener(new UpgradeCancelListener(this));

		// A null title or content leaves the layout's own text in place.
		if ((titleView != null) && (title != null)) {
			titleView.setText(title);
		}

		if ((contentView != null) && (content != null)) {
			contentView.setText(content);
		}

		// The base show runs last, after the views are filled and the listeners attached.
		super.show();
	}
}
