/*
 * Shows the vehicles returned by a server request as rotated, colour-coded markers on an AMap map,
 * and tracks the user's own position with a Baidu location client. initView, initData and
 * initEvent create the map fragment, wire the buttons and the static filter callbacks, configure
 * the location client and start the loader. doInBackgroundLoader fetches the vehicle list, and
 * onFinishedLoader parses it, converts coordinates and hands the rows to displayMap, which
 * rebuilds markerList. moveInZoom fits the camera to those markers once onMapLoaded has set
 * mapLoaded. Position fixes go into the static myPoint and into lastLocation, and reach the map's
 * my-location layer only while followLocation is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.bravodex.check.R;
import com.bravodex.check.http.bean.CarList1Bean;
import com.bravodex.check.http.bean.CarList2Bean;
import com.bravodex.check.http.bean.ResultMsgBean;
import com.bravodex.check.http.bean.ShowCarInfo2Bean;
import com.bravodex.check.ui.CarListUI;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;
import com.tools.sqlite.SQLiteObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CarMapFragment extends BaseFragment 
implements AMapLocationListener, InfoWindowAdapter,OnCameraChangeListener,
OnInfoWindowClickListener, OnMapClickListener,
OnMapLoadedListener, OnMarkerClickListener, LocationSource,
OnGeocodeSearchListener, BDLocationListener {
	
	final static String logTag = CarMapFragment.class.getSimpleName();
	
	static int initialState = 1;
	
	/**
	 * Static, so every instance shares it. initEvent resets it to (0,0), and myLocationClick and
	 * onLocationTimeout treat an exact (0,0) as "no fix yet". It is null until initEvent has run.
	 */
	public static LatLonPoint myPoint;
	
	private ImageButton zoomInButton;
	private SupportMapFragment mapFragment;
	
	private ImageButton zoomOutButton;
	
	
	/**
	 * Set by activate() and cleared by stopLocation(). While it is null, no position is pushed to
	 * the map's my-location layer.
	 */
	static LocationSource.OnLocationChangedListener locationListener;
	
	ImageView mapModeButton;
	
	ImageView myLocationButton;

	/**
	 * Toggled by myLocationClick and cleared by clearMyLocation. It also decides whether a new fix
	 * swaps the location button to the car icon.
	 */
	static boolean isMyLocation = false;
	
	/**
	 * Both are replaced by startTimer and cancelled and nulled by cancelTimer, which onDestroy
	 * calls first.
	 */
	Timer refreshTimer;
	TimerTask refreshTask;
	
	double lastDistance = 0;
	
	/**
	 * While true, onStartLoader shows the wait view. The first successful load clears it, clears
	 * currOpenMarker and schedules message code 2 after 100 ms.
	 */
	public boolean firstTimeRefresh = true;
	
	boolean cameraPending = false;
	
	/**
	 * Set only by onMapLoaded. Until then moveInZoom skips the bounds-fitting move for several
	 * distinct markers; the single-point centring does not check it.
	 */
	private boolean mapLoaded = false;
	
	/**
	 * Obtained in initMyLocation or lazily in startLocation; stopLocation destroys it and sets it
	 * to null.
	 */
	protected LocationManagerProxy locationManager;
	/**
	 * Last known own position, from either location callback. myLocationClick replays it to
	 * locationListener when following is switched on.
	 */
	AMapLocation lastLocation;
	
	/**
	 * Set by a successful myLocationClick and cleared by resetMyLocation. Both location callbacks
	 * forward fixes only while it is true.
	 */
	boolean followLocation = false;
    
    // 上一个打开的Marker对象
	private Marker currOpenMarker = null;

	/**
	 * Created in initEvent to watch a system setting and unregistered in onDestroy.
	 */
	private SQLiteObserver settingsObserver = null;

	private SQLiteObserver.IObserverListener settingsListener = null;
	
	/**
	 * Counts successful loads. Loads 1 and 2 always send message code 4; later loads send it only
	 * when FilterDialog.confirmed is set.
	 */
	private int inMapTimes = 0;
	
	@SuppressWarnings("deprecation")
	protected AMap aMap = null;
	
	/**
	 * Markers added by the last displayMap call, each tagged with the row index of its vehicle.
	 * onDestroy sets it to null, so every reader checks for null first.
	 */
	private List markerList = new ArrayList();
	
	/**
	 * Rows from the last successful response; each success replaces it with a fresh mutable list.
	 */
	private List carInfoList = new ArrayList();
	
	/**
	 * plateNumber and carState are the request filters sent by doInBackgroundLoader, with a null
	 * plate sent as an empty string.
	 */
	String plateNumber = null;
	String selectedCarId = null;
	private int carState = 0;
	
	/**
	 * Zoom used when the camera centres on a single point.
	 */
	float zoomLevel = 18;

	int mapModel = RequestCodes.REQUEST_CODE_2;
	
	// 消息提示框
	Prompt promptView = null;

	private Circle accuracyCircle = null;

	/**
	 * Defaults to 30 * 1000 = 30000 when the preference is missing, the same value that
	 * resetRefreshInterval writes.
	 */
	long refreshInterval = PreferencesHolder.getInstance().getLong("refresh_time_seconds", 30 * 1000L);

	/**
	 * Options for the Baidu client. "gcj02" puts own fixes in the same GCJ-02 system that
	 * convertCoordinates produces for vehicle rows, so both appear on the same map.
	 */
	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coordType = "gcj02";

	// 处理信息
	Handler handler = new RefreshHandler(this);

	public LocationClient locationClient;
	
	static void clearMyLocation() {
		isMyLocation = false;
	}
	
	static void resetRefreshInterval(CarMapFragment fragment) {
		fragment.refreshInterval = 30000L;
	}

	/**
	 * 回到车辆总览时不再跟随自己的位置
	 */
	static void resetMyLocation(CarMapFragment fragment) {
		fragment.followLocation = false;
	}

	/**
	 * 重新定位后仍没有位置时提示信号弱
	 */
	static void onLocationTimeout(CarMapFragment fragment) {
		// Warns only when no fix has arrived since initEvent reset the point to (0,0). A null
		// point (before initEvent) shows nothing.
		if (myPoint != null && myPoint.getLatitude() == 0 && myPoint.getLongitude() == 0) {
			fragment.promptView.setMessage("信号弱，不能定位");
			fragment.promptView.show();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.info(logTag,"test--- onCreateView()---");

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.ui_show_all_car, container, false);
	}
	
	/**
	 * The views are looked up on the activity, not on this fragment's view. The map fragment is
	 * only created here; initEvent adds it to its container.
	 */
	@Override
	protected final void initView() {
		Logger.info(logTag,"test--- initControl()---");
		mapFragment = SupportMapFragment.newInstance();
		zoomInButton = (ImageButton)activity.findViewById(R.id.btn_zoom_big);
		zoomOutButton = (ImageButton)activity.findViewById(R.id.btn_zoom_small);
		mapModeButton = (ImageView)activity.findViewById(R.id.imgBtn_map_model);
		myLocationButton = (ImageView)activity.findViewById(R.id.imgBtn_my_location);
		locationClient = new LocationClient(activity);
	}
	
	/**
	 * Depends on initView having found the buttons, otherwise setOnClickListener throws. The two
	 * static setters hand callbacks to FilterDialog and CarListUI, so the most recently
	 * initialised fragment receives them.
	 */
	@Override
	public final void initData() {
		Logger.info(logTag, "test--- initControlEvent()---");
		
		zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
		mapModeButton.setOnClickListener(new MapTypeToggleListener(this));
		
		myLocationButton.setOnClickListener(new RestartLocationClickListener(this));
		
		FilterDialog.setFirstListener(new SearchCallbacks(this));
		CarListUI.setMapFilter(new RefreshCallbacks(this));
	}
	
	@Override
	protected final void initEvent() {
		Logger.info(logTag,"test--- initMember()---");
		// Places the map fragment in the layout container before getMap is read below.
		super.addFragment(R.id.show_allcar_map, mapFragment);
		settingsObserver = new SQLiteObserver(appContext);
		
		settingsListener = new GpsStateListener(this);
		// Watches the system's allowed-providers setting, so turning GPS on or off reaches
		// GpsStateListener.
		settingsObserver.registerSystem("location_providers_allowed", settingsListener);
		Logger.info(logTag, "test aMap-" + aMap);
		// A RemoteException here is only printed; setup continues with whatever getMap returns.
		try {
			MapsInitializer.initialize(appContext);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (mapFragment == null) {
			Logger.info(logTag, "test map-" + mapFragment);
		} else {
			Logger.info(logTag, "test map.getMap()-" + mapFragment.getMap());
			// aMap is assigned only here. If the map is not ready yet, aMap stays null, and every
			// later step that checks aMap (listeners, style, camera, markers) does nothing.
			if (mapFragment.getMap() != null) {
				Logger.info(logTag, "map.getMap() != null");

				aMap = mapFragment.getMap();
			} 
			myPoint = new LatLonPoint(0, 0);
			promptView = new Prompt(activity);

			promptView.resetBackground();
			promptView.setIcon(R.drawable.tools_prompt_warning);
		}
		if (locationClient == null) {
			Logger.info(logTag, "mLocationClient == null");
		} else {
			// A scan span of 5000 means the client reports a fix about every 5 seconds, with GPS
			// on and no address lookup.
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(locationMode);
			option.setCoorType(coordType);
			option.setOpenGps(true);//设置是否使用gps
			// 定位请求间隔5000ms
			option.setScanSpan(5000);
			option.setIsNeedAddress(false);
			locationClient.setLocOption(option);
		}

		// The map listeners and the Baidu listener are registered only when both the map and the
		// client exist, so without a map onReceiveLocation receives no fixes.
		if (aMap != null) {// 地图对象不为null
			if (locationClient == null) {
				Logger.info(logTag, "mLocationClient == null");
			} else {
				// 设置监听器
				aMap.setOnMapClickListener(this);
				aMap.setOnMarkerClickListener(this);
				aMap.setOnInfoWindowClickListener(this);
				aMap.setInfoWindowAdapter(this);
				aMap.setOnMapLoadedListener(this);
				aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
				// 注册监听函数
				locationClient.registerLocationListener(this);
			}
		}
		// 给显示地图对象设置一些属性
		initMyLocation();

		// Set before startLoader so that onStartLoader shows the wait view for this first load.
		firstTimeRefresh = true;
		
		startLoader(mapModel);
	}

	@Override
	public void onStart() {
		Logger.info(logTag, "test--- onStart()---");

		super.onStart();
	}

	@Override
	public void onPause() {
		Logger.info(logTag, "test--- onPause()---");
		// The nested map fragment receives the pause explicitly here, alongside its own lifecycle.
		if (mapFragment != null) {
			mapFragment.onPause();
		}
		// Location stops while paused. onResume restarts it through restartLocation().
		stopLocation();
		super.onPause();
	}

	@Override
	public void onStop() {

		Logger.info(logTag, "test--- onStop()---");

		super.onStop();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 保存当前地图状态
		super.onSaveInstanceState(outState);
		Logger.info(logTag, "test--- onSaveInstanceState()---");
		if (mapFragment != null) {
			mapFragment.onSaveInstanceState(outState);
		}
	}

	/**
	 * Forwards the resume to the map, reapplies the UI settings and location style, and restarts
	 * location updates after the stop in onPause.
	 */
	@Override
	public void onResume() {
		Logger.info(logTag, "test--- onResume()---");
		if (mapFragment != null) {
			mapFragment.onResume();
		}
		applyUiSettings();
		initMyLocation();
		
		restartLocation();
		super.onResume();

	}

	/**
	 * Order matters: the timer and location stop first so no callback runs against the references
	 * released below. Nulling handler turns later scheduleMessage calls into no-ops.
	 */
	@Override
	public void onDestroy() {
		// 停止定时查询任务
		cancelTimer();
		Logger.info(logTag, "test--- onDestroy()---");
		stopLocation();
		// The settings observer registered in initEvent is released with the fragment.
		if (settingsObserver != null) {
			settingsObserver.unregisterAll();
		}
		if (aMap != null) {
			aMap = null;
		}
		if (mapFragment != null) {
			mapFragment.onDestroy();
			mapFragment = null;
		}
		if (handler != null) {
			handler = null;
		}
		if (markerList != null) {
			markerList.clear();
			markerList = null;
		}

		super.destroyLoader();
		super.onDestroy();
	}

	/**
	 * Reads the system GPS provider state through the activity.
	 */
	static boolean isGpsEnabled(CarMapFragment fragment) {
		return ((LocationManager) fragment.activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * 切换是否显示自己的位置
	 */
	static void myLocationClick(CarMapFragment fragment) {
		Logger.info(logTag, "myLocationClick ");
		Logger.info(logTag, "imgBtn_my_location onclick isMyLocation---" + isMyLocation);
		if (!isMyLocation) {
			isMyLocation = true;
			if (myPoint != null) {
				double latitude = myPoint.getLatitude();
				double longitude = myPoint.getLongitude();
				Logger.info(logTag, "test myPoint.getLatitude-->" + latitude);
				Logger.info(logTag, "test myPoint.getLongitude()-->" + longitude);
				if (latitude == 0 && longitude == 0) {
					fragment.promptView.setIcon(R.drawable.tools_prompt_warning);
					fragment.promptView.setMessage("信号弱，不能定位");
					fragment.promptView.show();
					isMyLocation = false;
					return;
				}
				fragment.followLocation = true;
				Logger.info(logTag, "test amap===" + fragment.aMap + " mListener==" + locationListener
						+ " location==" + fragment.lastLocation);
				if (locationListener != null && fragment.lastLocation != null) {
					locationListener.onLocationChanged(fragment.lastLocation);
				}
				if (fragment.aMap != null) {
					AMapTool.moveCamera(fragment.aMap,
							new com.amap.api.search.core.LatLonPoint(latitude, longitude), fragment.zoomLevel);
					fragment.myLocationButton.setBackgroundResource(R.drawable.map_carlocation_selector);
				}
			}
			// Runs whenever the toggle turns on, even when myPoint is null. It replaces any
			// pending code-4 message with one 20000 ms from now.
			fragment.scheduleMessage(4, 20000);
		} else {
			isMyLocation = false;
			fragment.moveInZoom();
			fragment.myLocationButton.setBackgroundResource(R.drawable.map_mylocation_selector);
		}
	}

	/**
	 * Steps the zoom out one level; nothing happens while aMap is null.
	 */
	static void zoomOut(CarMapFragment fragment) {
		if (fragment.aMap != null) {
			CameraUpdate update = CameraUpdateFactory.zoomOut();
			fragment.aMap.moveCamera(update);
		}
	}

	/**
	 * Steps the zoom in one level; nothing happens while aMap is null.
	 */
	static void zoomIn(CarMapFragment fragment) {
		if (fragment.aMap != null) {
			CameraUpdate update = CameraUpdateFactory.zoomIn();
			fragment.aMap.moveCamera(update);
		}
	}

	/**
	 * 自定义地图设置
	 */
	private void applyUiSettings() {
		if (null != aMap) {
			UiSettings uiset = aMap.getUiSettings();
			Logger.info(logTag, "uiset.isCompassEnabled()-->" + uiset.isCompassEnabled() );
			if (!uiset.isCompassEnabled() ) {
				uiset.setCompassEnabled(true);
			}

			uiset.setZoomControlsEnabled(false);
			uiset.setScaleControlsEnabled(true);
		}
	}

	/**
	 * Both accuracy-circle colours have alpha 1 of 255, so the circle is almost invisible.
	 * Registering this fragment as the LocationSource makes the map call activate and deactivate.
	 */
	private void initMyLocation() {
		if (aMap != null) {
				// 设置定位样式
				
				MyLocationStyle myLocationStyle = new MyLocationStyle();
				
				myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
				
				myLocationStyle.radiusFillColor(Color.argb(1, 1, 1, 1));
				
				myLocationStyle.strokeColor(Color.argb(1, 1, 1, 1));
			
				aMap.setMyLocationStyle(myLocationStyle);
			
				 // The same proxy that startLocation would otherwise create lazily.
				 locationManager = LocationManagerProxy.getInstance(activity);

				aMap.setLocationSource(this);

				aMap.getUiSettings().setMyLocationButtonEnabled(false);

				// 我的位置设置为开(0)时可触发定位并显示当前位置
				aMap.setMyLocationEnabled(PreferencesHolder.getInstance().getInt("my_location_index", 0) == 0);
			
		}
	}

	
	/**
	 * 客户端刷新分布地图。
	 * 
	 */
	final void moveInZoom() {
		if (markerList != null) {
			Logger.info(logTag, "moveinzoom test listMap.size()--" + markerList.size());
			if (markerList.size() == 1 && aMap != null) {
				com.amap.api.search.core.LatLonPoint aLatLonPoint=new com.amap.api.search.core.LatLonPoint(((Marker)markerList.get(0)).getPosition().latitude,
						((Marker)markerList.get(0)).getPosition().longitude);
				 AMapTool.moveCamera(aMap, aLatLonPoint,
					 zoomLevel);
				return;
			} else {
				if (markerList.size() == 0) {
					return;
				}
			}
		} else {
			return;
		}
		LatLngBounds bounds;
		
		LatLngBounds.Builder boundsBu = new LatLngBounds.Builder();
		int size = markerList.size();
		boolean samePosition = true;
		// 如果自动判定出list集合中点都相同，那么只显示一个点
		for (int j = 1; j < size; j++) {
			double lat= ((Marker)markerList.get(j)).getPosition().latitude;    
			double lng= ((Marker)markerList.get(j)).getPosition().longitude; 
			double prevLat= ((Marker)markerList.get(j-1)).getPosition().latitude;    
			double prevLng= ((Marker)markerList.get(j-1)).getPosition().longitude; 
			if (lat != prevLat
					|| lng != prevLng) {
				samePosition = false;
				break;
			}
		}
		if (samePosition ) {
			if (aMap != null) {
				com.amap.api.search.core.LatLonPoint aLatLonPoint=new com.amap.api.search.core.LatLonPoint(((Marker)markerList.get(0)).getPosition().latitude,
						((Marker)markerList.get(0)).getPosition().longitude);
				 AMapTool.moveCamera(aMap, aLatLonPoint,
					 zoomLevel);
			}
			return;
		}
		
		for (int i = 0; i < size; i++) {
			boundsBu.include(((Marker)markerList.get(i)).getPosition());
		}
		bounds = boundsBu.build();
		Logger.error(logTag, "is addded:" + isAdded());
		Logger.info(logTag, "moveInZoom waitFgm.isHidden()--" + waitFragment.isHidden());
		Logger.info(logTag, "moveInZoom this.isHidden()--" + this.isHidden());
		Logger.info(logTag, "moveInZoom map--" + mapFragment);
		if (mapFragment != null) {
			Logger.info(logTag, "moveInZoom map.isHidden()--" + mapFragment.isHidden());
			Logger.info(logTag, "moveInZoom map.isRemoving()--" + mapFragment.isRemoving());
		}
		// The bounds move needs the map loaded and both this fragment and the map fragment
		// visible; otherwise the camera is left where it is.
		if (aMap != null 
				&& !this.isHidden() 
				&& mapFragment != null 
				&& !mapFragment.isHidden()
				&& mapLoaded) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
			Logger.info(logTag, "moveInZoom aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));");
		}
	}
	
	
	/**
	 * 把车辆信息显示到地图上。
	 */
	private void displayMap(@SuppressWarnings("deprecation") AMap aMap, List list) {
		Logger.info(logTag, "---displayMap---");
		if (aMap != null) {
			// 清除地图
			if (markerList != null && markerList.size() > 0) {
				Logger.error(logTag,"删除图标");
				for (Iterator iterator = markerList.iterator(); iterator
						.hasNext();) {
					Marker marker = (Marker) iterator.next();
					AMapTool.removeMarker(marker);
				}
				markerList.clear();
			}
			// markerList is null after onDestroy, so a late load recreates it instead of failing.
			if(markerList == null) {
				markerList = new ArrayList();
			}
			markerList.clear();
			if (list != null && list.size() != 0) {

				Logger.info(logTag, "moveinzoom  test size---" + list.size());
				Logger.info(logTag, "---aMap---" + aMap);

				for (int i = 0, count = list.size(); i < count; i++) {
					String alarm = ((ShowCarInfo2Bean) list.get(i)).getAlarm();
					String state = ((ShowCarInfo2Bean) list.get(i)).getStatus();
					String acc = ((ShowCarInfo2Bean) list.get(i)).getAcc();
					ShowCarInfo2Bean carInfo = (ShowCarInfo2Bean) (list.get(i));
					// id stays 0 when the status string is null.
					int id = 0;
					if (state == null) {
						id = 0;
					} else if (carInfo == null) {
						id = 0;
					} else {
						int cate = carInfo.getCate();
						// Category 1, 2 and 3 pick car, bus and truck icons, and any other value
						// uses the car set. Each set is ordered blue, red, gray, green.
						int[] resArray = new int[4];

						if (cate == 1) {
							// 轿车
							resArray = new int[] { R.drawable.car_blue_1,
									R.drawable.car_red_1, R.drawable.car_gray_1,
									R.drawable.car_green_1 };
						} else if (cate == 2) {
							// 客车
							resArray = new int[] { R.drawable.bus_blue_1,
									R.drawable.bus_red_1, R.drawable.bus_gray_1,
									R.drawable.bus_green_1 };
						} else if (cate == 3) {
							// 货车
							resArray = new int[] { R.drawable.truck_blue_1,
									R.drawable.truck_red_1,
									R.drawable.truck_gray_1,
									R.drawable.truck_green_1 };
						} else {
							// 默认
							resArray = new int[] { R.drawable.car_blue_1,
									R.drawable.car_red_1, R.drawable.car_gray_1,
									R.drawable.car_green_1 };
						}

						// Status matching ignores case. Example: category 2 with status "red"
						// gives bus_red_1; an unknown status such as "Yellow" falls back to the
						// gray icon.
						if (resArray.length == 4) {
							if (state.equalsIgnoreCase("Blue")) {
								id = resArray[0];
							} else if (state.equalsIgnoreCase("Red")) {
								id = resArray[1];
							} else if (state.equalsIgnoreCase("Gray")) {
								id = resArray[2];
							} else if (state.equalsIgnoreCase("Green")) {
								id = resArray[3];
							} else {
								// 其他状态按灰色图标显示
								id = resArray[2];
							}
						} 
					}

					BitmapFactory.Options newOptions = new BitmapFactory.Options();
					newOptions.inJustDecodeBounds = false;
					// A sample size of 4 decodes a quarter of the width and height, one sixteenth
					// of the pixels.
					newOptions.inSampleSize = 4;
					Bitmap tempBitmap = BitmapFactory.decodeResource(
							getResources(), id, newOptions);
					
					Bitmap carRotate = rotateBitmap(tempBitmap,
							((ShowCarInfo2Bean) list.get(i)).getDir());
					if (null == carRotate) {
						Logger.info(logTag, "carRotate-->" + carRotate);
						continue;
					}
					// Rows with a null coordinate, latitude outside 0..90 or longitude outside
					// 0..180 are skipped. Rows that convertCoordinates set to (0,0) pass these
					// checks.
					try {
						if (((ShowCarInfo2Bean) list.get(i)).getLat() == null
								|| ((ShowCarInfo2Bean) list.get(i)).getLng() == null) {
							Logger.info(logTag, "list.remove(i)返回null");
							continue;
						}
						if (((ShowCarInfo2Bean) list.get(i)).getLat() < 0
								|| ((ShowCarInfo2Bean) list.get(i)).getLat() > 90) {
							Logger.info(logTag, "list.remove(i)纬度范围0-90");
							continue;
						}
						if (((ShowCarInfo2Bean) list.get(i)).getLng() < 0
								|| ((ShowCarInfo2Bean) list.get(i)).getLng() > 180) {
							Logger.info(logTag, "list.remove(i)经度范围0-180");
							continue;
						}
					} catch (Exception e) {
						Logger.debug(logTag,
								((ShowCarInfo2Bean) (list.get(i)))
										.getPlateNumber() + "  经纬度坐标有问题");
					}
					
					//addmarker
					@SuppressWarnings("deprecation")
					Marker marker = aMap.addMarker(new MarkerOptions()
								.position(
										new LatLng(
												((ShowCarInfo2Bean) (list.get(i))).getLat(),
												((ShowCarInfo2Bean) (list.get(i))).getLng()))
								.title(((ShowCarInfo2Bean) list.get(i))
										.getPlateNumber()
										+ "   速度： "
										+ ((ShowCarInfo2Bean) (list.get(i))).getSpeed()
										+ "km/h\n"
										+ "Acc状态："
										+ (acc == null ? "无" : acc)
										+ "  报警状态："
										+ alarm)
										.icon(BitmapDescriptorFactory.fromBitmap(carRotate)));
					if(marker!=null){
						// The tag is the index in list, not in markerList, because skipped rows
						// leave gaps. For example, if row 1 is skipped, markerList[1] carries "2".
						marker.setObject(String.valueOf(i));
						markerList.add(marker);
						marker = null;
					}
					if (carRotate!=null&&!carRotate.isRecycled()) {
						carRotate.recycle();
						carRotate = null;
					}
				}

				Logger.info(logTag, "---listMap.size()---" + markerList.size());
				System.gc();
			}
			
			
		}

	}
	
	
	/**
	 * Sends message code 4 at once. Call it only before onDestroy, which sets handler to null.
	 */
	public final void showAllCars() {
		Message msg = new Message();
		msg.what = 4;
		handler.sendMessage(msg);
	}
	/**
	 * 方法的功能：旋转图片。内存不足时返回原图。
	 */
	private static Bitmap rotateBitmap(Bitmap origin, int alpha) {
		if (origin == null) {
			return null;
		}
		// 取出图片的长度和宽度
		int width = origin.getWidth();
		int height = origin.getHeight();

		Matrix matrix = new Matrix();
		matrix.setRotate(alpha);

		Bitmap newBM = null;

		try {
			newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
					true);
		} catch (OutOfMemoryError e) {
			newBM = origin;
		}
		origin = null;
		matrix = null;
		// 返回生成的新图片
		return newBM;
	}
	/**
	 * The proxy is fetched lazily because stopLocation destroys it and sets it to null.
	 */
	private void startLocation() {
		Logger.error(logTag, "startLocation()");
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(activity);
		}
		// 我的位置设置为关(1)时不定位
		if (locationClient != null && PreferencesHolder.getInstance().getInt("my_location_index", 0) == 0) {
			locationClient.start();
		}
	}
	
	/**
	 * Drops any AMap updates registered to this fragment, then starts the Baidu client again.
	 */
	protected final void restartLocation() {
		Logger.error(logTag, "restartLocation()");
		// 移除定位请求
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		startLocation();
	}
	
	/**
	 * Called from onPause, onDestroy and deactivate. Clearing locationListener first stops later
	 * fixes from reaching the map before the providers wind down.
	 */
	private void stopLocation() {
		Logger.error(logTag, "stopLocation()");
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
		if (locationClient != null) {
			locationClient.stop();
		}
	}
	
	/**
	 * 启动定时任务
	 */
	static void startTimer(CarMapFragment fragment, long period) {
		fragment.refreshTimer = new Timer();
		fragment.refreshTask = new MessageTask(fragment);
		if (fragment.refreshTimer != null && fragment.refreshTask != null) {
			fragment.refreshTimer.schedule(fragment.refreshTask, period, period);
		}
	}
	
	/**
	 * 停止定时任务
	 */
	final void cancelTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}

		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}
	
	
	/**
	 * The four android.location callbacks come with the location listener interface; own position
	 * arrives through the AMapLocation and Baidu callbacks instead.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onInfoWindowClick(@SuppressWarnings("deprecation") Marker marker) {
		
	}

	/**
	 * Hides any open marker bubble and pushes the code-4 message back to 20 seconds from now.
	 */
	@Override
	public void onMapClick(LatLng latLng) {
		Logger.info(logTag, "--onMapClick--");
		if (markerList == null || markerList.size() == 0) {
			return;
		}
		// 当地图被点击时，隐藏打开的Marker对象气泡
		for (int index = 0, count = markerList.size(); index < count; index++) {
			if (((Marker)markerList.get(index)).isInfoWindowShown()) {
				((Marker)markerList.get(index)).hideInfoWindow();
			}
		}
		scheduleMessage(4, 20000);
	}
	
	static void scheduleDefaultMessage(CarMapFragment fragment) {
		fragment.scheduleMessage(4, 20000);
	}
	
	/**
	 * removeMessages first keeps at most one pending message per code, so repeated calls move the
	 * deadline. Example: calls at t=0 and t=5 s with 20000 deliver a single message at t=25 s.
	 */
	private void scheduleMessage(int what, int delay) {// 做一些延时操作。
		if (handler != null) {
			Message msg = Message.obtain();
			msg.what = what;
			handler.removeMessages(what);
			handler.sendMessageDelayed(msg, delay);
		}
	}

	/**
	 * Returning false leaves the map's default marker-click handling in place. An unopened marker
	 * is remembered so onRegeocodeSearched can attach an address to it.
	 */
	@Override
	public boolean onMarkerClick(@SuppressWarnings("deprecation") Marker marker) {
		Logger.info(logTag, "--onMarkerClick--");
		if (marker == null) {
			return false;
		}
		if (marker.isInfoWindowShown()) {
			marker.hideInfoWindow();
		} else {
			// 先存储对象
			currOpenMarker = marker;
		}
		return false;
	}

	/**
	 * myPoint must already exist, which initEvent ensures. The point is updated on every fix, but
	 * the fix is forwarded to the map only while following.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		lastLocation = location;
		myPoint.setLatitude(location.getLatitude());
		myPoint.setLongitude(location.getLongitude());
		if (followLocation && locationListener != null && location != null) {
			locationListener.onLocationChanged(location);
			
			if (myLocationButton != null && isMyLocation) {
			myLocationButton
						.setBackgroundResource(R.drawable.map_carlocation_selector);
			}
		}
	}
	
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		
	}

	/**
	 * Only rCode 0 with a formatted address is used. Province, city, district and township form
	 * the first line, and neighbourhood, building and street form the second. The text becomes the
	 * remembered marker's snippet and its bubble is shown.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				RegeocodeAddress reAddress = result.getRegeocodeAddress();
				String addressName = reAddress.getProvince() +
						reAddress.getCity() +
						reAddress.getDistrict() +
						reAddress.getTownship() +
						'\n'+ reAddress.getNeighborhood() +
						reAddress.getBuilding() +
						reAddress.getStreetNumber().getStreet();
				Logger.error(logTag, "search result addressName: " + addressName);
				if (currOpenMarker != null) {
					currOpenMarker.setSnippet(addressName);
					try {
						currOpenMarker.showInfoWindow();
					} catch (NullPointerException e) {
						Logger.error(logTag, "open marker null.");
					}
				} else {
					Logger.error(logTag, "currOpenMarker is null");
				}
			} else {
				Logger.error(logTag, "search result is null");
			}
		} else {
			Logger.error(logTag, "search rCode: " + rCode);
		}
		
	}
	
	
	/**
	 * The map calls this when its my-location layer is enabled; the listener is kept so fixes can
	 * be pushed to it.
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		Logger.info(logTag, "--activate--" + listener);
        startLocation();
	}
	
	@Override
	public void deactivate() {
		Logger.info(logTag, "--activate--");
        stopLocation();
	}

	/**
	 * mapLoaded is set before moveInZoom so that this first call can already fit the bounds.
	 */
	@Override
	public void onMapLoaded() {
		Logger.info(logTag, "--onMapLoaded()--");
		// 给显示地图对象设置一些属性
		applyUiSettings();
		mapLoaded = true;
		moveInZoom();
	}
	
	@Override
	public View getInfoContents(@SuppressWarnings("deprecation") Marker marker) {
		return null;
	}
	
	/**
	 * Builds the bubble from map_info_window, showing the marker title at text size 12.
	 */
	@Override
	public View getInfoWindow(@SuppressWarnings("deprecation") Marker marker) {
		if (marker == null) {
			return null;
		}

		String title = marker.getTitle();
		View mapInfo = LayoutInflater.from(activity).inflate(R.layout.map_info_window, null);
		TextView mTitle = (TextView) mapInfo.findViewById(R.id.title);
		mTitle.setText(title);
		mTitle.setTextSize(12);
		return mapInfo;
	}

	public final void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
	
	public final void setCarState(int carState) {
		this.carState = carState;
	}

	/**
	 * Each camera movement postpones the code-4 message, so it fires only after 20 seconds without
	 * camera changes.
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
		scheduleMessage(4, 20000);
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		
	}
	
	// 下面是异步网络处理的范围
	@Override
	protected final void onStartLoader() {
		Logger.info(logTag, "FIRST_TIME_RESFRESH-->" + firstTimeRefresh);
		if (firstTimeRefresh) {
			super.setWaitViewId(R.id.relative_show_all_car);
		} else {
			super.setWaitViewId(0);
		}
	}
	
	@Override
	protected final byte[] doInBackgroundLoader() {
		Logger.info(logTag, "=========loadInBackground()===============");
		// 设置入参
		CarList1Bean carList1Bean = new CarList1Bean();
		HttpTool httpTool = taskLoader.getHttpTool();
		HttpConfig httpConfig = new HttpConfig();
		httpConfig
				.setConnectTimeout(50000);
		httpTool.setConfig(httpConfig);

		carList1Bean.setPageIndex(0);
		carList1Bean.setPageSize(0);
		carList1Bean.setState(carState);
		carList1Bean.setPlateNumber(plateNumber == null ? "" : plateNumber);

		String requestParam = BeanTool.toURLEncoder(carList1Bean,
				NetConfig.getInputEncoding());
		httpTool.setSessionId(NetConfig.getSessionCookie());
		Logger.info(logTag, "setSessionId--->" + NetConfig.getSessionCookie());
		String url = ServiceUrls.getMonitorVehicleListUrl()
				+ requestParam;
		Logger.info(logTag, "url==============" + url);
		byte[] bytes = httpTool.get(url);
		Logger.info(logTag, "bytes[]-->" + bytes);
		return bytes;
	}
	
	@Override
	protected final void onFinishedLoader(byte[] bytes) {
		String response = CharsetUtils
				.decodeBytes(bytes, NetConfig.getOutputEncoding(),
						NetConfig.getDefaultEncoding());
		Logger.info(logTag, "show result===" + response);
		CarList2Bean list = (CarList2Bean) GJson.fromJson(response, CarList2Bean.class);
		if (list == null) {
			Logger.error(logTag, "json bean null error.");
			return;
		}
		String result = list.getResult();
		String resultInfo = list.getResultInfo();

		if ("success".equalsIgnoreCase(result)) {
			if (list.getData() == null
					|| list.getData().getRows() == null) {
				Logger.error(logTag, "json bean.getData() null error.");
				return;
			}
			if (carInfoList == null || carInfoList.size() == 0) {
			} else {
				carInfoList.clear();// 上次的数据先清除

			}
			// Arrays.asList returns a fixed-size list, so it is wrapped in an ArrayList to allow
			// the clear on the next load.
			carInfoList = new ArrayList(Arrays.asList(list.getData().getRows()));
			Logger.info(logTag, "showCarInfoList==>" + carInfoList);
			// Conversion must happen before displayMap so the markers sit in the map's coordinate
			// system.
			convertCoordinates(carInfoList);
			selectedCarId = null;
			// 下面通知界面更新数据
			displayMap(aMap,carInfoList);

			// 执行窗口移动
			inMapTimes++;
			Logger.info(logTag,"inMapTimes--" + inMapTimes + "refreshToCar-->" + FilterDialog.confirmed);
			// Example: loads 1 and 2 fit the camera; load 3 fits only after a filter confirmation.
			// Resetting the flag allows one fit per confirmation.
			if (inMapTimes <= 2 || (inMapTimes > 2 && FilterDialog.confirmed)) {

				Logger.info(logTag, "moveinzoom inMapTimes 显示全部车辆在地图上");
				FilterDialog.confirmed = false;
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}

			Logger.info(logTag, "onLoadFinished FIRST_TIME_RESFRESH =="
					+ firstTimeRefresh);
			if (firstTimeRefresh) {
				firstTimeRefresh = false;
				currOpenMarker = null;
				scheduleMessage(2, 100);
			}
		} else {
			if (CarListUI.isExit) {
				Logger.error(logTag, "CarListUI.isExit == true");
				return;
			}
			CarListUI.isExit = true;

			// A "please log in" error shows no prompt here, but the result still goes to
			// SessionErrorHandler.
			if (ResultMsgBean.VALUE_FAILURE.equalsIgnoreCase(result)) {
				Prompt.create(activity).showWithIcon(
						R.drawable.tools_prompt_warning, "返回失败");
			} else if (ResultMsgBean.VALUE_ERROR.equalsIgnoreCase(result)
					&& !"请先登录".equalsIgnoreCase(resultInfo)) {
				Prompt.create(activity).showWithIcon(
						R.drawable.tools_prompt_warning, "返回错误");
			}

			setWaitText(resultInfo);
			SessionErrorHandler.handleSessionError(activity, result,
					resultInfo);
		}

	}
	
	/**
	 * Rewrites each row in place. The converter takes longitude first and returns [lng, lat]; a
	 * null result sets the row to (0,0).
	 */
	private static void convertCoordinates(List list) {
		if (list == null) {
			return;
		}
		if (list.size() == 0) {
			return;
		}
		int size = list.size();

		int error = 0;
		for (int i = 0; i < size; i++) {
			double[] lnglat = Wgs84ToGcj02Converter.fromWgs84ToGcj02(
					((ShowCarInfo2Bean) list.get(i)).getLng(),
					((ShowCarInfo2Bean) list.get(i)).getLat());
			if (lnglat == null) {
				Logger.info(logTag, "list.getPlateNumber"
						+ ((ShowCarInfo2Bean) list.get(i)).getPlateNumber());
				Logger.info(logTag, "lnglat == null" + ++error);
				((ShowCarInfo2Bean) list.get(i)).setLng(0.0);
				((ShowCarInfo2Bean) list.get(i)).setLat(0.0);
			} else {
				((ShowCarInfo2Bean) list.get(i)).setLng(lnglat[0]);
				((ShowCarInfo2Bean) list.get(i)).setLat(lnglat[1]);
			}
		}
	}
	
	/* 
	 * 百度定位获取定位结果
	 * 
	 */
	@Override
	public void onReceiveLocation(BDLocation bdlocation) {
		Logger.info(logTag, "onReceiveLocation---");
		if (myPoint !=null && bdlocation != null) {
			Logger.info(logTag, "test onReceiveLocation location.getLongitude()-->" + bdlocation.getLongitude() );
			Logger.info(logTag, "test onReceiveLocation location.getLatitude-->" + bdlocation.getLatitude() );
			myPoint .setLongitude(bdlocation.getLongitude());
			myPoint .setLatitude(bdlocation.getLatitude());
			lastLocation = new AMapLocation("lbs");
			lastLocation.setLatitude(myPoint.getLatitude());
			lastLocation.setLongitude(myPoint.getLongitude());
		}
		
		if (followLocation && locationListener != null && lastLocation != null 
				) {
			locationListener.onLocationChanged(lastLocation);
			if (myLocationButton != null && isMyLocation) {
				myLocationButton
					.setBackgroundResource(R.drawable.map_carlocation_selector);
			}
			
		}
	}

}
