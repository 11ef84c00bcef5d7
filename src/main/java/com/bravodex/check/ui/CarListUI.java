/*
 * Hosts a vehicle list and a map of vehicles as two tabs that swap fragments in one container,
 * plus a filter dialog and a cancel-filter action. onClick drops any click within 1500 ms of the
 * last accepted one. It then switches on the view: back, list tab, map tab, cancel filter or open
 * filter. tabState records the tab shown, with 0 for the list and 1 for the map. The map fragment
 * is created lazily, hidden, and later revealed through a 200 ms delayed message to
 * CarListHandler, which can call showMapView. Filter state is shared through static ResetCallback
 * fields and the plateNumber/searchType fields passed to the map fragment.
 */
package com.bravodex.check.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravodex.check.R;
import com.tools.app.AbsUI;
import com.tools.app.AbsLoaderUI;

import unnamed.CarListFilterCallback;
import unnamed.CarListFragment;
import unnamed.CarListHandler;
import unnamed.CarMapFragment;
import unnamed.DateUtils;
import unnamed.ResetCallback;
import unnamed.FilterDialog;
import unnamed.Logger;
import unnamed.NetConfig;

public class CarListUI extends AbsLoaderUI implements View.OnClickListener {

	private static final String logTag = CarListUI.class.getSimpleName();

	private ImageView backImage;

	private Button carListTabButton;

	private Button mapTabButton;

	/**
	 * isExit is static, so it is shared across instances; onResume sets it back to false on every
	 * resume.
	 */
	public static boolean isExit = false;

	private TextView cancelFilterView;

	private TextView selectFilterView;
	private int tabState = 0;
	private FilterDialog filterWindow;
	private int mapMode = 0;

	private long lastClickTime = 0;

	/**
	 * selectedTab starts at 1 and is not changed anywhere in this class.
	 */
	public static int selectedTab = 1;// 当前选择的标签是哪个

	/**
	 * The handler is built at field initialisation holding this. The map tab's delayed messages go
	 * through it.
	 */
	private Handler mapSwitchHandler = new CarListHandler(this);

	CarListFragment carListFragment = new CarListFragment();

	public String plateNumber = null;

	public int searchType = 0;

	public CarMapFragment mapFragment = null;

	/**
	 * Other classes register these through the static setters. Both stay null until then, which is
	 * why the cancel-filter branch checks each for null.
	 */
	public static ResetCallback listFilter = null;
	public static ResetCallback mapFilter = null;

	public static String getLogTag() {
		return logTag;
	}

	public static void setMapFilter(ResetCallback mapFilter) {
		CarListUI.mapFilter = mapFilter;
	}

	public static void setListFilter(ResetCallback listFilter) {
		CarListUI.listFilter = listFilter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_car_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		backImage = (ImageView) findViewById(R.id.img_back);
		carListTabButton = (Button) findViewById(R.id.btn_tab_carlist);
		mapTabButton = (Button) findViewById(R.id.btn_tab_map);
		cancelFilterView = (TextView) findViewById(R.id.tv_cancel_filter);
		selectFilterView = (TextView) findViewById(R.id.tv_select_filter);

	}

	@Override
	protected void initControlEvent() {
		backImage.setOnClickListener(this);
		carListTabButton.setOnClickListener(this);
		mapTabButton.setOnClickListener(this);
		cancelFilterView.setOnClickListener(this);
		selectFilterView.setOnClickListener(this);
		// 初始化一个CarListFilterCallback对象， 将this 通过构造函数赋值
		FilterDialog.setFirstListener(new CarListFilterCallback(this));

	}

	/**
	 * This requires mapFragment to be non-null. The map tab branch calls ensureMapFragment before
	 * posting the delayed message that leads here. The fragment is shown and
	 * FilterDialog.isMapShown is set before the map loads all cars and its data.
	 */
	public static void showMapView(CarListUI carlistUI) {
		carlistUI.showFgm(carlistUI.mapFragment);
		FilterDialog.isMapShown = true;
		carlistUI.mapFragment.showAllCars();
		carlistUI.mapFragment.initData();

	}

	@Override
	public void onClick(View view) {
		// 防止频繁点击
		if (DateUtils.getTimeMillis() - lastClickTime < 1500) {
			Logger.error(logTag, "onClickTime: " + lastClickTime);
		} else {
			// Only accepted clicks move lastClickTime. After an accepted click at 0 ms, a click at
			// 1000 ms is dropped without extending the window, and one at 1600 ms is handled.
			lastClickTime = DateUtils.getTimeMillis();
			switch (view.getId()) {
			case R.id.img_back:
				AbsUI.stopUI(ui);
				break;
			case R.id.btn_tab_carlist:
			
				
				// The list tab only acts while the map is showing (tabState 1). It hides the map,
				// shows the list, reloads from the first page and swaps the tab backgrounds.
				if (tabState == 1) {

					if (mapMode == 0) {
						super.hideFgm(mapFragment);
					}
					super.showFgm(carListFragment);
					tabState = 0;
					carListFragment.reloadFromFirstPage();

					carListTabButton.setBackgroundResource(R.drawable.tab_left_bg);
					mapTabButton.setBackgroundResource(0);

				}
				break;
			case R.id.btn_tab_map:
				// The map tab only acts from the list state. With mapMode set to 0, the branches
				// below create the map fragment if it is missing and post message 1 to
				// mapSwitchHandler after 200 ms. tabState changes to 1 right away, before the map
				// is shown.
				if (tabState == 0) {
					super.hideFgm(carListFragment);

					mapMode = 0;

					if (mapMode == 0)
					
						ensureMapFragment();
					else if (mapMode != 1)
						
						ensureMapFragment();

					if (mapMode == 0)
						mapSwitchHandler.sendEmptyMessageDelayed(1, 200);
							
	
					else if (mapMode == 1)
						mapSwitchHandler.sendEmptyMessageDelayed(2, 200);
						
								

					tabState = 1;

					carListTabButton.setBackgroundResource(0);
					mapTabButton.setBackgroundResource(R.drawable.tab_right_bg);

				}
				break;

			// Resets each registered callback and the dialog, then clears the search values. A map
			// fragment created afterwards picks up the cleared values, but an existing one is not
			// updated here.
			case R.id.tv_cancel_filter:
				if (mapFilter != null) {
					mapFilter.onReset();
				}
				if (listFilter != null) {
					listFilter.onReset();
				}
				if (filterWindow != null) {
					filterWindow.reset();
				}
				searchType = 0;
				plateNumber = null;
				break;
			case R.id.tv_select_filter:
				// The dialog is built on first use. Showing then hiding it once lets it go through
				// its creation step before its window attributes are edited below.
				if (filterWindow == null) {
					filterWindow = new FilterDialog(ui);
					filterWindow.show();
					filterWindow.hide();
				}
				Window win = filterWindow.getWindow();
				WindowManager.LayoutParams lp = win.getAttributes();
				// The dialog is anchored to the top. Its y offset is the clicked view's height
				// minus 5 and its width is the display width minus 20. For example, a 48 px view
				// on a 1080 px display gives y 43 and width 1060.
				lp.y = view.getHeight() - 5;
				lp.width = getWindowManager().getDefaultDisplay().getWidth()
						- 20;
				Logger.info(logTag, "Window y=" + lp.y + "    x=" + lp.x
						+ "  lp.width=" + lp.width);
				win.setGravity(Gravity.TOP);

				win.setAttributes(lp);
				filterWindow.show();

				break;
			}
		}

	}

	@Override
	protected void initMember() {
		// 设置可以左右滑动屏幕退出或进入
		super.setSlideFinishEnabled(false);
		// Only the list fragment is added here; the map fragment is added to the same container
		// later by ensureMapFragment.
		super.addFgm(R.id.linear_carlist_content, this.carListFragment);

	}

	/**
	 * Builds the map fragment once, adds it hidden and seeds it with the current searchType and
	 * plateNumber. Later calls do nothing, so those seeds apply only at creation.
	 */
	private void ensureMapFragment() {
		if (mapFragment == null) {
			mapFragment = new CarMapFragment();
			super.addFgm(R.id.linear_carlist_content, mapFragment);
			
			super.hideFgm(mapFragment);
			mapFragment.setCarState(searchType);
			mapFragment.setPlateNumber(plateNumber);
		}
	}

	public static Handler getMapSwitchHandler(CarListUI carlistUI) {
		return carlistUI.mapSwitchHandler;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onResume() {
		Logger.info(logTag, "onResume()");
		// 判断是否登陆成功
		if (NetConfig.getSessionCookie().length() == 0) {
			Logger.error(logTag, "SessionId == ");

		}
		isExit = false;
		Logger.error(logTag, "CarListUI.isExit == " + isExit);
		super.onResume();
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

}
