/*
 * Plays back a recorded track on an AMap map. The static trackList becomes markers, placed by a
 * background thread, and a green polyline; then the markers' info windows open one after another
 * while the camera follows. initMember does the setup and reads the speed extra into delayMillis.
 * Once the map has loaded, onMapLoaded frames the markers and posts message 65571 to
 * HistoryTrackMapHandler one second later. playNextMarker opens one marker per call and reposts
 * message 65569 after delayMillis while playing is true. The static get/set helpers give the
 * handler, click listeners and marker threads access to the private flags, lists, index and delay.
 */
package com.bravodex.check.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bravodex.check.R;
import com.bravodex.check.http.bean.HistoryTrackSet2Bean;
import com.tools.app.AbsLoaderUI;

import java.util.ArrayList;
import java.util.List;

import unnamed.AMapTool;
import unnamed.TrackZoomOutClickListener;
import unnamed.CloseClickListener;
import unnamed.HistoryMapClickListener;
import unnamed.HistoryTrackMapHandler;
import unnamed.Logger;
import unnamed.TrackZoomInClickListener;
import unnamed.Prompt;
import unnamed.RequestCodes;
import unnamed.SimplePopupWindow;
import unnamed.TitleBarFragment;
import unnamed.TrackMarkerThread;
import unnamed.TrackMarkerViewThread;

/**
 * 历史轨迹回放
 */
public class HistoryTrackMapUI extends AbsLoaderUI implements
		OnInfoWindowClickListener, OnMapClickListener,
		InfoWindowAdapter, OnMarkerClickListener,
		GeocodeSearch.OnGeocodeSearchListener,
		OnMapLoadedListener {
	
	private final static String TAG = HistoryTrackMapUI.class.getSimpleName();

	public SimplePopupWindow optionsPopup;

	/**
	 * AMap基础地图
	 */
	public AMap aMap;

	// 外界传入的轨迹点
	public static List trackList = null;
	/**
	 * 标题栏
	 */
	protected TitleBarFragment titleFragment;
	/**
	 * 支持地图数据的Fragment
	 */
	SupportMapFragment mapFragment;
	/**
	 * 历史轨迹设置按钮
	 */
	ImageButton functionButton;
	/**
	 * 放大
	 */
	ImageButton zoomInButton;
	/**
	 * 缩小
	 */
	ImageButton zoomOutButton;

	/**
	 * Inflated from ui_popupwindow_history in initMember; timeText, pathText, timeLayout and
	 * pathLayout are looked up inside it, so it must exist before those fields are read.
	 */
	public View popupView;

	/**
	 * 时间显示
	 */
	public TextView timeText;

	/**
	 * 路程显示
	 */
	public TextView pathText;

	/**
	 * 时间布局
	 */
	public LinearLayout timeLayout;

	/**
	 * 路程布局
	 */
	public LinearLayout pathLayout;

	private String keyOne = null;
	private String keyTwo = null;
	private String keyThree = null;
	private String keyFour = null;
	private String keyFive = null;

	/**
	 * Raw value of the key_speed_adjust extra; delayMillis becomes 1000 divided by its numeric
	 * value, so "4" gives 250 ms between steps.
	 */
	private String speedAdjust = null;
	/**
	 * Milliseconds between playback steps, cast to int when posted; 500 unless initMember replaces
	 * it.
	 */
	private double delayMillis = 500;

	/**
	 * Index into markers of the next marker playNextMarker will open; it goes back to 0 after the
	 * last one.
	 */
	private int markerIndex = 0;

	/**
	 * playNextMarker advances and reposts only while this is true; stopPlaying clears it.
	 */
	private boolean playing = false;

	/**
	 * Raised while displayMap or showAllInfo remove markers from the map; only setRemovingMarkers
	 * lowers it again.
	 */
	private boolean removingMarkers = false;

	/**
	 * Set in onDestroy and read through isDestroyed, so code still running after the screen closes
	 * can check it.
	 */
	private boolean destroyed = false;

	LinearLayout infoWindowLayout = null;

	ImageView infoIconView = null;

	LinearLayout infoFirstLayout = null;

	ImageView infoSecondImage = null;

	/**
	 * Info window width in pixels, one third of the screen width; a 1080 px screen gives 360, and
	 * titles get half of that, 180.
	 */
	public int infoWindowWidth;

	View customWindowView = null;

	TextView windowTitleView = null;

	/**
	 * The one track line on the map; drawPolyline removes it before adding a replacement.
	 */
	public Polyline polyline;

	private List latLngList = null;

	/**
	 * markers holds the playback markers walked by playNextMarker, fitMarkersInView and
	 * onMapClick; allMarkers is emptied with it in displayMap and is the list showAllInfo works
	 * on.
	 */
	private List markers = new ArrayList();
	private List allMarkers = new ArrayList();

	LatLng firstPoint = null;
	LatLng lastPoint = null;

	private boolean ready = false;

	private boolean infoToggle = false;

	int defaultColor = RequestCodes.DEFAULT_COLOR;

	/**
	 * Order matters: getMarkerIcon maps Blue, Gray, Red and Green to indices 0 to 3, and gray at
	 * index 1 is the fallback.
	 */
	int[] markerIcons = {
			com.bravodex.check.R.drawable.history_icon_blue,
			com.bravodex.check.R.drawable.history_icon_gray,
			com.bravodex.check.R.drawable.history_icon_red,
			com.bravodex.check.R.drawable.history_icon_green };

	/**
	 * Most recently started marker thread, from displayMap or showAllInfo.
	 */
	Thread animThread = null;

	/**
	 * Zoom 18, used when there is one marker or all markers share one position.
	 */
	private float zoomLevel = 16 + 2;

	public Prompt prompt = null;

	/**
	 * These static accessors let helper classes read and write this instance's private state; they
	 * add no synchronisation, so threads other than the UI thread see the plain fields.
	 */
	public static FragmentActivity getUiActivity(HistoryTrackMapUI ui) {
		return ui.ui;
	}
	
	public static String getTag() {
		return TAG;
	}
	
	public static double getDelayMillis(HistoryTrackMapUI ui) {
		return ui.delayMillis;
	}
	
	public static boolean isPlaying(HistoryTrackMapUI ui) {
		return ui.playing;
	}
	
	public static void stopPlaying(HistoryTrackMapUI ui) {
		ui.playing = false;
	}
	
	public static void setRemovingMarkers(HistoryTrackMapUI ui ,boolean flag) {
		ui.removingMarkers = flag;
	}
	
	public static boolean isRemovingMarkers(HistoryTrackMapUI ui) {
		return ui.removingMarkers;
	}
	
	public static boolean isDestroyed(HistoryTrackMapUI ui) {
		return ui.destroyed;
	}
	
	public static List getLatLngList(HistoryTrackMapUI ui) {
		return ui.latLngList;
	}
	
	public static List getMarkers(HistoryTrackMapUI ui) {
		return ui.markers;
	}
	
	public static List getAllMarkers(HistoryTrackMapUI ui) {
		return ui.allMarkers;
	}
	
	public static void setReady(HistoryTrackMapUI ui, boolean flag) {
		ui.ready = flag;
	}
	
	public static boolean isReady(HistoryTrackMapUI ui) {
		return ui.ready;
	}
	
	public static void setInfoToggle(HistoryTrackMapUI ui, boolean flag) {
		ui.infoToggle = flag;
	}
	
	public static boolean isInfoToggle(HistoryTrackMapUI ui) {
		return ui.infoToggle;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The content view is set before super.onCreate, so the layout's views exist before any
		// base-class setup runs.
		setContentView(R.layout.ui_history_track_map);
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
			titleFragment = new TitleBarFragment();
			mapFragment = SupportMapFragment.newInstance();
			functionButton = (ImageButton) findViewById(R.id.imgBtn_history_function);
			zoomInButton =  (ImageButton) findViewById(R.id.btn_zoom_big);
			zoomOutButton =  (ImageButton) findViewById(R.id.btn_zoom_small);
	}

	@Override
	protected void initControlEvent() {
		functionButton.setOnClickListener(new HistoryMapClickListener(this));
		zoomInButton.setOnClickListener(new TrackZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new TrackZoomOutClickListener(this));
	}

	@Override
	protected void initMember() {
		//标题栏
		super.addFgm(R.id.titleBar, titleFragment);
		super.setSlideFinishEnabled(false);
		//地图创建
		super.addFgm(R.id.frameLayout_mapcontent, mapFragment);
		
		try {
			// The map SDK is initialised before map objects are used; a RemoteException is only
			// printed and setup carries on.
			MapsInitializer.initialize(this.context);

		} catch (RemoteException e) {

			e.printStackTrace();
		}
		// getMap can return null before the fragment's map exists; aMap then stays null and the
		// later null checks skip map work.
		if (this.mapFragment.getMap() != null) {
			Logger.info(TAG, "map.getMap() != null");
			this.aMap = this.mapFragment.getMap();
		}
		
		// The map fragment may have no map yet here; a null aMap is skipped, as in onResume.
		if (this.aMap != null) {
			this.aMap.setOnMapClickListener(this);
			this.aMap.setInfoWindowAdapter(this);
			this.aMap.setOnMarkerClickListener(this);
			this.aMap.setOnInfoWindowClickListener(this);
			this.aMap.setOnMapLoadedListener(this);
		}
		
		//提示
		this.prompt = new Prompt(this.ui);
		this.prompt.resetBackground();
		this.prompt.setIcon(R.drawable.tools_prompt_warning);
		
		// A non-numeric extra makes Double.valueOf throw NumberFormatException.
		speedAdjust = getIntent().getStringExtra("key_speed_adjust");
		if (null != this.speedAdjust) {
			// For example, speed "2" gives 1000 / 2.0 = 500 ms, and "0.5" gives 2000 ms.
			this.delayMillis = (1000 / Double.valueOf(this.speedAdjust));
			Logger.info(TAG, "delayMillis--" + this.delayMillis);
		} else {
			// No speed extra (直接显示): 1 ms tells HistoryTrackMapHandler to open the last point
			// at once and stop, without stepping.
			this.delayMillis = 1;
		}
		if (this.delayMillis == 0.0D) {
			this.delayMillis = 500;
		}
		
		this.popupView = ((LayoutInflater) this.context
				.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.ui_popupwindow_history, null);
		this.timeText = ((TextView) this.popupView
				.findViewById(R.id.tv_show_time));
		this.pathText = ((TextView) this.popupView
				.findViewById(R.id.tv_show_path));
		this.timeLayout = ((LinearLayout) this.popupView
				.findViewById(R.id.linear_show_time));
		this.pathLayout = ((LinearLayout) this.popupView
				.findViewById(R.id.linear_show_path));
		
		DisplayMetrics dm = new DisplayMetrics();
		this.ui.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.infoWindowWidth = dm.widthPixels / 3;
		
		Logger.info(TAG, "infoWindowWidth-->" + this.infoWindowWidth);
		
		// displayMap returns at once if aMap is still null or trackList is empty; otherwise it
		// starts TrackMarkerThread to place markers.
		displayMap(aMap, trackList);
		latLngList = toLatLngList(trackList);

		// An empty track gives a null latLngList, so no line is drawn.
		drawPolyline(this.latLngList, getResources().getColor(R.color.green));
		this.infoToggle = false;
		this.ready = true;
		// playing starts true, so each playNextMarker call advances the index and reposts until
		// the end is reached.
		this.playing = true;
		this.markerIndex = 0;
	}
	
	@Override
	protected void onPause() {
		Logger.info(TAG, "onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		Logger.info(TAG, "onResume");
		// With no map, the UI settings keep their defaults.
		if (this.aMap == null) {
			Logger.info(TAG, "hiddenZoomControls aMap--" + this.aMap);
		} else {
			UiSettings uiset = this.aMap.getUiSettings();
			Logger.info(TAG, "uiset.isCompassEnabled()-->"
					+ uiset.isCompassEnabled());

			if (uiset.isCompassEnabled()) {
				uiset.setCompassEnabled(true);
			}

			// The built-in zoom controls are hidden because the layout has its own zoom buttons;
			// the scale bar stays on.
			uiset.setZoomControlsEnabled(false);
			uiset.setScaleControlsEnabled(true);
		}

		super.onResume();
	}

	public static void sendDelayed(HistoryTrackMapUI ui, int what, long delayed) {
		ui.sendDelayedMessage(what, delayed);
	}

	private void sendDelayedMessage(int what, long delayed) {
		// Message.obtain takes a Message from the shared pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.what = what;
		if (this.handler != null)
			this.handler.sendMessageDelayed(msg, delayed);
	}

	/**
	 * Created together with the instance, before onCreate, so messages can be posted from the
	 * first lifecycle call onward.
	 */
	Handler handler = new HistoryTrackMapHandler(this);

	/**
	 * Screen height divided by 8 with integer division; a 1920 px display gives 240.
	 */
	public static int getHeightEighth(HistoryTrackMapUI ui) {
		DisplayMetrics dm = new DisplayMetrics();
		ui.ui.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int ah = dm.heightPixels / 8;
		Logger.info(TAG, "ah-->" + ah);
		return ah;
	}

	/**
	 * Opens the info window of markers[markerIndex] and pans there; past the end it resets the
	 * index and stops. With 3 markers, the calls at index 0, 1 and 2 each open a window and post
	 * 65569; the call at index 3 sets the index to 0 and playing to false, and posts nothing.
	 */
	public static void playNextMarker(HistoryTrackMapUI ui) {
		if ((ui.markers == null) || (ui.markers.size() == 0))
			return;

		if (ui.markers.size() > ui.markerIndex) {
			((Marker) ui.markers.get(ui.markerIndex)).showInfoWindow();

			if (ui.aMap != null) {
				LatLng latLng = new LatLng(
						((Marker) ui.markers.get(ui.markerIndex)).getPosition().latitude,
						((Marker) ui.markers.get(ui.markerIndex)).getPosition().longitude);
				
				// changeLatLng pans to the marker and keeps the current zoom.
				ui.aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
			}
		} else {
			ui.markerIndex = 0;
			ui.playing = false;
		}
		
		// Only a step that is played moves on, so a finished playback starts again at 0.
		if (ui.playing) {
			ui.markerIndex += 1;
			// The cast truncates, so 333.33 ms is posted as 333.
			ui.sendDelayedMessage(65569, (int) ui.delayMillis);
		}
	}

	public static void zoomOut(HistoryTrackMapUI ui) {
		if (ui.aMap != null) {
			// moveCamera jumps one zoom level without animation; without a map nothing happens,
			// and zoomIn below works the same way.
			CameraUpdate cameraUpdate = CameraUpdateFactory.zoomOut();
			ui.aMap.moveCamera(cameraUpdate);
		}
	}

	public static void zoomIn(HistoryTrackMapUI ui) {
		if (ui.aMap != null) {
			CameraUpdate cameraUpdate = CameraUpdateFactory.zoomIn();
			
			ui.aMap.moveCamera(cameraUpdate);
		}
	}

	public static void drawTrack(HistoryTrackMapUI ui, List latLngList, int color) {
		ui.drawPolyline(latLngList, color);
	}

	private void drawPolyline(List latLngList, int color) {

		// A null or empty list returns before the old polyline is removed, so the previous line
		// stays on the map.
		if ((latLngList == null) || (latLngList.size() == 0)) {
			return;
		}

		if (this.aMap != null) {
			PolylineOptions polylinelnOptions = new PolylineOptions();

			polylinelnOptions.addAll(latLngList);

			polylinelnOptions.color(color);

			polylinelnOptions.width(3.0F);

			// Removing the previous line keeps a single track drawn when this method runs again.
			if (this.polyline != null) {
				this.polyline.remove();
			}
			
			this.polyline = this.aMap.addPolyline(polylinelnOptions);
			// Z-index 30 sets this line's drawing order against the other overlays on the map.
			this.polyline.setZIndex(30.0F);
		}
	}

	/**
	 * Rotates by alpha degrees; createBitmap shifts the result so it fits its bounds, so a 100x50
	 * bitmap turned 90 degrees becomes 50x100. The filter flag smooths angles that are not right
	 * angles.
	 */
	public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
		if (origin == null) {
			return null;
		}

		Matrix matrix = new Matrix();
		matrix.setRotate(alpha);

		Bitmap newBM = null;
		try {
			newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(),
					origin.getHeight(), matrix, true);
		} catch (OutOfMemoryError ex) {
			// 内存不足时返回原图
			return origin;
		}

		return newBM;
	}

	@Override
	public void onBackPressed() {
		Logger.info(TAG, "onBackPressed");
		
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		Logger.info(TAG, "onDestroy");
		this.destroyed = true;
		super.onDestroy();
	}

	@Override
	public void onAttachedToWindow() {
		
		// The left title button becomes a back arrow that CloseClickListener handles.
		titleFragment.setTitle("历史轨迹回放");
		super.setViewVisibility(titleFragment.getLeftButton(), true);
		titleFragment.getLeftButton().setBackgroundResource(R.drawable.tools_btn_back);
		titleFragment.getLeftButton().setOnClickListener(new CloseClickListener(this));
		
		super.onAttachedToWindow();
	}

	@Override
	protected byte[] doInBackgroundLoader() {
		return null;
	}

	@Override
	protected void onStartLoader() {
	}

	@Override
	protected void onFinishedLoader(Loader loader, byte[] data) {
	}

	/**
	 * Converts each HistoryTrackSet2Bean to a LatLng in list order, so the polyline follows the
	 * recorded sequence; null or empty input gives null, not an empty list.
	 */
	private static List toLatLngList(List list) {
		if ((list == null) || (list.size() == 0))
			return null;

		List latLngList = new ArrayList();
		latLngList.clear();
		int size = list.size();

		for (int i = 0; i < size; i++) {

			latLngList
					.add(new LatLng(
							((HistoryTrackSet2Bean) list.get(i)).getLat(),
							((HistoryTrackSet2Bean) list.get(i)).getLng()));
		}
		return latLngList;
	}

	/**
	 * Removes the markers of both lists from the map, then starts TrackMarkerThread with the list;
	 * a null map or empty list returns early and leaves the old markers in place.
	 */
	public final void displayMap(AMap aMap, List list) {
		Logger.info(TAG, "---displayMap---");
		if ((aMap == null) || (list == null) || (list.size() == 0)) {
			return;
		}

		int size = list.size();
		Logger.info(TAG, "size---" + size);
		Logger.info(TAG, "---aMap---" + aMap);

		if ((this.markers != null) && (this.markers.size() > 0)) {
			Logger.error(TAG, "删除图标");
			int markersSize = this.markers.size();

			for (int i = 0; i < markersSize; i++) {
				// removingMarkers is raised before each removal, and message 65570 is sent after
				// the last one: one message per non-empty list, so two when both lists held
				// markers.
				this.removingMarkers = true;
				AMapTool.removeMarker((Marker) this.markers.get(i));

				if (i == markersSize - 1)
					this.handler.sendEmptyMessage(65570);
				
			}
			this.markers.clear();
		}
		
		if (this.allMarkers != null && this.allMarkers.size() > 0) {
			Logger.error(TAG, "删除图标");
			int markersSize = this.allMarkers.size();
			
			for (int i = 0; i < markersSize; i++) {
				
				this.removingMarkers = true;
				
				AMapTool.removeMarker((Marker) this.allMarkers.get(i));
				
				if (i == markersSize - 1) {
					
					this.handler.sendEmptyMessage(65570);
				}
			}
			
			this.allMarkers.clear();
		}

		if (this.markers == null){
			this.markers = new ArrayList();
		}
		
		this.markers.clear();
		// The thread runs alongside the UI thread, so the size logged next counts only the markers
		// it has added so far.
		this.animThread = new TrackMarkerThread(this, list, aMap);
		this.animThread.start();
		
		Logger.info(TAG, "---listMap.size()---" + this.markers.size());
		System.gc();
	}
	
	/**
	 * Works like displayMap but starts TrackMarkerViewThread; it removes both lists' markers from
	 * the map without clearing either list, so their entries stay.
	 */
	public static void showAllInfo(HistoryTrackMapUI ui,AMap aMap, List list) {
		
		Logger.info(TAG, "---showAllInfo---");
		
		if ((aMap == null) || (list == null) || (list.size() == 0)) {
			
			return;
		}

		int size = list.size();
		
		Logger.info(TAG, "size---" + size);
		Logger.info(TAG, "---aMap---" + aMap);

		if ((ui.allMarkers != null) && (ui.allMarkers.size() > 0)) {
			
			Logger.error(TAG, "删除图标");
			
			int markersSize = ui.allMarkers.size();
			
			for (int i = 0; i < markersSize; i++) {
				
				ui.removingMarkers = true;
				
				AMapTool.removeMarker((Marker) ui.allMarkers.get(i));
				
				if (i == markersSize - 1){
					
					ui.handler.sendEmptyMessage(65570);
				}
			}
			
		}
		
		if ((ui.markers != null) && (ui.markers.size() > 0)) {
			
			Logger.error(TAG, "删除图标");
			
			int markersSize = ui.markers.size();
			
			for (int i = 0; i < markersSize; i++) {
				
				ui.removingMarkers = true;
				
				AMapTool.removeMarker((Marker) ui.markers.get(i));
				
				if (i == markersSize - 1)
					ui.handler.sendEmptyMessage(65570);
			}
		}

		if (ui.allMarkers == null) {
			
			ui.allMarkers = new ArrayList();
		}

		ui.animThread = new TrackMarkerViewThread(ui, list, aMap);
		ui.animThread.start();
	}
	
	/**
	 * Wraps nowWindowInfo and a bitmap in a new ui_map_windowinfo layout: the view goes into
	 * linear_first and the bitmap into img_second. If either argument is null, it returns null.
	 */
	public static View resourceToView(HistoryTrackMapUI ui, View nowWindowInfo, Bitmap bmpBitmap) {
		
		if (nowWindowInfo == null) {
			Logger.info(TAG, "resourceToView view== null");
			return null;
		}
		if (bmpBitmap == null) {
			Logger.info(TAG, "resourceToView drawable== null");
			return null;
		}

		// The three fields are reset here, so the null check below always holds and every call
		// inflates a new layout.
		ui.infoWindowLayout = null;
		ui.infoFirstLayout = null;
		ui.infoSecondImage = null;
		if (ui.infoWindowLayout == null) {
			ui.infoWindowLayout = ((LinearLayout) LayoutInflater.from(ui.ui)
					.inflate(R.layout.ui_map_windowinfo, null));
		}

		ui.infoFirstLayout = ((LinearLayout)ui.infoWindowLayout
				.findViewById(R.id.linear_first));
		ui.infoSecondImage = ((ImageView) ui.infoWindowLayout
				.findViewById(R.id.img_second));

		// Clearing first leaves a single child; addView needs nowWindowInfo to have no parent yet,
		// otherwise Android throws IllegalStateException.
		ui.infoFirstLayout.removeAllViews();
		ui.infoFirstLayout.addView(nowWindowInfo);
		ui.infoSecondImage.setImageBitmap(bmpBitmap);
		
		return ui.infoWindowLayout;
	}
	
	/**
	 * 标记窗
	 */
	public static View buildMarkerWindow(HistoryTrackMapUI ui, Marker marker) {
		
		if (marker == null){
			Logger.info(TAG, "nowWindowInfo marker == null");
		}
		
		// Each call inflates a new custom_info_window; the title is half of infoWindowWidth wide,
		// and a null title shows as empty text.
		ui.customWindowView = ui.getLayoutInflater().inflate(
				R.layout.custom_info_window, null);
		ui.windowTitleView = (TextView) ui.customWindowView
				.findViewById(R.id.title);

		ui.windowTitleView.setWidth(ui.infoWindowWidth / 2);
		String markerTitle = marker.getTitle();
		if (markerTitle == null) {
			markerTitle = "";
		}
		ui.windowTitleView.setText(markerTitle);

		return ui.customWindowView;
	}

	public static Bitmap viewToBitmap(View view) {
		if (view == null) {
			return null;
		}
		// UNSPECIFIED specs let the view take its natural size, and layout then places it at the
		// origin, so the drawing cache has that size.
		int iWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int spHigth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(iWidth, spHigth);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		view.buildDrawingCache();
		// getDrawingCache returns null when the view measures to zero width or height.
		return view.getDrawingCache();
	}
	
	public static void fitMarkers(HistoryTrackMapUI ui) {
		
		ui.fitMarkersInView();
	}
	
	/**
	 * With one marker, or with all markers at one spot, the camera centres there at zoom 18;
	 * otherwise it fits a bounds box around every marker.
	 */
	private void fitMarkersInView() {
		
		if ((this.markers != null) && (this.markers.size() == 1)) {
			
			if (this.aMap != null){
				AMapTool.moveCamera(this.aMap,
						new LatLonPoint(((Marker) this.markers.get(0)).getPosition().latitude, ((Marker) this.markers.get(0)).getPosition().longitude),
						this.zoomLevel);
			}
			
			return;
		}

		if ((this.markers == null) || (this.markers.size() == 0)) {
			return;
		}

		boolean singleLatLng = true;
		int markerSize = this.markers.size();
		// Compares each marker with the one before it and stops at the first difference; for
		// points A, A, B the difference is found at i = 2.
		for (int i = 1; i < markerSize; i++) {
			
			double latitude = ((Marker) this.markers.get(i)).getPosition().latitude;
			double longitude = ((Marker) this.markers.get(i)).getPosition().longitude;
			double previousLatitude = ((Marker) this.markers.get(i - 1)).getPosition().latitude;
			double previousLongitude = ((Marker) this.markers.get(i - 1)).getPosition().longitude;
			
			if ((latitude == previousLatitude) && (longitude == previousLongitude)) {
				continue;
			}
			
			singleLatLng = false;
			
			break;
		}

		// A box around a single point has no size, so the fixed zoom is used instead of
		// newLatLngBounds.
		if (singleLatLng) {
			if (this.aMap != null){
				AMapTool.moveCamera(this.aMap,
						new LatLonPoint(((Marker) this.markers.get(0)).getPosition().latitude, ((Marker) this.markers.get(0)).getPosition().longitude),
						this.zoomLevel);
			}
			return;
		}

		if ((this.markers == null) || (this.markers.size() == 0)) {
			return;
		}
		
		LatLngBounds.Builder b = new LatLngBounds.Builder();
		
		for (int i = 0; i < this.markers.size(); i++) {
			
			b.include(((Marker) this.markers.get(i)).getPosition());
		}

		LatLngBounds bounds = b.build();
		// 50 is the padding in pixels kept around the bounds box.
		if (this.aMap != null)
			this.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

	}

	/**
	 * Matches color without regard to case, so "RED" and "red" both give the red icon; a null
	 * color, null info or unknown name gives gray. info is only checked for null.
	 */
	public static int getMarkerIcon(HistoryTrackMapUI ui, String color, HistoryTrackSet2Bean info) {
		if ((color == null) || (info == null)) {
			return ui.markerIcons[1];
		}

		if (color.equalsIgnoreCase("Blue")) {
			return ui.markerIcons[0];
		}

		if (color.equalsIgnoreCase("Gray")) {
			return ui.markerIcons[1];
		}

		if (color.equalsIgnoreCase("Red")) {
			return ui.markerIcons[2];
		}

		if (color.equalsIgnoreCase("Green")) {
			return ui.markerIcons[3];
		}

		return ui.markerIcons[1];
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Not consulted while getInfoWindow returns a view, which it does for every non-null
		// marker.
		return null;
	}

	/**
	 * With infoToggle true an open info window is hidden, and with it false the window is opened;
	 * the camera then pans to the marker. Returning true consumes the click, so the map's default
	 * marker handling does not also run.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		
		if (infoToggle) {

			if ((marker != null) && (marker.isInfoWindowShown())){
				marker.hideInfoWindow();
			}
			
		} else if (marker != null){
			marker.showInfoWindow();
		}

		LatLng latLng = new LatLng(marker.getPosition().latitude,
				marker.getPosition().longitude);
		this.aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));

		return true;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Builds the whole info window for each marker: the title in 9sp text at half of
		// infoWindowWidth. A null marker yields null.
		View view = null;
		if (marker != null){
			view = getLayoutInflater().inflate(
					R.layout.custom_info_window, null);

			String title = marker.getTitle();
			TextView titleText = (TextView) view.findViewById(R.id.title);
			titleText.setText(title);
			titleText.setTextSize(9.0F);
			titleText.setWidth(this.infoWindowWidth / 2);
		}
		
		return view;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Tapping the map closes any open info window on a playback marker; allMarkers is not
		// touched.
		Logger.info(TAG, "--onMapClick--");
		
		if ((this.markers != null) && (this.markers.size() != 0)) {
			for (int i = 0; i < this.markers.size(); i++){
				if (((Marker) this.markers.get(i)).isInfoWindowShown())
					((Marker) this.markers.get(i)).hideInfoWindow();
			}
		}
	}

	@Override
	public void onMapLoaded() {
		Logger.info(TAG, "--onMapLoaded--");
		// Frames only the markers the marker thread has placed by this moment; markers added
		// afterwards are not included.
		fitMarkersInView();
		
		sendDelayedMessage(65571, 1000);
	}

}
