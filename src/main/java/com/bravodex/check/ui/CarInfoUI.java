/*
 * Shows the details of one vehicle on a screen with a title bar. initControl creates the title bar
 * fragment and binds the text views. initMember then adds the title bar, reads the launching
 * Intent's extras, turns the category code and heading into text labels and fills the views. It
 * also starts a CarInfoHandler that gets this screen. The address is taken from
 * AddressListView.selectedAddress and, with its view and the handler, is reachable through static
 * accessors that take the instance. onAttachedToWindow sets up the title bar's back button. The
 * loader hooks do nothing.
 */
package com.bravodex.check.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.util.Log;
import android.widget.TextView;

import com.bravodex.check.R;
import com.tools.app.AbsLoaderUI;

import unnamed.AddressListView;
import unnamed.CarInfoBackListener;
import unnamed.CarInfoHandler;
import unnamed.TitleBarFragment;

public class CarInfoUI extends AbsLoaderUI {
	private static final String logTag = CarInfoUI.class.getSimpleName();

	protected TitleBarFragment titleBar;

	private TextView plateNumberView;

	private TextView carTypeView;

	private TextView timeView;

	private TextView speedView;

	private TextView mileageView;

	private TextView directionView;

	private TextView addressView;

	private String plateNumber;

	private String carType;

	private String time;

	private String direction;

	private int speed;

	private int mileage;

	private Handler handler;

	private String address;

	/**
	 * These static accessors take the screen as an argument so code outside the class, such as the
	 * CarInfoHandler built with this, can read or replace private state.
	 */
	public static TextView getAddressView(CarInfoUI carInfoUI) {
		return carInfoUI.addressView;
	}

	public static String getAddress(CarInfoUI carInfoUI) {
		return carInfoUI.address;
	}

	public static void setAddress(CarInfoUI carInfoUI, String address) {
		carInfoUI.address = address;
	}

	@SuppressWarnings("static-access")
	public static Handler getHandler(CarInfoUI carInfoUI) {
		return carInfoUI.handler;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// The layout is set before super.onCreate, so any view lookup made during the superclass's
		// onCreate already sees ui_carinfo.
		setContentView(R.layout.ui_carinfo);
		super.onCreate(bundle);
	}

	@Override
	protected void initControl() {
		Log.i(logTag, "initControl");
		titleBar = new TitleBarFragment();

		plateNumberView = (TextView) findViewById(R.id.tv_platenumber);
		carTypeView = (TextView) findViewById(R.id.tv_Cartype);
		timeView = (TextView) findViewById(R.id.tv_time);
		speedView = (TextView) findViewById(R.id.tv_speed);
		mileageView = (TextView) findViewById(R.id.tv_mileage);
		directionView = (TextView) findViewById(R.id.tv_direction);
		addressView = (TextView) findViewById(R.id.tv_address);
	}

	@Override
	protected void initControlEvent() {
		Log.i(logTag, "initControlEvent");
	}

	@Override
	protected void initMember() {
		Log.i(logTag, "initMember");
		super.addFgm(R.id.titleBar, titleBar);
		Intent intent = getIntent();
		intent.getIntExtra("CarID", -1);
		intent.getStringExtra("Acc");
		intent.getStringExtra("Alarm");
		plateNumber = intent.getStringExtra("PlateNumber");
		// A missing or unknown Cate (for example the default -1) matches no case below, so carType
		// stays null and the car type view is given null text.
		int cate = intent.getIntExtra("Cate", -1);
		time = intent.getStringExtra("Time");
		speed = intent.getIntExtra("Speed", -1);
		mileage = intent.getIntExtra("Mileage", -1);
		int dir = intent.getIntExtra("Dir", -1);
		address = AddressListView.selectedAddress;
		Log.i(logTag, "address:" + address);
		switch (cate) {
		case 1:
			carType = "小车";
			break;
		case 2:
			carType = "客车";
			break;
		case 3:
			carType = "货车";
			break;
		}
		// The heading in degrees is split into eight 45-degree sectors, open below and closed
		// above. For example, dir 90 falls in 67<90<=112 and gives the east label, and dir 23
		// gives northeast. A dir of 22, 350 or the missing-value -1 falls through to north.
		if (dir > 22 && dir <= 67) {
			direction = "东北";
		} else if (dir > 67 && dir <= 112) {
			direction = "正东";
		} else if (dir > 112 && dir <= 157) {
			direction = "东南";
		} else if (dir > 157 && dir <= 202) {
			direction = "正南";
		} else if (dir > 202 && dir <= 247) {
			direction = "西南";
		} else if (dir > 247 && dir <= 292) {
			direction = "正西";
		} else if (dir > 292 && dir <= 337) {
			direction = "西北";
		} else {
			direction = "正北";
		}

		// 填充数据
		plateNumberView.setText(plateNumber);
		carTypeView.setText(carType);
		// A null or empty time shows the placeholder text instead of a blank field.
		if (time != null && !time.isEmpty()) {
			timeView.setText(time);
		} else {
			timeView.setText("无");
		}
		// Speed and mileage default to -1 when their extras are absent, and that number is shown
		// with the unit appended.
		speedView.setText("" + speed + "公里/小时");
		mileageView.setText("" + mileage + "公里");
		directionView.setText(direction);
		// The handler is created only after the views are filled. It is stored so getHandler can
		// return it, and empty message 0 is queued once per initMember call.
		handler = new CarInfoHandler(this);
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onAttachedToWindow() {
		titleBar.setTitle("车辆详情");
		super.setViewVisibility(titleBar.getLeftButton(), true);
		titleBar.getLeftButton().setBackgroundResource(
				R.drawable.tools_btn_back_selector);
		titleBar.getLeftButton().setOnClickListener(new CarInfoBackListener(this));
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
}
