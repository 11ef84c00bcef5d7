/*
 * Hosts a three-tab report screen whose tabs swap fragments inside linear_report_content: tab 0
 * shows reserveFgm, tab 1 contractFgm and tab 2 incomeFgm. A tab click hides the fragment of the
 * tab held in currentTab, calls selectTab to restyle the bar and record the new index, then shows
 * the target fragment, or adds it on its first use. Filtering belongs to tab 0 only. The select
 * button positions and shows a reused ReportFilterDialog, and the cancel button fires the static
 * refresher callbacks and resets that dialog.
 */
package com.bravodex.check.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravodex.check.R;
import com.tools.app.AbsUI;
import com.tools.app.AbsLoaderUI;

import unnamed.ResetCallback;
import unnamed.ContractListFragment;
import unnamed.ReportFilterDialog;
import unnamed.IncomeFragment;
import unnamed.ReserveFragment;

public class ReportUI extends AbsLoaderUI implements View.OnClickListener {
	private static final String TAG = ReportUI.class.getSimpleName();

	/**
	 * Static callbacks fired by the cancel-filter button. Being static, they are shared by every
	 * instance and stay set after this screen finishes; either may be null, which the click
	 * handler checks.
	 */
	public static ResetCallback mainRefresher = null;
	public static ResetCallback subRefresher = null;

	ReportFilterDialog filterDialog;

	/**
	 * Index of the visible tab: 0 reserve, 1 contract, 2 income. The click handler reads it to
	 * pick the fragment to hide before selectTab overwrites it.
	 */
	private int currentTab = 0;

	private TextView titleText;
	private LinearLayout carItem;
	private LinearLayout contractItem;
	private LinearLayout incomeItem;
	private ImageView carIcon;
	private ImageView contractIcon;
	private ImageView incomeIcon;
	private TextView carLabel;
	private TextView contractLabel;
	private TextView incomeLabel;
	private TextView cancelFilterText;
	private TextView selectFilterText;
	private ImageView backButton;

	/**
	 * Built at field initialisation because initMember adds it as the first content; contractFgm
	 * and incomeFgm stay null until onCreate creates them.
	 */
	private ReserveFragment reserveFgm = new ReserveFragment();
	private ContractListFragment contractFgm = null;
	private IncomeFragment incomeFgm = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_report);

		super.onCreate(savedInstanceState);

		contractFgm = new ContractListFragment();
		incomeFgm = new IncomeFragment();

	}

	@Override
	protected void initControl() {
		titleText = (TextView) findViewById(R.id.tv_report_title);
		carItem = (LinearLayout) findViewById(R.id.linear_report_item_car);
		contractItem = (LinearLayout) findViewById(R.id.linear_report_item_contract);
		incomeItem = (LinearLayout) findViewById(R.id.linear_report_item_income);
		carIcon = (ImageView) findViewById(R.id.img_report_car);
		contractIcon = (ImageView) findViewById(R.id.img_report_contract);
		incomeIcon = (ImageView) findViewById(R.id.img_report_income);
		carLabel = (TextView) findViewById(R.id.tv_report_car);
		contractLabel = (TextView) findViewById(R.id.tv_report_contract);
		incomeLabel = (TextView) findViewById(R.id.tv_report_income);
		backButton = (ImageView) findViewById(R.id.img_back);
		cancelFilterText = (TextView) findViewById(R.id.tv_cancel_filter);
		selectFilterText = (TextView) findViewById(R.id.tv_select_filter);
	}

	@Override
	protected void initControlEvent() {
		backButton.setOnClickListener(this);
		cancelFilterText.setOnClickListener(this);
		selectFilterText.setOnClickListener(this);
		carItem.setOnClickListener(this);
		contractItem.setOnClickListener(this);
		incomeItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.img_back:
			AbsUI.stopUI(ui);
			break;
		case R.id.tv_cancel_filter:
			if (subRefresher != null) {
				subRefresher.onReset();
			}
			if (mainRefresher != null) {
				mainRefresher.onReset();
			}
			if (filterDialog != null) {
				filterDialog.resetFilter();
			}

			break;
		case R.id.tv_select_filter:
			// The dialog is created once and kept, so its filter survives closing and reopening,
			// and resetFilter in the cancel branch acts on this same instance.
			if (filterDialog == null) {
				filterDialog = new ReportFilterDialog(ui);
				filterDialog.show();
				filterDialog.hide();

			}

			Window win = filterDialog.getWindow();
			WindowManager.LayoutParams lp = win.getAttributes();

			// The dialog is pinned to the top of the window, offset by the clicked button's height
			// less 5, and made as wide as the display less 20; a 48px button on a 1080px display
			// gives y 43 and width 1060.
			lp.y = view.getHeight() - 5;
			lp.width = getWindowManager().getDefaultDisplay().getWidth() - 20;
			Log.i(TAG, "Window y=" + lp.y + "    x=" + lp.x + "  lp.width=" + lp.width);
			win.setGravity(Gravity.TOP);
			win.setAttributes(lp);

			filterDialog.show();

			break;

		case R.id.linear_report_item_car:
			// If the car tab is already current, neither branch runs and reserveFgm is simply
			// shown again.
			if (currentTab == 1) {
				super.hideFgm(contractFgm);
			} else if (currentTab == 2) {
				super.hideFgm(incomeFgm);
			}
			selectTab(0);
			super.showFgm(reserveFgm);
			Log.i(TAG, "show " + " reserveFgm()");
			break;

		case R.id.linear_report_item_contract:
			if (currentTab == 0) {
				super.hideFgm(reserveFgm);
			} else if (currentTab == 2) {
				super.hideFgm(incomeFgm);
			}

			selectTab(1);

			// contractFgm is added to the content area only on its first selection; later
			// selections show the existing instance and keep its state.
			if (contractFgm.isAdded()) {
				super.showFgm(contractFgm);
				Log.i(TAG, "show " + " contractFgm()");
			} else {
				super.addFgm(R.id.linear_report_content, contractFgm);
				Log.i(TAG, "add " + " contractFgm()");
			}

			break;

		case R.id.linear_report_item_income:
			if (currentTab == 0) {
				super.hideFgm(reserveFgm);
			} else if (currentTab == 1) {
				super.hideFgm(contractFgm);
			}
			selectTab(2);

			if (incomeFgm.isAdded()) {
				super.showFgm(incomeFgm);
				Log.i(TAG, "show " + " IncomeFgm()");
			} else {
				super.addFgm(R.id.linear_report_content, incomeFgm);
				Log.i(TAG, "add " + " IncomeFgm()");
			}
			break;
		}
	}

	/**
	 * Every icon and label is first reset to the unselected look, then only the chosen tab is
	 * highlighted and titled. The filter buttons are visible for tab 0 alone. A value outside 0 to
	 * 2 is still stored, but it leaves every tab grey and the title unchanged.
	 */
	private void selectTab(int tab) {
		carIcon.setImageResource(R.drawable.icon_car);
		contractIcon.setImageResource(R.drawable.icon_contract);
		incomeIcon.setImageResource(R.drawable.icon_income);

		carLabel.setTextColor(Color.GRAY);
		contractLabel.setTextColor(Color.GRAY);
		incomeLabel.setTextColor(Color.GRAY);

		currentTab = tab;

		switch (currentTab) {
		case 0:
			titleText.setText("车辆库存");
			carIcon.setImageResource(R.drawable.icon_car_onclick);
			carLabel.setTextColor(this.getResources().getColor(R.color.deep_blue));
			setViewVisibility(cancelFilterText, true);
			setViewVisibility(selectFilterText, true);
			break;
		case 1:
			titleText.setText("合同概览");
			contractIcon.setImageResource(R.drawable.icon_contract_onclick);
			contractLabel.setTextColor(this.getResources().getColor(R.color.deep_blue));
			setViewVisibility(cancelFilterText, false);
			setViewVisibility(selectFilterText, false);
			break;
		case 2:
			titleText.setText("收入统计");
			incomeIcon.setImageResource(R.drawable.icon_income_onclick);
			incomeLabel.setTextColor(this.getResources().getColor(R.color.deep_blue));
			setViewVisibility(cancelFilterText, false);
			setViewVisibility(selectFilterText, false);
			break;

		}
	}

	@Override
	protected void initMember() {
		// Only reserveFgm is added here, matching currentTab's initial 0. selectTab is not called,
		// so the tab bar and filter buttons keep their layout look until a tab is clicked.
		super.setSlideFinishEnabled(false);
		Log.i(TAG, "initMember()");

		super.addFgm(R.id.linear_report_content, reserveFgm);

	}

	@Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();
	}

	@Override
	protected void onStartLoader() {
	}

	@Override
	protected byte[] doInBackgroundLoader() {
		return null;
	}

	@Override
	protected void onFinishedLoader(Loader loader, byte[] data) {
	}

	public static void setMainRefresher(ResetCallback clearListener) {
		ReportUI.mainRefresher = clearListener;
	}

}
