/*
 * Lets the user choose a time range, a report interval and a playback speed for one vehicle, then
 * fetches its track and opens HistoryTrackMapUI on it. initControl binds the views, and initMember
 * fills the wheels, sets the defaults (today's midnight to now, interval and speed indexes from
 * preferences) and reads the plate and category from the intent. btnOnClick records which field
 * was tapped and opens either the date sheet or the interval/speed sheet, which share one wheel;
 * selectPicker then writes the choice back to the field that clickedViewId names. The query button
 * validates the range and starts the loader, and onFinishedLoader parses the reply and passes it
 * on through the static HistoryTrackMapUI.trackList.
 */
package com.bravodex.check.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.History2Bean;
import com.bravodex.check.http.bean.HistoryTrack1Bean;
import com.bravodex.check.http.bean.HistoryTrackSet2Bean;
import com.bravodex.check.http.bean.ResultMsgBean;
import com.bravodex.check.widget.wheel.WheelView;
import com.tools.app.AbsLoaderUI;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.net.NetworkState;
import com.tools.net.http.HttpTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.HistoryTrackSetBackListener;
import unnamed.DateWheelChangeListener;
import unnamed.DayWheelAdapter;
import unnamed.NumberWheelAdapter;
import unnamed.PreferencesHolder;
import unnamed.Prompt;
import unnamed.RequestCodes;
import unnamed.ServiceUrls;
import unnamed.SessionErrorHandler;
import unnamed.NetConfig;
import unnamed.StateFlags;
import unnamed.StringWheelAdapter;
import unnamed.TitleBarFragment;
import unnamed.Wgs84ToGcj02Converter;
import unnamed.CharsetUtils;
import unnamed.DateUtils;

/**
 * 轨迹查询设置页面
 */

public class HistoryTrackSetUI extends AbsLoaderUI {

	public static final String TAG = HistoryTrackSetUI.class.getSimpleName();

	/**
	 * Plate number from the PlateNumber extra; when it is absent this stays null and the request
	 * sends an empty string instead.
	 */
	private String plateNumber = null;

	/**
	 * Start time as formatted by DateUtils; this text, not startDate, goes into the request and
	 * into the end-before-start check in btnOnClick.
	 */
	private String startTimeText;

	/**
	 * End time text, used the same way as startTimeText in the request and in the order check.
	 */
	private String endTimeText;

	/**
	 * Chosen interval value without the 个 suffix that the field shows; it is sent as the request's
	 * interval.
	 */
	private String intervalText;

	/**
	 * Chosen speed text; only speedAdjustIndex decides the speed value passed to the map screen.
	 */
	private String speedText;

	/**
	 * Vehicle id from the CarID extra, 0 when absent; it is not set on the request bean.
	 */
	private int carId;

	@Override
	protected void initControl() {
		// btnOnClick, selectPicker and onBackPressed use these views without null checks, so each
		// id must exist in ui_history_track_set.
		this.titleBar = new TitleBarFragment();
		this.plateNumberView = (TextView) findViewById(R.id.tv_PlateNumber);
		this.startTimeEdit = (EditText) findViewById(R.id.edit_start_time);
		this.endTimeEdit = (EditText) findViewById(R.id.edit_end_time);
		this.intervalEdit = (EditText) findViewById(R.id.edit_back_interval);
		this.speedEdit = (EditText) findViewById(R.id.edit_speed_adjust);
		this.queryButton = (Button) findViewById(R.id.btn_query);
		this.dateSheet = (RelativeLayout) findViewById(R.id.dateSheet);
		this.yearWheel = (WheelView) findViewById(R.id.year);
		this.dayWheel = (WheelView) findViewById(R.id.day);
		this.ampmWheel = (WheelView) findViewById(R.id.ampm);
		this.hourWheel = (WheelView) findViewById(R.id.hour);
		this.minsWheel = (WheelView) findViewById(R.id.mins);
		this.intervalLayout = (RelativeLayout) findViewById(R.id.relative_back_interval);
		this.intervalWheel = (WheelView) findViewById(R.id.view_back_interval);
		this.intervalCancelButton = (Button) findViewById(R.id.interval_Cancel);
		this.intervalSelectButton = (Button) findViewById(R.id.interval_Select);
	}

	@Override
	protected void initControlEvent() {
		this.yearWheel.addChangingListener(new DateWheelChangeListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.ui_history_track_set);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initMember() {
		// Attaches the title fragment created in initControl; its title and back button are set
		// later, in onAttachedToWindow.
		super.addFgm(R.id.titleBar, this.titleBar);
		this.promptView = new Prompt(ui);
		this.promptView.resetBackground();
		// nowTime is only written to the log.
		Time nowTime = new Time();
		nowTime.setToNow();
		Log.e(TAG, "time.year-->" + nowTime.year);

		// 年
		NumberWheelAdapter yearAdapter = new NumberWheelAdapter(this,
				this.minYear, this.maxYear, "%4d");
		yearAdapter.setItemResource(R.layout.wheel_text_item);
		yearAdapter.setItemTextResource(R.id.text);
		yearAdapter.textSize = 12;
		// Year items run from minYear to maxYear, so item index = year − minYear; for 2024 that is
		// 2024 − 2005 = 19, the same offset that updatePickerFromCalendar and readPickerCalendar
		// use.
		this.yearWheel.setViewAdapter(yearAdapter);
		this.yearWheel.setCyclic(true);

		// 时
		final String hours[] = { "12", "1", "2", "3", "4", "5", "6", "7", "8",
				"9", "10", "11" };
		// The list starts with "12", so the item index equals Calendar.HOUR (0–11): 3 PM has HOUR
		// 3 and shows "3", and midnight or noon has HOUR 0 and shows "12".
		StringWheelAdapter hourAdap = new StringWheelAdapter(this, hours);
		hourAdap.setItemResource(R.layout.wheel_text_item);
		hourAdap.setItemTextResource(R.id.text);
		hourAdap.textSize = 12;
		this.hourWheel.setViewAdapter(hourAdap);
		this.hourWheel.setCyclic(true);

		// 分
		NumberWheelAdapter mindAdapter = new NumberWheelAdapter(this, 0, 59,
				"%02d");
		mindAdapter.setItemResource(R.layout.wheel_text_item);
		mindAdapter.setItemTextResource(R.id.text);
		mindAdapter.textSize = 12;
		// Minute items 0–59 are shown two digits wide, and each index is the minute itself.
		this.minsWheel.setViewAdapter(mindAdapter);
		this.minsWheel.setCyclic(true);

		// 上下午
		final String ampm[] = { "上午", "下午" };
		// Index 0 is 上午 and index 1 is 下午, matching Calendar.AM and Calendar.PM; unlike the other
		// wheels this one is not cyclic, so it stops at its two ends.
		StringWheelAdapter ampmAdapter = new StringWheelAdapter(this, ampm);
		ampmAdapter.setItemResource(R.layout.wheel_text_item);
		ampmAdapter.setItemTextResource(R.id.text);
		ampmAdapter.textSize = 12;
		this.ampmWheel.setViewAdapter(ampmAdapter);

		// 月日
		final Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// The day wheel's index is read relative to maxDays / 2, as described in
		// updatePickerFromCalendar and readPickerCalendar.
		DayWheelAdapter dayAdapter = new DayWheelAdapter(this, this, calendar);
		dayAdapter.setItemTextResource(R.id.text);
		dayAdapter.textSize = 12;
		this.dayWheel.setViewAdapter(dayAdapter);
		this.dayWheel.setCyclic(true);
		// Sets every wheel to the current moment before any field is tapped.
		updatePickerFromCalendar(calendar);
		// 默认: 开始时间为今天零点，结束时间为当前时间
		final Calendar startCalender = Calendar.getInstance(Locale.CHINA);
		startCalender.set(Calendar.HOUR, 0);
		startCalender.set(Calendar.MINUTE, 0);
		startCalender.set(Calendar.SECOND, 0);
		startCalender.set(Calendar.AM_PM, Calendar.AM);
		this.startCalendar = startCalender;
		this.endCalendar = Calendar.getInstance(Locale.CHINA);
		// This also sets HOUR_OF_DAY to 0, so the start is today at 00:00:00; at 15:42, for
		// example, the default range is 00:00:00 to 15:42.
		startCalendar.set(startCalendar.get(Calendar.YEAR),
				startCalendar.get(Calendar.MONTH),
				startCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		// Rewrites endCalendar with its own year-to-second fields, so it stays at the moment it
		// was created.
		endCalendar.set(endCalendar.get(Calendar.YEAR),
				endCalendar.get(Calendar.MONTH),
				endCalendar.get(Calendar.DAY_OF_MONTH),
				endCalendar.get(Calendar.HOUR_OF_DAY),
				endCalendar.get(Calendar.MINUTE),
				endCalendar.get(Calendar.SECOND));

		// Both arrays come from resources and are indexed by the saved indexes below; a saved
		// index beyond an array's length would fail at the String.valueOf lines further down.
		this.backIntervalValues = getResources().getStringArray(
				R.array.back_interval);
		// When nothing has been saved, the defaults are interval item 2 and speed item 1;
		// selectPicker saves new choices under the same keys.
		this.backIntervalIndex = PreferencesHolder
				.getInstance().getInt("back_interval_index", 2);
		this.speedAdjustValues = getResources().getStringArray(
				R.array.speed_adjust);
		this.speedAdjustIndex = PreferencesHolder
				.getInstance().getInt("speed_adjust_index", 1);

		this.carId = getIntent().getIntExtra("CarID", 0);
		int cate = getIntent().getIntExtra("Cate", 1);
		String plateNumber = getIntent().getStringExtra("PlateNumber");
		// A missing PlateNumber extra keeps the field null and skips the label line below.
		if (plateNumber != null) {
			this.plateNumber = plateNumber;
		}
		this.startTimeText = DateUtils.formatDateTime(startCalender
				.getTime());
		this.endTimeText = DateUtils.getDateTimeNow();
		this.intervalText = String.valueOf(this.backIntervalValues[this.backIntervalIndex]);
		this.speedText = String.valueOf(this.speedAdjustValues[this.speedAdjustIndex]);
		String vehicleLabel = null;
		if (this.plateNumberView != null && plateNumber != null) {
			// Cate 1, 2 and 3 pick the label; any other value, and a missing extra (which defaults
			// to 1), show 小车.
			switch (cate) {
			case 1:
				vehicleLabel = "小车";
				break;
			case 2:
				vehicleLabel = "客车";
				break;
			case 3:
				vehicleLabel = "货车";
				break;
			default:
				vehicleLabel = "小车";
				break;
			}
			this.plateNumberView.setText(vehicleLabel + ":" + plateNumber);
		}
		if (this.startTimeEdit != null && this.startTimeText != null) {
			this.startTimeEdit.setText(this.startTimeText);
		}
		if (this.endTimeEdit != null && this.endTimeText != null) {
			this.endTimeEdit.setText(this.endTimeText);
		}
		if (this.intervalEdit != null && this.intervalText != null) {
			// The field shows the value with a 个 suffix, while intervalText keeps the bare value
			// for the request.
			this.intervalEdit.setText(this.intervalText + "个");
		}
		if (this.speedEdit != null && this.speedText != null) {
			this.speedEdit.setText(this.speedText);
		}
		// btnOnClick measures the 24-hour span with these two Dates; selectPicker replaces each
		// one together with its text.
		this.startDate = startCalendar.getTime();
		this.endDate = endCalendar.getTime();

		// Shows the validation and no-data messages; the icon is switched to warning or error
		// before each show where that applies.
		this.warningPrompt = new Prompt(this.ui);
		this.warningPrompt.resetBackground();
		this.warningPrompt.setIcon(R.drawable.tools_prompt_successed);

		StateFlags flags = new StateFlags();
		flags.markDirty();
		flags.setEnabled(true);
		super.setLoaderConfig(flags);
	}

	/**
	 * Nothing to prepare, because every request input is already held in a field.
	 */
	@Override
	protected void onStartLoader() {

	}
	
	@Override
	protected byte[] doInBackgroundLoader() {
		// Builds the query from the current texts and turns nulls into empty strings, so every
		// field has a value; carId and speedText are not part of the query.
		HistoryTrack1Bean historyVehicleList1 = new HistoryTrack1Bean();
		historyVehicleList1
				.setPlateNumber(this.plateNumber == null ? "" : this.plateNumber);
		historyVehicleList1
				.setBtime(this.startTimeText == null ? "" : this.startTimeText);
		historyVehicleList1
				.setEtime(this.endTimeText == null ? "" : this.endTimeText);
		historyVehicleList1
				.setInterval(this.intervalText == null ? "" : this.intervalText);
		// Attaches the session cookie from NetConfig to the loader's HTTP tool before the request
		// is made.
		HttpTool httpTool = super.getTaskLoader().getHttpTool();

		httpTool.setSessionId(NetConfig
				.getSessionCookie());
		// BeanTool encodes the bean as URL parameters in the input encoding, and these are
		// appended to the history URL; the reply bytes go to onFinishedLoader unparsed.
		String path = BeanTool.toURLEncoder(historyVehicleList1,
				NetConfig.getInputEncoding());
		String url = ServiceUrls.getHistoryVehicleListUrl() + path;
		Log.e(TAG, "url :" + url);
		return httpTool.get(url);
	}

	@Override
	protected void onFinishedLoader(Loader loader, byte[] data) {
		// The loader is destroyed before any branch runs, including the failure ones.
		super.destroyLoader();
		String result = CharsetUtils.decodeBytes(data, NetConfig.getInputEncoding(),
				NetConfig.getOutputEncoding());
		Log.i(TAG, "show result===" + result);
		// This first parse reads only result and resultInfo; a null bean, from text that cannot be
		// parsed, ends with 无数据.
		ResultMsgBean resultMsg = (ResultMsgBean) GJson.fromJson(result, ResultMsgBean.class);
		if (resultMsg == null) {
			Log.e(TAG, "json bean null error.");
			this.warningPrompt.setIcon(R.drawable.tools_prompt_warning);
			this.warningPrompt.setMessage("无数据");
			this.warningPrompt.show();
		} else {
			String flag = resultMsg.getResult();
			String info = resultMsg.getResultInfo();

			// success is matched ignoring case, and the same text is then parsed again as
			// History2Bean to get its data array.
			if ("success".equalsIgnoreCase(flag)) {
				History2Bean history2 = (History2Bean) GJson.fromJson(result,
						History2Bean.class);
				if (history2.getData() == null
						|| history2.getData().length == 0) {
					this.warningPrompt.setIcon(R.drawable.tools_prompt_warning);
					this.warningPrompt.setMessage("无数据");
					this.warningPrompt.show();
				} else {
					// Copies the array into an ArrayList so that it can be cleared or passed on.
					this.historyList = new ArrayList<HistoryTrackSet2Bean>(
							Arrays.asList(history2.getData()));
					// 轨迹点过多时不显示
					int mMaxLen = 1000;
					// More than 1000 points are refused: with 1001 points the toast is shown, the
					// list is emptied and no map opens, while exactly 1000 points still go
					// through.
					if(this.historyList.size() > mMaxLen){
						Prompt.showToast(ui, "数据量过大，请缩短时间或调高回传间隔重新查询");
						this.historyList.clear();
					}else{
						// Coordinates are rewritten in place before the list is published.
						HistoryTrackSetUI.fillCoordinates(this.historyList);
						if(HistoryTrackMapUI.trackList == null){
							HistoryTrackMapUI.trackList = new ArrayList<HistoryTrackSet2Bean>();
						}
						// The previous shared list is emptied, then the static field is pointed at
						// this screen's own list, so HistoryTrackMapUI reads the very object that
						// historyList refers to.
						HistoryTrackMapUI.trackList.clear();
						HistoryTrackMapUI.trackList = this.historyList;
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						String strSpeedAdjust = null;
						// Speed indexes 0, 1 and 2 become 0.5, 1 and 2; index 3, or any other,
						// leaves the extra null.
						if(this.speedAdjustIndex == 0){
							strSpeedAdjust = "0.5";
						}else if(this.speedAdjustIndex == 1){
							strSpeedAdjust = "1";
						}else if(this.speedAdjustIndex == 2){
							strSpeedAdjust = "2";
						}else if(this.speedAdjustIndex == 3){
							Log.i(TAG, "getSpeedNum speedAdjust[3]");
						}
						intent.putExtra("key_speed_adjust", strSpeedAdjust);
						// The bundle is empty, so key_speed_adjust is the only extra that carries
						// data.
						intent.putExtras(bundle);
						HistoryTrackSetUI.startUI(ui, HistoryTrackMapUI.class, intent);
					}
				}
			} else if (flag.equalsIgnoreCase(ResultMsgBean.VALUE_FAILURE)) {
				// A failure reply shows the server's info, or 返回失败 when that info is empty.
				if (!isEmptyString(info)) {
					Prompt.create(this.ui).showWithIcon(
							R.drawable.tools_prompt_warning, info);
				} else {
					Prompt.create(this.ui).showWithIcon(
							R.drawable.tools_prompt_warning, "返回失败");
				}
			} else if (flag.equalsIgnoreCase(ResultMsgBean.VALUE_ERROR)
					&& !"请先登录".equalsIgnoreCase(info)) {
				// An error reply whose info is anything but 请先登录 shows that info, or 返回错误 when it
				// is empty.
				if (!isEmptyString(info)) {
					Prompt.create(this.ui).showWithIcon(
							R.drawable.tools_prompt_warning, info);
				} else {
					Prompt.create(this.ui).showWithIcon(
							R.drawable.tools_prompt_warning, "返回错误");
				}
			} else {
				// Unknown flags and the 请先登录 error end up here: the wait text is set to info, and
				// SessionErrorHandler acts on flag and info.
				super.setWaitText(info);
				SessionErrorHandler.handleSessionError(this.ui,
						flag, info);
			}
		}
	}

	// 日期滚轮覆盖的天数
	private final int maxDays = 366;

	/**
	 * 2005 to 2050 gives 46 year items; a year outside this range would map to an index outside
	 * the wheel.
	 */
	private int minYear = 2005;

	private int maxYear = 2050;
	TextView plateNumberView;
	// 开始时间
	EditText startTimeEdit;
	// 结束时间
	EditText endTimeEdit;
	// 回传间隔
	EditText intervalEdit;
	// 速度调节
	EditText speedEdit;
	// 历史轨迹按钮
	Button queryButton;

	// 日期的显示控件
	RelativeLayout dateSheet;

	// 年的控制表
	WheelView yearWheel;

	// 日期的控制表
	public WheelView dayWheel;

	// 时分的控制表
	WheelView ampmWheel;

	WheelView hourWheel;

	WheelView minsWheel;

	// 间隔及速度的显示控件
	RelativeLayout intervalLayout;

	// 回传间隔速度的控制表
	WheelView intervalWheel;

	// 间隔中的按钮
	Button intervalCancelButton;

	Button intervalSelectButton;

	// 间隔的信息源
	String[] backIntervalValues;

	// 速度的信息原
	String[] speedAdjustValues;

	/**
	 * Index into backIntervalValues, loaded from preferences in initMember and replaced by
	 * selectPicker.
	 */
	private int backIntervalIndex = 0;

	/**
	 * Index into speedAdjustValues, kept the same way as backIntervalIndex.
	 */
	private int speedAdjustIndex = 0;
	TitleBarFragment titleBar = null;
	/**
	 * Loader id passed to startLoader on each query.
	 */
	int loaderId = RequestCodes.REQUEST_CODE_3;

	/**
	 * Raw List holding HistoryTrackSet2Bean items; it becomes HistoryTrackMapUI.trackList after a
	 * successful query.
	 */
	private List historyList = null;
	Prompt promptView = null;

	private Calendar startCalendar = null;
	private Calendar endCalendar = null;
	Date startDate = null;
	Date endDate = null;
	/**
	 * Id of the field that the open picker belongs to; image taps store the matching edit id, so
	 * selectPicker handles only the four edit ids. The initial 0 matches no case.
	 */
	private int clickedViewId = 0;
	Prompt warningPrompt = null;

	@Override
	public void onAttachedToWindow() {
		// Sets the title and a back button with its own listener each time the window attaches.
		this.titleBar.setTitle("轨迹查询");
		super.setViewVisibility(this.titleBar.getLeftButton(), true);
		this.titleBar.getLeftButton().setBackgroundResource(R.drawable.tools_btn_back);
		this.titleBar.getLeftButton().setOnClickListener(new HistoryTrackSetBackListener(this));
		super.onAttachedToWindow();
	}

	/**
	 * Returns the current moment with only its year replaced, so its DAY_OF_YEAR is today's day
	 * counted within that year: March 1 is day 61 in 2024 and day 60 in 2023.
	 */
	public static Calendar createYearCalendar(final int year) {
		final Calendar cal = Calendar.getInstance(Locale.CHINA);
		cal.set(Calendar.YEAR, year);
		return cal;
	}

	/**
	 * Replaces each point's lng/lat with the converter's result (index 0 longitude, index 1
	 * latitude); a null result is logged and sets the point to 0.0, 0.0. Null or empty lists are
	 * left unchanged.
	 */
	private static void fillCoordinates(List historyList) {
		if (historyList == null || historyList.size() == 0) {
			return;
		}
		final int length = historyList.size();
		for (int i = 0; i < length; ++i) {
			double[] convert = Wgs84ToGcj02Converter.fromWgs84ToGcj02(
					((HistoryTrackSet2Bean) historyList.get(i)).getLng(),
					((HistoryTrackSet2Bean) historyList.get(i)).getLat());
			if (convert == null) {
				Log.i(TAG, "list.getPlateNumber"
						+ ((HistoryTrackSet2Bean) historyList.get(i))
								.getPlateNumber());
				((HistoryTrackSet2Bean) historyList.get(i)).setLng(0.0);
				((HistoryTrackSet2Bean) historyList.get(i)).setLat(0.0);
			} else {
				((HistoryTrackSet2Bean) historyList.get(i)
						).setLng(convert[0]);
				((HistoryTrackSet2Bean) historyList.get(i)
						).setLat(convert[1]);
			}
		}
	}

	/**
	 * The date fields reload the picker from the matching calendar, so it opens on that field's
	 * current value rather than on the last one picked.
	 */
	public void btnOnClick(View view) {
		this.clickedViewId = view.getId();
		switch (view.getId()) {
		case R.id.edit_start_time: {
			Log.i(TAG, "calendar_start_time==" + this.startCalendar.getTime());
			updatePickerFromCalendar(this.startCalendar);
			showDatePicker();
		}
			break;
		// Image taps replace the stored id with the field's id, so selectPicker sees the same case
		// as for a tap on the field.
		case R.id.img_start_time: {
			clickedViewId = this.startTimeEdit.getId();
			updatePickerFromCalendar(this.startCalendar);
			showDatePicker();
		}
			break;
		case R.id.edit_end_time: {
			updatePickerFromCalendar(this.endCalendar);
			showDatePicker();
		}
			break;
		case R.id.img_end_time: {
			clickedViewId = this.endTimeEdit.getId();
			updatePickerFromCalendar(this.endCalendar);
			showDatePicker();
		}
			break;
		case R.id.edit_back_interval: {
			showBackIntervalPicker();
		}
			break;
		case R.id.img_back_interval: {
			clickedViewId = this.intervalEdit.getId();
			showBackIntervalPicker();
		}
			break;
		case R.id.edit_speed_adjust: {
			showSpeedAdjustPicker();
		}
			break;
		case R.id.img_speed_adjust: {
			clickedViewId = this.speedEdit.getId();
			showSpeedAdjustPicker();
		}
			break;
		// Closes any open sheet, then checks in order: end text before start text, a span over 24
		// hours, no network. The loader starts only if all three pass.
		case R.id.btn_query: {
			if (this.intervalLayout != null) {
				this.intervalLayout.setVisibility(View.GONE);
			}
			if (this.dateSheet != null) {
				this.dateSheet.setVisibility(View.GONE);
			}

			Log.i(TAG, "dateTime- getEndDate()-" + this.endTimeText);
			Log.i(TAG, "dateTime- getCurrentDate()-" + this.startTimeText);
			Log.i(TAG, "dateTime calendar_start_time.getTime()--"
					+ this.startDate.getTime());
			Log.i(TAG, "dateTime calendar_end_time.getTime()--"
					+ this.endDate.getTime());
			// The two formatted texts are compared as strings, character by character.
			if (this.endTimeText.compareTo(this.startTimeText) < 0) {
				this.warningPrompt.setIcon(R.drawable.tools_prompt_warning);
				this.warningPrompt.setMessage("结束时间不能小于开始时间");
				this.warningPrompt.show();
			} else if (Math.abs(this.endDate.getTime() - this.startDate.getTime()) > 86400000L) {
				this.warningPrompt.setIcon(R.drawable.tools_prompt_warning);
				this.warningPrompt.setMessage("起止时间不能超过24小时");
				this.warningPrompt.show();
			} else {
				// Connectivity is checked only at the moment of the tap.
				NetworkState networkState = new NetworkState(ui);
				if (!networkState.isConnected()) {
					this.warningPrompt.setIcon(R.drawable.tools_prompt_error);
					this.warningPrompt.setMessage("无网络连接");
					this.warningPrompt.show();
				} else {
					super.startLoader(loaderId);
				}
			}
		}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the interval sheet first, then the date sheet, and only after that leaves
		// the screen.
		if (this.intervalLayout.isShown()) {
			this.intervalLayout.setVisibility(View.GONE);
		} else if (this.dateSheet.isShown()) {
			this.dateSheet.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Confirm button of both sheets: writes the picked value into the field named by clickedViewId
	 * and closes that sheet; with clickedViewId still 0, nothing happens.
	 */
	public void selectPicker(View view) {
		String oldDate = DateUtils.formatDateTime(this.startDate);
		String oldDate2 = DateUtils.formatDateTime(this.endDate);
		switch (clickedViewId) {
		case R.id.edit_start_time: {
			// The picked calendar replaces startCalendar, so reopening the picker shows this
			// choice.
			this.startCalendar = readPickerCalendar();
			this.startDate = this.startCalendar.getTime();
			oldDate = DateUtils.formatDateTime(this.startDate);
			this.startTimeText = oldDate;
			this.startTimeEdit.setText(oldDate);
			this.dateSheet.setVisibility(View.GONE);
		}
			break;
		case R.id.edit_end_time: {
			this.endCalendar = readPickerCalendar();
			this.endDate = this.endCalendar.getTime();
			oldDate2 = DateUtils.formatDateTime(this.endDate);
			this.dateSheet.setVisibility(View.GONE);
			this.endTimeText = oldDate2;
			this.endTimeEdit.setText(oldDate2);
		}
			break;
		case R.id.edit_back_interval: {
			// Reads the shared intervalWheel, which showBackIntervalPicker loaded with the
			// interval values. Integer.valueOf needs each back_interval entry to be a whole
			// number, which is also stored under back_interval_num.
			this.backIntervalIndex = this.intervalWheel.getCurrentItem();
			String val = this.backIntervalValues[this.backIntervalIndex];
			this.intervalEdit.setText(val + "个");
			int backInterval = Integer.valueOf(val);
			this.intervalText = val;
			PreferencesHolder.getInstance().putInt(
					"back_interval_index", backIntervalIndex);
			PreferencesHolder.getInstance().putLong("back_interval_num",
					backInterval);
			this.intervalLayout.setVisibility(View.GONE);
		}
			break;
		case R.id.edit_speed_adjust: {
			// The same shared wheel, loaded with the speed values by showSpeedAdjustPicker; only
			// the index is saved.
			this.speedAdjustIndex = this.intervalWheel.getCurrentItem();
			String val = this.speedAdjustValues[this.speedAdjustIndex];
			this.speedEdit.setText(val);
			this.speedText = val;
			PreferencesHolder.getInstance().putInt(
					"speed_adjust_index", speedAdjustIndex);
			this.intervalLayout.setVisibility(View.GONE);
		}
			break;
		}
	}

	// 回传间隔速度设置
	private void showBackIntervalPicker() {
		// Reloads the shared wheel with the interval values, shows all of them at once and opens
		// on the saved index.
		StringWheelAdapter intervalAdapter = new StringWheelAdapter(this,
				this.backIntervalValues);
		intervalAdapter.setItemResource(R.layout.tools_wheel_text_item);
		intervalAdapter.setItemTextResource(R.id.text);
		intervalAdapter.textSize = 15;
		this.intervalWheel.setVisibleItems(this.backIntervalValues.length);
		this.intervalWheel.setViewAdapter(intervalAdapter);
		this.intervalWheel.setCyclic(false);
		this.intervalWheel.setSoundEffectsEnabled(true);

		// set current item
		this.intervalWheel.setCurrentItem(this.backIntervalIndex);
		showIntervalPicker();
	}

	private void showSpeedAdjustPicker() {
		StringWheelAdapter speedAdapter = new StringWheelAdapter(this,
				this.speedAdjustValues);
		speedAdapter.setItemResource(R.layout.tools_wheel_text_item);
		speedAdapter.setItemTextResource(R.id.text);
		speedAdapter.textSize = 15;
		// The wheel is reloaded with the speed values, while its visible item count stays as it
		// was last set.
		this.intervalWheel.setViewAdapter(speedAdapter);
		this.intervalWheel.setCyclic(false);
		this.intervalWheel.setSoundEffectsEnabled(true);

		// set current item
		this.intervalWheel.setCurrentItem(this.speedAdjustIndex);
		showIntervalPicker();
	}

	private void updatePickerFromCalendar(Calendar calender) {
		Log.i(TAG,
				"calendar.get(Calendar.YEAR)-->"
						+ calender.get(Calendar.YEAR));
		// The day wheel's middle item, 366 / 2 = 183, is today's month and day in the year wheel's
		// year, and each item is one day from the next. Moving the date by 183 minus the day of
		// year of today's month and day gives the year wheel's year and, as its day of year, the
		// day wheel's index: a date one day after today lands on 184, and Dec 30 seen from Jan 2
		// lands on 180 with January's year on the year wheel.
		final Calendar today = createYearCalendar(calender.get(Calendar.YEAR));
		final Calendar wheelDay = (Calendar) calender.clone();
		wheelDay.add(Calendar.DAY_OF_YEAR, this.maxDays / 2 - today.get(Calendar.DAY_OF_YEAR));
		this.yearWheel.setCurrentItem(wheelDay.get(Calendar.YEAR) - this.minYear);
		Log.i(TAG,
				"calendar.get year=" + yearWheel.getCurrentItem());
		// The hour, minute and am/pm wheel indexes are set directly from the matching Calendar
		// fields.
		this.hourWheel.setCurrentItem(calender.get(Calendar.HOUR));
		this.minsWheel.setCurrentItem(calender.get(Calendar.MINUTE));
		this.ampmWheel.setCurrentItem(calender.get(Calendar.AM_PM));
		// 日期滚轮以今天为中心
		this.dayWheel.setCurrentItem(wheelDay.get(Calendar.DAY_OF_YEAR));
		this.yearWheel.invalidate();
	}

	private Calendar readPickerCalendar() {
		// Starts from now and overwrites year, hour, minute and am/pm from the wheels, then shifts
		// by the day wheel's offset; seconds and milliseconds stay those of the current moment.
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		cal.set(Calendar.YEAR, this.yearWheel.getCurrentItem() + this.minYear);
		cal.set(Calendar.HOUR, this.hourWheel.getCurrentItem());
		cal.set(Calendar.MINUTE, this.minsWheel.getCurrentItem());
		cal.set(Calendar.AM_PM, this.ampmWheel.getCurrentItem());
		// Each item is a whole day from the middle one, as DayWheelAdapter shows it, so a day
		// before New Year's Day falls in the year before the year wheel's. Index 183 keeps today's
		// date.
		cal.add(Calendar.DAY_OF_YEAR,
				this.dayWheel.getCurrentItem() - this.maxDays / 2);
		return cal;
	}

	private void showDatePicker() {
		// Opening the date sheet hides the interval sheet, and showIntervalPicker does the
		// reverse.
		this.intervalLayout.setVisibility(View.GONE);
		this.dateSheet.setVisibility(View.VISIBLE);
		this.dateSheet.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.tools_push_up_in));
	}

	private void showIntervalPicker() {
		this.dateSheet.setVisibility(View.GONE);
		this.intervalLayout.setVisibility(View.VISIBLE);
		this.intervalLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.tools_push_up_in));
	}

	/**
	 * Cancel buttons hide their sheet with a slide-down animation and leave the fields and
	 * clickedViewId unchanged.
	 */
	public void hideDatePicker(View view) {
		switch (view.getId()) {
		case R.id.dateCancel:
			this.dateSheet.setVisibility(View.GONE);
			this.dateSheet.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.tools_push_down_out));
			break;
		case R.id.interval_Cancel:
			this.intervalLayout.setVisibility(View.GONE);
			this.intervalLayout.startAnimation(AnimationUtils.loadAnimation(
					this, R.anim.tools_push_down_out));
			break;
		}
	}
}
