/*
 * Shows one vehicle on an AMap map and can plan and draw a road route from the user's position to
 * it. The vehicle is fetched by car ID through a loader. Each successful load converts the car's
 * coordinates with Wgs84ToGcj02Converter and redraws its single marker. When pendingRoute is set,
 * that load also draws a 3 km circle and asks the TBT engine for a route, and route states come
 * back through handleRouteState, which draws a solid line and a dotted line to the car and then
 * moves the camera. The user's position is written into the static myPoint by both the Baidu
 * location client and the AMap location callback; the blue dot is fed only while followLocation is
 * on. Static helpers let listener, timer-task and Handler classes read and change this screen's
 * private state.
 */
package com.bravodex.check.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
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
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.tbt.TBT;
import com.autonavi.tbt.navi.FrameForTBT;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bravodex.check.R;
import com.bravodex.check.http.bean.CarInfo2Bean;
import com.bravodex.check.http.bean.ResultMsgBean;
import com.bravodex.check.http.bean.ShowCarInfo1Bean;
import com.tools.app.AbsLoaderUI;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;
import com.tools.sqlite.SQLiteObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.SessionErrorHandler;
import unnamed.ShowOneCarMapHandler;
import unnamed.FinishClickListener;
import unnamed.CarRefreshTask;
import unnamed.OneCarZoomInClickListener;
import unnamed.OneCarZoomOutClickListener;
import unnamed.OneCarMapTypeListener;
import unnamed.MyLocationClickListener;
import unnamed.SearchCarClickListener;
import unnamed.OneCarGpsStateListener;
import unnamed.AMapTool;
import unnamed.BaseFragment;
import unnamed.TitleBarFragment;
import unnamed.Wgs84ToGcj02Converter;
import unnamed.CharsetUtils;
import unnamed.PreferencesHolder;
import unnamed.ServiceUrls;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.Prompt;
import unnamed.LoadingViewFactory;
import unnamed.NetConfig;
import unnamed.RequestCodes;

/**
 * Besides the map callbacks, this class is the LocationSource for the map's location layer and the
 * listener for the Baidu client, AMap route search and geocode results.
 */
@SuppressWarnings({ "unused", "static-access" })
public class ShowOneCarMapUI extends AbsLoaderUI implements AMapLocationListener,
        InfoWindowAdapter, OnCameraChangeListener, OnInfoWindowClickListener,
        OnMapClickListener, OnMapLoadedListener, OnMarkerClickListener,
        LocationSource, OnGeocodeSearchListener, OnRouteSearchListener,
        BDLocationListener{

    // Shared by every log call in this class and returned by getLogTag.
    private final static String logTag = ShowOneCarMapUI.class.getSimpleName();
    private TitleBarFragment titleBar = null;

    // Set by a successful drive, walk or TBT route result; cleared from outside through
    // clearRouteFound.
    private boolean routeFound = false;
    // When true, the next successful load also starts a route request to the car, and that load
    // clears it again.
    private boolean pendingRoute = false;
    // Gates both location callbacks: the blue-dot listener is fed only after enableFollowLocation
    // has set this.
    private boolean followLocation = false;
    // Lets handleRouteState act on only the first route state after each request; onFinishedLoader
    // clears it when it starts a new request.
    private boolean routeInProgress = false;
    private ProgressDialog progressDialog = null;
    // Car position used as the route end; set from carInfo when a pending route is processed, and
    // null until then.
    private LatLonPoint endPoint = null;

    private int lastRouteState = 0;
    private int lastLoadState = 0;
    private int retryCount = 0;

    // Static, so the value is shared by every instance of this screen and keeps across instances.
    private static int displayMode = 1;

    // Route mode codes: 1 for driving and 2 for walking; searchMode starts as driving.
    private static int routeModeDriving = 1;
    private static int routeModeWalking = 2;
    private int searchMode = routeModeDriving;

    // Public and static, so any class can read the last known user position. initMember replaces
    // it with (0, 0), and that pair stays until a location fix arrives.
    public static LatLonPoint myPoint;
    private DriveRouteResult driveRouteResult;
    private DrivingRouteOverlay drivingOverlay = null;
    private WalkRouteResult walkRouteResult;

    // 监听系统定位开关设置
    private SQLiteObserver settingsObserver = null;
    // Receives changes to the system location-providers setting; registered in initMember and
    // released by unregisterAll in onDestroy.
    private SQLiteObserver.IObserverListener settingsListener = null;

    private SupportMapFragment mapFragment;// 地图视图
    public AMap aMap = null; // AMap对象

    // Holds the car marker currently on the map, so displayCarMarker can remove it before drawing
    // a new one.
    private List<Marker> markers = new ArrayList<Marker>();
    // Supplied by the map through activate and cleared by stopLocation; used to push positions to
    // the blue dot.
    private OnLocationChangedListener locationListener;
    // Last position seen from either location source; onReceiveLocation rebuilds it as an
    // AMapLocation from Baidu coordinates.
    private AMapLocation lastLocation = null;
    private RouteSearch routeSearch;
    protected LocationManagerProxy locationManager;
    // Route points from the TBT engine, filled by buildRouteLine as LatLng values.
    private List routePoints;
    // Interleaved x,y coordinates of one route segment; cleared after each segment is read.
    private double[] segmentCoords;
    private Polyline routeLine;
    private Polyline dottedLine;
    // Zoom used whenever the camera centres on the car or on the user.
    private float zoomLevel = 18;// 地图缩放比例 1-19

    // Latest vehicle data from the server, with coordinates already converted by onFinishedLoader.
    private CarInfo2Bean.Data carInfo = null;
    private Timer refreshTimer;
    private TimerTask refreshTask;
    // True until the first successful load; chooses the wait view in onStartLoader and gates
    // message 2.
    boolean firstLoad = true;
    private double lastDistance = 0;

    private Prompt promptView = null; // 路线提示View
    // At most one circle is kept; drawRangeCircle removes the old one before adding a new one.
    private Circle rangeCircle = null; // 查车制定范围圆圈
    private boolean routeLoaded = false;// 是否已经开始查询，拿到数据
    private boolean myLocationHighlighted = false;// 我的位置按钮

    // 远程数据获取配置
    private int carId = 0;
    // Loader id passed to startLoader here and exposed through getLoaderId for restarts from other
    // classes.
    private int loaderId = RequestCodes.REQUEST_CODE_1;

    // Read once, when the screen is created, from the preference key shown, defaulting to 30000.
    public long refreshIntervalMs = PreferencesHolder.getInstance().getLong("refresh_time_seconds", 30000L);

    private ImageButton zoomInButton, zoomOutButton;
    private ImageView searchCarButton, mapModeButton, myLocationButton;

    // Configured in initMember to return gcj02 coordinates with GPS on, a 5000 ms interval and no
    // address.
    public LocationClient baiduLocationClient;// 定位 SDK client
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;// 设置定位模式为高精度模式
    private String coordType = "gcj02"; // 返回的定位信息是高德坐标系的。

    // Most static helpers below take the screen as their first argument so classes in another
    // package can reach its private fields and methods.
    public static void restartLoaderFor(ShowOneCarMapUI ui, int id) {
        ui.restartLoader(id);
    }

    public static FragmentActivity getHostActivity(ShowOneCarMapUI ui) {
        // Returns the host activity field supplied by the base class.
        return ui.ui;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static int getDisplayMode() {
        return displayMode;
    }

    public static void setDisplayMode(int mode) {
        ShowOneCarMapUI.displayMode = mode;
    }

    public static int getRouteModeDriving() {
        return routeModeDriving;
    }

    public static int getRouteModeWalking() {
        return routeModeWalking;
    }

    public static void clearRouteFound(ShowOneCarMapUI ui) {
        ui.routeFound = false;
    }

    public static boolean isRouteFound(ShowOneCarMapUI ui) {
        return ui.routeFound;
    }

    public static void setPendingRoute(ShowOneCarMapUI ui, boolean pending) {
        ui.pendingRoute = pending;
    }

    public static void enableFollowLocation(ShowOneCarMapUI ui) {
        ui.followLocation = true;
    }

    public static boolean isFollowLocation(ShowOneCarMapUI ui) {
        return ui.followLocation;
    }

    public static ImageView getMapModeButton(ShowOneCarMapUI ui) {
        return ui.mapModeButton;
    }

    public static ImageView getMyLocationButton(ShowOneCarMapUI ui) {
        return ui.myLocationButton;
    }

    public static Polyline getRouteLine(ShowOneCarMapUI ui) {
        return ui.routeLine;
    }

    public static Polyline getDottedLine(ShowOneCarMapUI ui) {
        return ui.dottedLine;
    }

    public static OnLocationChangedListener getLocationListener(ShowOneCarMapUI ui) {
        return ui.locationListener;
    }

    public static AMapLocation getLastLocation(ShowOneCarMapUI ui) {
        return ui.lastLocation;
    }

    public static float getZoomLevel(ShowOneCarMapUI ui) {
        return ui.zoomLevel;
    }

    public static CarInfo2Bean.Data getCarInfo(ShowOneCarMapUI ui) {
        return ui.carInfo;
    }

    public static int getLoaderId(ShowOneCarMapUI ui) {
        return ui.loaderId;
    }

    public static Prompt getPromptView(ShowOneCarMapUI ui) {
        return ui.promptView;
    }

    public static boolean isRouteLoaded(ShowOneCarMapUI ui) {
        return ui.routeLoaded;
    }

    public static void markRouteLoaded(ShowOneCarMapUI ui) {
        ui.routeLoaded = true;
    }

    public static void setMyLocationHighlighted(ShowOneCarMapUI ui, boolean highlighted) {
        ui.myLocationHighlighted = highlighted;
    }

    public static boolean isMyLocationHighlighted(ShowOneCarMapUI ui) {
        return ui.myLocationHighlighted;
    }

    // The layout is set before super.onCreate; initControl looks up the buttons in it with
    // findViewById.
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.ui_show_car);

        super.onCreate(savedInstanceState);
    }

    // Creates the objects that initMember and initControlEvent use later; the map fragment is only
    // built here and is added in initMember.
    @Override
    protected void initControl() {
        titleBar = new TitleBarFragment();
        routeSearch = new RouteSearch(this);
        mapFragment = SupportMapFragment.newInstance();

        zoomInButton = (ImageButton) ui.findViewById(R.id.btn_zoom_big);
        zoomOutButton = (ImageButton) ui.findViewById(R.id.btn_zoom_small);
        mapModeButton = (ImageView) findViewById(R.id.imgBtn_map_model);
        myLocationButton = (ImageView) findViewById(R.id.imgBtn_my_location);
        searchCarButton = (ImageView) findViewById(R.id.imgBtn_search_car);

        baiduLocationClient = new LocationClient(this);

    }

    // Each button gets its own listener object, built with this screen so it can call the static
    // helpers above.
    @Override
    protected void initControlEvent() {
        zoomInButton.setOnClickListener(new OneCarZoomInClickListener(this));
        zoomOutButton.setOnClickListener(new OneCarZoomOutClickListener(this));
        mapModeButton.setOnClickListener(new OneCarMapTypeListener(this));
        myLocationButton.setOnClickListener(new MyLocationClickListener(this));
        searchCarButton.setOnClickListener(new SearchCarClickListener(this));

    }

    // Wires the map, location clients and navigation engine, then starts the first load. The order
    // matters: the fragment is added before getMap is tried, and the map listeners are attached
    // only when both aMap and the Baidu client exist.
    @Override
    protected void initMember() {
        super.setSlideFinishEnabled(false);// 禁掉滑动返回
        super.addFgm(R.id.titleBar, titleBar);

        Logger.info(logTag, "---initMember---");
        // commit is asynchronous, so the fragment's map may not exist yet when getMap is called
        // below.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.show_allcar_map, mapFragment);
        fragmentTransaction.commit();

        settingsObserver = new SQLiteObserver(context);
        settingsListener = new OneCarGpsStateListener(this);
        // OneCarGpsStateListener is told when the allowed location providers change, for example
        // when the user turns GPS on or off.
        settingsObserver.registerSystem(Settings.Secure.LOCATION_PROVIDERS_ALLOWED, settingsListener);

        Logger.info(logTag, "aMap-->" + aMap);
        try {
            MapsInitializer.initialize(context);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // If getMap returns null here, aMap stays null, no map listeners are attached, and
        // setupLocationStyle does nothing on this call.
        if (mapFragment.getMap() != null) {
            Logger.info(logTag, "map.getMap() != null");
            aMap = mapFragment.getMap();
        }

        // (0, 0) stands for no fix: onFinishedLoader refuses to plan a route while both
        // coordinates are zero.
        myPoint = new LatLonPoint(0, 0);
        routeSearch.setRouteSearchListener(this);
        promptView = new Prompt(ui);
        promptView.resetBackground();
        // The prompt starts with the warning icon; showRouteError switches it to the error icon.
        promptView.setIcon(R.drawable.tools_prompt_warning);

        // A missing extra gives car ID 0, which is still sent to the server.
        this.carId = getIntent().getIntExtra("CarID", 0);
        Logger.info(logTag, "CarID:" + carId);

        if (null == baiduLocationClient) {
            Logger.info(logTag, "mLocationClient == null");
        } else {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(locationMode);
            // 可选，设置定位模式，默认高精度
            option.setCoorType(coordType);
            // 可选，设置返回经纬度坐标类型，默认gcj02
            option.setOpenGps(true);
            option.setScanSpan(5000);// 多久请求一次定位，毫秒为单位
            option.setIsNeedAddress(false);// 是否需要地址信息，不需要
            baiduLocationClient.setLocOption(option);
        }


        // 初始化TBT引擎
        Logger.error(logTag, logTag + " initTABT");
        // tbtEngine and frameForTbt are static, so they are created only once and reused by later
        // instances of this screen.
        if (null == tbtEngine) {
            tbtEngine = new TBT();
        }
        if (null == frameForTbt) {
            frameForTbt = new FrameForTBT(tbtEngine);
        }

        // 获取电话设备
        TelephonyManager tManager = (TelephonyManager) ui.getSystemService(Context.TELEPHONY_SERVICE);

        // Path on external storage that is given to the engine's init call.
        String configPath = Environment.getExternalStorageDirectory().getPath() + "/config";

        // Going by the printed messages, a return value of 0 is treated as failure; the user
        // parameters and the screen link are set only on success.
        int init_code = tbtEngine.init(frameForTbt, configPath, "YOUR_TBT_USER_ID", "0", tManager.getDeviceId());
        if (0 == init_code) {
            System.out.println("TBT初始化失败");
        } else {
            System.out.println("TBT初始化成功");
            tbtEngine.setParam("userid", "YOUR_TBT_USER_ID");
            tbtEngine.setParam("userpwd", "YOUR_TBT_PASSWORD");

            // Links this screen to the shared frame; onDestroy sets it back to null.
            frameForTbt.setNaviFui(this);

        }

        if (aMap == null) {
            Logger.info(logTag, "aMap == null");

        } else if (null == baiduLocationClient) {
            Logger.info(logTag, "mLocationClient == null");

        } else {
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);

            baiduLocationClient.registerLocationListener(this);

        }

        // Runs before the first load so the location layer is ready when car data arrives.
        setupLocationStyle();
        startLoader(loaderId);// 开始查询信息

    }

    public static void drawRangeCircleFor(ShowOneCarMapUI ui) {
        ui.drawRangeCircle();
    }

    // 绘制3公里的区域半径
    private void drawRangeCircle() {
        if (null != myPoint) {
            // Uses carInfo's coordinates, which onFinishedLoader has already converted.
            LatLonPoint carPoint = new LatLonPoint(carInfo.getLat(), carInfo.getLng());

            float distance = AMapTool.calculateLineDistance(myPoint, carPoint);
            Logger.info(logTag, "distance===" + distance);
            // Example: a car 2500 m away gets a new 3000 m circle around the user; a car 3200 m
            // away gets none.
            if (distance <= 3000) {
                if (rangeCircle != null) {
                    rangeCircle.remove();
                }
                CircleOptions cOptions = new CircleOptions();
                Logger.info(logTag, "myPoint.getLatitude(),myPoint.getLongitude()==" + myPoint.getLatitude()
                        + "," + myPoint.getLongitude());
                cOptions.radius(3000).center(new LatLng(myPoint.getLatitude(), myPoint.getLongitude()));

                // Alpha 100 of 255 gives a faint dark border, and alpha 10 a nearly clear fill.
                int strokeColor = Color.argb(100, 1, 1, 1); // 边框颜色
                int fillColor = Color.argb(10, 1, 1, 1); // 填充颜色

                cOptions.strokeColor(strokeColor).strokeWidth(2).fillColor(fillColor);

                if (aMap != null) {
                    rangeCircle = aMap.addCircle(cOptions);
                }
            }
        }
    }

    // Asks the system LocationManager only about the GPS provider; network location is not
    // counted.
    public static boolean isGpsEnabled(ShowOneCarMapUI ui) {
        LocationManager locationManager = (LocationManager) ui.ui.getSystemService(Context.LOCATION_SERVICE);

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    // Sets up the map's location layer and makes this class its location source. It is called from
    // initMember and again on every resume.
    private void setupLocationStyle() {
        if (aMap == null) {
            return;
        }
        MyLocationStyle style = new MyLocationStyle(); // MyLocationStyle
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)); // 设置小蓝点图标
        // Alpha 1 of 255 makes the accuracy circle's border and fill almost invisible.
        int strokeColor = Color.argb(1, 1, 1, 1); // 边框颜色
        int fillColor = Color.argb(1, 1, 1, 1); // 填充颜色
        style.radiusFillColor(fillColor);
        style.strokeColor(strokeColor);
        aMap.setMyLocationStyle(style); // 设置定位蓝点样式

        // Recreates the AMap location proxy, because stopLocation destroys it and sets the field
        // to null.
        locationManager = LocationManagerProxy.getInstance(this);

        aMap.setLocationSource(this); // 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        // The location layer is turned on only when the preference is 0, the same rule that
        // startLocation uses for the Baidu client.
        aMap.setMyLocationEnabled(PreferencesHolder.getInstance().getInt("my_location_index", 0) == 0); // 我的位置设置(0 开, 1 关)。设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

    }

    @Override
    public void onResume() {
        Logger.info(logTag, "--- onResume()---");
        if (mapFragment != null) {
            mapFragment.onResume();
        }

        if (aMap != null) {
            UiSettings uiset = aMap.getUiSettings();
            Logger.info(logTag, "uiset.isCompassEnabled()-->" + uiset.isCompassEnabled());
            if (uiset.isCompassEnabled()) {
                uiset.setCompassEnabled(true);
            }
            uiset.setZoomControlsEnabled(false);
            uiset.setScaleControlsEnabled(true);
        }
        // setupLocationStyle runs on every resume; it and the UiSettings access above skip a null
        // aMap, as when the map fragment had no map yet at initMember.
        setupLocationStyle();
        // Restarts location after onPause stopped it; super.onResume runs after the map fragment
        // and the location setup.
        restartLocation();
        super.onResume();
    }

    @Override
    protected void onPause() {
        Logger.info(logTag, "--- onPause()---");
        if (mapFragment != null) {
            mapFragment.onPause();
        }
        // Location updates stop while the screen is in the background and are started again by
        // onResume.
        stopLocation();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (mapFragment != null) {
            // Passes the same bundle to the map fragment so it can save its own state.
            mapFragment.onSaveInstanceState(bundle);
        }
    }

    // Moves the camera without animation through AMapTool; nothing happens when the map was never
    // obtained.
    public static void moveMapTo(ShowOneCarMapUI ui, double latitude, double longitude) {
        if (ui.aMap != null) {
            LatLng positionLatlng = new LatLng(latitude, longitude);
            AMapTool.moveCameraTo(ui.aMap, positionLatlng);
        }
    }

    // Both zoom helpers change the zoom by one step at once, without animation.
    public static void zoomOutMap(ShowOneCarMapUI ui) {
        if (ui.aMap != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomOut();
            ui.aMap.moveCamera(cameraUpdate);
        }
    }

    public static void zoomInMap(ShowOneCarMapUI ui) {
        if (ui.aMap != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomIn();
            ui.aMap.moveCamera(cameraUpdate);
        }
    }

    // Replaces the car marker with a new one. The icon comes from the vehicle type and status, it
    // is rotated by heading, and the info-window title holds speed, Acc and alarm text.
    private void displayCarMarker(AMap aMap, CarInfo2Bean.Data cacheCar) {
        Logger.info(logTag, "---displayMap---");
        Logger.info(logTag, "---aMap---" + aMap);
        if (aMap == null) {
            return;
        }

        if (null == cacheCar) {
            return;
        }
        // Any earlier marker is removed from the map first, so the list holds at most the one
        // marker added below.
        if (markers != null && markers.size() > 0) {
            for (Marker marker : markers) {
                Logger.error(logTag, "删除图标");
                AMapTool.removeMarker(marker);
            }
            markers.clear();
        }
        if (markers == null) {
            markers = new ArrayList<Marker>();
        }
        markers.clear();

        String alarm = String.valueOf(cacheCar.getAlarm());
        String status = cacheCar.getState();
        String acc = cacheCar.getAcc();
        Logger.info(logTag, "alarm: " + alarm);
        Logger.info(logTag, "status: " + status);
        Logger.info(logTag, "acc: " + acc);
        Bitmap bitmap = null;
        Resources res = ui.getResources();
        Logger.info(logTag, "status-->" + status + "list-->" + cacheCar);
        int resId = 0;
        if (null != status && null != cacheCar) {
            Logger.info(logTag, "test getBitmapByStatus---");
            int carType = cacheCar.getCarType();
            Logger.info(logTag, "test cate-->" + carType);
            int[] carList = null;
            // Types 1, 2 and 3 choose car, bus and truck icons; any other type falls back to the
            // car icons.
            if (carType == 1) {
                carList = new int[]{R.drawable.car_blue_1, R.drawable.car_red_1, R.drawable.car_gray_1,
                        R.drawable.car_green_1,};

            } else if (carType == 2) {
                carList = new int[]{R.drawable.bus_blue_1, R.drawable.bus_red_1, R.drawable.bus_gray_1,
                        R.drawable.bus_green_1,};

            } else if (carType == 3) {
                carList = new int[]{R.drawable.truck_blue_1, R.drawable.truck_red_1, R.drawable.truck_gray_1,
                        R.drawable.truck_green_1,};
            } else {
                carList = new int[]{R.drawable.car_blue_1, R.drawable.car_red_1, R.drawable.car_gray_1,
                        R.drawable.car_green_1,};
            }
            // Each icon array is ordered blue, red, gray, green, and the status string picks the
            // index.
            if (null != carList && carList.length == 4) {
                Logger.info(logTag, "test carList.size()-->" + carList.length);
                Logger.info(logTag, "test status --" + status);

                // Case is ignored, and any status other than these four uses the gray icon.
                // Example: type 2 with status "red" gives bus_red_1.
                if (status.equalsIgnoreCase("Blue")) {
                    resId = carList[0];
                } else if (status.equalsIgnoreCase("Red")) {
                    resId = carList[1];
                } else if (status.equalsIgnoreCase("Gray")) {
                    resId = carList[2];
                } else if (status.equalsIgnoreCase("Green")) {
                    resId = carList[3];
                } else {
                    resId = carList[2];
                }
            }

        }
        // resId stays 0 when the status is null.
        bitmap = BitmapFactory.decodeResource(res, resId);
        Logger.info(logTag, "bitmap-->" + bitmap);
        if (null == bitmap) {
            Logger.info(logTag, "carRotate-->" + bitmap);
        } else {

            try {
                // Returns without adding a marker unless latitude is 0 to 90 and longitude is 0 to
                // 180. A position of (0, 0), which is what a failed conversion gives, still passes
                // this check.
                if (cacheCar.getLat() == null || cacheCar.getLng() == null || cacheCar.getLat() < 0
                        || cacheCar.getLat() > 90 || cacheCar.getLng() < 0 || cacheCar.getLng() > 180) {
                    return;
                }
            } catch (Exception e) {
                Logger.debug(logTag, cacheCar.getPlateNumber() + "  经纬度坐标有问题");
            }
            String title = cacheCar.getPlateNumber() + "   速度： " + cacheCar.getSpeed() + "km/h\nAcc状态："
                    + acc + "  报警状态：" + alarm;

            Marker marker = aMap.addMarker(new MarkerOptions().position(
                    new LatLng(cacheCar.getLat(), cacheCar.getLng())).title(title).icon(
                    BitmapDescriptorFactory.fromBitmap(bitmap)));
            Logger.info(logTag, "marker-->" + marker);
            if (marker != null) {
                // Example: a direction of 90 gives a rotate angle of 270.
                float rotate = 360 - cacheCar.getDirection();
                marker.setRotateAngle(rotate);
                // Tags the marker with the object 0.
                marker.setObject(0);
                markers.add(marker);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        }

    }

    // The android.location callbacks are empty; positions arrive through the AMap and Baidu
    // callbacks instead.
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

    // 记录信息显示的marker标号
    private Marker currentMarker = null;

    // Closes any open info window and restarts the idle countdown; with no markers it returns
    // before the countdown is reset.
    @Override
    public void onMapClick(LatLng latLng) {
        Logger.info(logTag, "--onMapClick--");
        if (markers == null || markers.size() == 0) {
            return;
        }
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).isInfoWindowShown()) {
                markers.get(i).hideInfoWindow();
            }
        }

        resetIdleTimer();
    }

    // Clicking a marker whose window is open closes it; clicking a closed one makes it the current
    // marker.
    @Override
    public boolean onMarkerClick(Marker marker) {
        Logger.info(logTag, "--onMarkerClick--");
        if (marker.isInfoWindowShown())// 隐藏Marker的InfoWindow
        {
            marker.hideInfoWindow();
        } else {
            currentMarker = marker;
        }
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    // AMap location callback: always updates the shared position, but feeds the blue dot only
    // while following is on and the map has supplied a listener.
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        lastLocation = aLocation;
        myPoint.setLatitude(aLocation.getLatitude());
        myPoint.setLongitude(aLocation.getLongitude());
        if (followLocation && locationListener != null) {
            if (aLocation != null) {
                locationListener.onLocationChanged(aLocation);// 显示系统小蓝点

                if (myLocationButton != null) {
                    // The button shows the car-location icon only while the view is centred on the
                    // user, which moveToRoute marks by setting myLocationHighlighted.
                    if (myLocationHighlighted) {
                        myLocationButton.setBackgroundResource(R.drawable.map_carlocation_selector);
                    }
                }
            }

        }

    }

    // Called by the map when its location layer becomes active; the listener is stored after
    // startLocation, and stopLocation later clears it.
    @Override
    public void activate(OnLocationChangedListener listener) {
        Logger.info(logTag, "--activate--OnLocationChangedListener--" + listener);
        startLocation();
        locationListener = listener;
    }

    @Override
    public void deactivate() {
        Logger.info(logTag, "--deactivate--");
        stopLocation();
    }

    // Returns null, because getInfoWindow builds the whole window.
    @Override
    public View getInfoContents(Marker marker) {

        return null;
    }

    // Builds the whole info window from the marker's title alone, in 12 sp text.
    @Override
    public View getInfoWindow(Marker marker) {
        Logger.info(logTag, "--getInfoWindow--");
        View view = null;
        if (marker != null) {

            view = LayoutInflater.from(ui).inflate(R.layout.map_info_window, null);
            String title = marker.getTitle();
            TextView infoTitle = (TextView) view.findViewById(R.id.title);
            infoTitle.setText(title);
            infoTitle.setTextSize(12);
        }
        return view;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Logger.info(logTag, "--onInfoWindowClick--");
    }

    @Override
    public void onDestroy() {
        Logger.error(logTag, "onDestroy(end)");
        // Location and the refresh timer are stopped before the map fragment is destroyed; the
        // settings observer and the static navigation frame let go of this screen.
        stopLocation();
        cancelRefreshTimer();
        settingsObserver.unregisterAll();
        frameForTbt.setNaviFui(null);
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }

        super.onDestroy();
    }

    // Recreates the AMap proxy if stopLocation has cleared it, but asks it for no updates. Only
    // the Baidu client is started, and only when the my-location preference is 0.
    private void startLocation() {
        /**
         * Amap location
         */
        Logger.error(logTag, "startLocation()");
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
        }

        // 百度定位，我的位置设置为关(1)时不定位
        if (null != baiduLocationClient && PreferencesHolder.getInstance().getInt("my_location_index", 0) == 0) {
            baiduLocationClient.start();

        }

    }

    // Removes AMap updates sent to this class, then runs startLocation.
    public final void restartLocation() {
        Logger.error(logTag, "restartLocation()");
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        startLocation();
    }

    private void stopLocation() {
        Logger.error(logTag, "stopLocation()");
        // Clearing the listener stops blue-dot updates. locationManager is destroyed and nulled,
        // and startLocation creates it again.
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
        if (baiduLocationClient != null) {
            baiduLocationClient.stop();
        }

    }

    // Centres on the car and then applies the zoom level in two camera moves. Afterwards the
    // my-location button shows its normal icon and the highlight flag is cleared. Nothing happens
    // until both car data and the map exist.
    public static void showCarOnMap(ShowOneCarMapUI ui) {
        Logger.info(logTag, "showCarInfo==" + ui.carInfo + ",aMap==" + ui.aMap);
        if (ui.carInfo != null && ui.aMap != null) {
            CameraUpdate currentLocationZoom = CameraUpdateFactory.zoomTo(ui.zoomLevel);

            ui.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(ui.carInfo.getLat(), ui
                    .carInfo.getLng())));
            ui.aMap.moveCamera(currentLocationZoom);
            ui.myLocationHighlighted = false;
            Logger.info(logTag, "showCarLocation imgBtn_my_location==" + ui.myLocationButton);
            ui.myLocationButton.setBackgroundResource(R.drawable.map_mylocation_selector);
        }
    }

    public static void moveToRouteFor(ShowOneCarMapUI ui) {
        ui.moveToRoute();
    }

    // Chooses the camera view after a route is drawn. If the car is within 1000 m of the user, the
    // view fits both points; if it is farther away, the camera centres on the user at zoomLevel.
    private void moveToRoute() {
        if (myPoint != null && endPoint != null && aMap != null) {

            float distance = AMapTool.calculateLineDistance(myPoint, new LatLonPoint(endPoint.getLatitude(),
                    endPoint.getLongitude()));
            Logger.info(logTag, "AMapTool.calculateLineDistance==" + distance);
            // Example: at 800 m the bounds hold the user and the car with 150 px padding; at 1500
            // m the camera centres on the user and message 6 goes to the handler.
            if (distance <= 1000) {
                LatLngBounds.Builder b = new LatLngBounds.Builder();
                if (myPoint != null) {

                    b.include(new LatLng(myPoint.getLatitude(), myPoint.getLongitude()));
                }
                if (carInfo != null) {
                    b.include(new LatLng(carInfo.getLat(), carInfo.getLng()));
                }

                LatLngBounds bounds = b.build();
                Logger.info(logTag, "map.isHidden()===" + mapFragment.isHidden() + ",map.isRemoving=="
                        + mapFragment.isRemoving());
                // The bounds move is skipped while the map fragment is hidden or being removed.
                if (aMap != null && !mapFragment.isHidden() && !mapFragment.isRemoving()) {

                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
                }

            } else {
                myLocationHighlighted = true;
                Logger.info(logTag, "moveToRoute aMap != null");

                Logger.info(logTag, "imgBtn_my_location==" + myLocationButton);
                handler.sendEmptyMessage(6);
                CameraUpdate currentLocationZoom = CameraUpdateFactory.zoomTo(zoomLevel);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(myPoint.getLatitude(),
                        myPoint.getLongitude())));
                aMap.moveCamera(currentLocationZoom);
            }

        } else {
            Logger.info(logTag, "myPoint==" + myPoint + ",endPoint==" + endPoint + ",aMap==" + aMap);
        }

    }

    @Override
    public void onMapLoaded() {
        Logger.info(logTag, "onMapLoaded()");
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    // A result code of 0 counts as success. The address is built from province through street
    // number, with a line break after the township, and is put into the current marker's snippet
    // before its window is reopened.
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                String addressName = regeocodeAddress.getProvince() + regeocodeAddress.getCity()
                        + regeocodeAddress.getDistrict() + regeocodeAddress.getTownship() + "\n"
                        + regeocodeAddress.getNeighborhood() + regeocodeAddress.getBuilding()
                        + regeocodeAddress.getStreetNumber().getStreet();
                Logger.error(logTag, "search result addressName: " + addressName);
                if (currentMarker != null) {
                    currentMarker.setSnippet(addressName);
                    try {
                        currentMarker.showInfoWindow();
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

    // The first load shows the wait view over the car layout; later loads pass 0 instead of a view
    // id.
    @Override
    protected void onStartLoader() {

        if (firstLoad) {
            super.setWaitViewId(R.id.linear_show_one_car);
        } else {
            super.setWaitViewId(0);
        }
    }

    // Builds the vehicle-info URL from the encoded car ID, sends a GET with the session cookie
    // attached, and returns the raw response bytes for onFinishedLoader.
    @Override
    protected byte[] doInBackgroundLoader() {
        // 开始查询信息
        Logger.info(logTag, "=========loadInBackground()===============");
        HttpTool httpTool = super.getTaskLoader().getHttpTool();
        httpTool.setSessionId(NetConfig.getSessionCookie());
        Logger.info(logTag, "setSessionId--->" + NetConfig.getSessionCookie());
        ShowCarInfo1Bean showbean = new ShowCarInfo1Bean();
        showbean.setCarID(String.valueOf(this.carId));

        String urlParame = BeanTool.toURLEncoder(showbean, NetConfig.getInputEncoding());
        String url = ServiceUrls.getMonitorVehicleInfoUrl() + urlParame;

        Logger.info(logTag, "show url====" + url);
        Logger.info(logTag, "show url HTTPURL.getGPSInfo()====" + ServiceUrls.getMonitorVehicleInfoUrl());
        Logger.info(logTag, "show url urlParame====" + urlParame);
        byte[] datas = httpTool.get(url);// 查询结果的List字符串
        Logger.info(logTag, "show bytes[]-->" + datas);
        return datas;
    }

    // Decodes and parses the response into carInfo and redraws the marker. It can also start a
    // route request to the car, and it schedules handler message 7. Any failure closes the
    // progress dialog.
    @Override
    protected void onFinishedLoader(Loader loader, byte[] datas) {
        // The loader is destroyed before the result is used; later loads are started again from
        // outside through restartLoaderFor.
        super.destroyLoader();

        Logger.info(logTag, "show bytes-->" + datas);
        String result = CharsetUtils.decodeBytes(datas, NetConfig.getInputEncoding(), NetConfig.getOutputEncoding());
        Logger.info(logTag, "show result===" + result);
        CarInfo2Bean bean = (CarInfo2Bean) GJson.fromJson(result, CarInfo2Bean.class);
        if (bean == null) {
            Logger.error(logTag, "json bean null error.");
            dismissProgress();
            return;
        }
        String resultValue = bean.getResult();
        String resultInfo = bean.getResultInfo();
        if ("success".equalsIgnoreCase(resultValue)) {
            if (bean.getData() == null) {
                Logger.error(logTag, "json bean.getData() null error.");
                Prompt.showWarning(ui, "无数据");
                dismissProgress();
                return;
            }
            carInfo = bean.getData();// 得到车辆信息的数据list

            if (carInfo == null) {
                Logger.info(logTag, "showCarInfo == null");
            } else {

                // The converter takes longitude then latitude and returns them in the same order.
                // If it returns null, the car is placed at (0, 0).
                double[] lnglat = Wgs84ToGcj02Converter.fromWgs84ToGcj02(carInfo.getLng(), carInfo.getLat());
                if (lnglat == null) {
                    Logger.info(logTag, "list.getPlateNumber lnglat == null==" + carInfo.getPlateNumber());
                    carInfo.setLng(0d);
                    carInfo.setLat(0d);
                } else {
                    carInfo.setLng(lnglat[0]);
                    carInfo.setLat(lnglat[1]);

                }

                displayCarMarker(aMap, carInfo);// 显示车辆的图标用于定位
                // Message 2 is sent once, after the first successful load.
                if (firstLoad) { // 第一次进入地图的时候
                    firstLoad = false;
                    Message message2 = new Message();
                    message2.what = 2;
                    handler.sendMessage(message2);
                }
                Logger.info(logTag, "getCarForPath--->" + pendingRoute);
                if (pendingRoute) {

                    // Route branch: it draws the circle, records the car as the end point and
                    // clears routeInProgress so that handleRouteState will act on the next route
                    // state.
                    drawRangeCircle();
                    routeLoaded = true;
                    routeInProgress = false;
                    pendingRoute = false;
                    if (carInfo != null) {
                        endPoint = new LatLonPoint(carInfo.getLat(), carInfo.getLng());
                    }
                    Logger.info(logTag, "myPoint--->" + myPoint);
                    if (null == myPoint) {
                        Logger.info(logTag, "test myPoint == null");
                        return;
                    }
                    Logger.info(logTag, "endPoint--->" + endPoint);
                    if (null == endPoint) {
                        Logger.info(logTag, "test endPoint != null");
                        return;
                    }
                    double startLatitude = myPoint.getLatitude();
                    double startLongitude = myPoint.getLongitude();
                    // Both coordinates being zero means myPoint still holds its starting value
                    // from initMember, so no route is requested and a weak-signal prompt appears
                    // instead.
                    if (startLatitude == 0 && startLongitude == 0) {

                        promptView.setIcon(R.drawable.tools_prompt_warning);
                        promptView.setMessage("信号弱，不能定位");
                        promptView.show();
                        dismissProgress();
                        return;

                    } else {

                        LatLng startPoint = new LatLng(myPoint.getLatitude(), myPoint.getLongitude());
                        LatLng targetPoint = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
                        if (null != frameForTbt && null != tbtEngine) {

                            frameForTbt.setOnRouteListener(null);
                            // These arrays put longitude first, the reverse of the LatLng
                            // constructor order used just above.
                            double[] from = new double[2];
                            from[0] = startPoint.longitude; // 经度
                            from[1] = startPoint.latitude; // 纬度
                            double[] to = new double[2];
                            to[0] = targetPoint.longitude; // 经度
                            to[1] = targetPoint.latitude; // 纬度

                            Logger.info(logTag, "requestRoute");
                            tbtEngine.requestRouteWithStart(7, // 起点输入的类型，7时，将校正所选的地图点为附近道路
                                    4,// 路线的种类
                                    1,// 需要的备选路线数目,0 <param <8时才有效
                                    from,// 路线起点，数组表示
                                    1,// 起点所属城市码
                                    to,// 路线终点
                                    0, // 终点所属城市码
                                    null // 有tp点时，返回的信息
                            );
                        }

                    }
                }
                // Message 7 is posted 10 seconds after each load that has car data. The early
                // returns in the route branch skip it.
                Message message = Message.obtain();
                message.what = 7;
                handler.sendMessageDelayed(message, 10000);

            }

        } else {

            // A failure result shows a warning. An error result shows one unless the info text is
            // the login-required message, and session handling is then passed to
            // SessionErrorHandler.
            if (resultValue.equalsIgnoreCase(ResultMsgBean.VALUE_FAILURE)) {

                Prompt.showWarning(ui, "返回失败");
            } else if (resultValue.equalsIgnoreCase(ResultMsgBean.VALUE_ERROR)) {
                if (!("请先登录".equalsIgnoreCase(resultInfo)))
                    Prompt.showWarning(ui, "返回错误");
            }
            setWaitText(resultInfo);
            SessionErrorHandler.handleSessionError(ui, resultValue, resultInfo);
            dismissProgress();
        }

    }

    @Override
    public void onAttachedToWindow() {

        // The title bar's left button is made visible and closes the screen through
        // FinishClickListener.
        this.titleBar.setTitle("车辆地图监控");
        BaseFragment.showView(this.titleBar.getLeftButton());

        this.titleBar.getLeftButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        this.titleBar.getLeftButton().setOnClickListener(new FinishClickListener(this));

        super.onAttachedToWindow();
    }

    // An existing Timer is reused; its previous task is cancelled so that only one task runs. The
    // first run comes after one period, then it repeats every period.
    public static void startRefreshTimer(ShowOneCarMapUI ui, long period) {
        if (ui.refreshTimer == null) {
            ui.refreshTimer = new Timer();
        }
        if (ui.refreshTask != null) {
            ui.refreshTask.cancel();
        }
        ui.refreshTask = new CarRefreshTask(ui);
        if (ui.refreshTimer != null && ui.refreshTask != null) {
            ui.refreshTimer.schedule(ui.refreshTask, period, period);
        }
    }

    // Cancels and nulls both the Timer and the task. startRefreshTimer then builds a new Timer,
    // because a cancelled java.util.Timer cannot schedule any more tasks.
    private void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    // Reuses one dialog for every route search; it cannot be cancelled by the user and is closed
    // through dismissProgress.
    public static void showRouteProgress(ShowOneCarMapUI ui) {
        if (ui.progressDialog == null) {
            ui.progressDialog = new ProgressDialog(ui);
        }

        // setContentView is called after show, and it replaces the dialog's own layout with a
        // loading view and the search text.
        ui.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        ui.progressDialog.setIndeterminate(false);
        ui.progressDialog.setCancelable(false);
        ui.progressDialog.show();
        ui.progressDialog.setContentView(LoadingViewFactory.createLoadingView(ui.context,
                "正在搜索寻车路径.."));
    }

    public static void dismissProgressFor(ShowOneCarMapUI ui) {
        ui.dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    // AMap drive-route result. Code 0 with at least one path draws the first path and zooms to it.
    // Codes 27 and 32 show the error_network and error_key strings, and any other code shows
    // error_other.
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        Logger.info(logTag, "test" + "---onDriveRouteSearched---" + errorCode);
        dismissProgress();
        if (errorCode == 0) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                driveRouteResult = result;
                final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                drivingOverlay = new DrivingRouteOverlay(this, aMap, drivePath, driveRouteResult
                        .getStartPos(), driveRouteResult.getTargetPos());
                // removeFromMap is called before addToMap on the new overlay.
                drivingOverlay.removeFromMap();
                drivingOverlay.addToMap();
                drivingOverlay.zoomToSpan();
                routeFound = true;
            } else {
                promptView.setMessageRes(R.string.no_result);
                promptView.show();
            }
        } else if (errorCode == 27) {
            promptView.setMessageRes(R.string.error_network);
            promptView.show();
        } else if (errorCode == 32) {
            promptView.setMessageRes(R.string.error_key);
            promptView.show();
        } else {
            promptView.setMessageRes(R.string.error_other);
            promptView.show();
        }
    }

    // Same as the drive result, except that every non-zero code shows the network error string.
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        dismissProgress();
        if (errorCode == 0) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                walkRouteResult = result;
                final WalkPath walkPath = walkRouteResult.getPaths().get(0);
                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath,
                        walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                walkRouteOverlay.removeFromMap();
                walkRouteOverlay.addToMap();
                walkRouteOverlay.zoomToSpan();
                routeFound = true;
            } else {
                promptView.setMessageRes(R.string.no_result);
                promptView.show();
            }
        } else {
            promptView.setMessageRes(R.string.error_network);
            promptView.show();
        }
    }

    // 导航变量
    public static TBT tbtEngine;
    public static FrameForTBT frameForTbt;

    // Fills routePoints from the first route the engine lists, segment by segment, and logs how
    // long this took.
    private void buildRouteLine() { // 路径规划路线
        // 统计setRoute的耗时
        long startTime = DateUtils.getTimeMillis();
        // 获取路线数据
        if (routePoints == null) {
            routePoints = new ArrayList<LatLng>();
        }
        routePoints.clear();
        int[] allRouteID = tbtEngine.getAllRouteID();
        if (allRouteID != null && allRouteID.length > 0) {
            tbtEngine.selectRoute(allRouteID[0]);
            int SegNum = tbtEngine.getSegNum();
            for (int i = 0; i < SegNum; i++) {

                segmentCoords = tbtEngine.getSegCoor(i);
                if (segmentCoords != null && segmentCoords.length > 0) {
                    // Each segment is a flat array of x,y pairs, and x is used as longitude.
                    // Example: six values give three points.
                    int coorNum = segmentCoords.length / 2;
                    for (int j = 0; j < coorNum; j++) {
                        // 以下为取某段坐标的点
                        double x = segmentCoords[j * 2];
                        double y = segmentCoords[j * 2 + 1];
                        routePoints.add(new LatLng(y, x));
                    }
                }
                segmentCoords = null;
            }
        }
        Logger.error(logTag, logTag + " setRoute time " + (DateUtils.getTimeMillis() - startTime));
    }

    // Handles a route state from the navigation engine. Only the first call after each route
    // request does anything; later calls only close the progress dialog until onFinishedLoader
    // clears routeInProgress. State 1 draws the route, and any other state goes to the handler as
    // message 5 with the state in arg1.
    public final void handleRouteState(int states) {
        Logger.error(logTag, "route states:" + states);
        if (!routeInProgress) {
            routeInProgress = true;
            if (states == 1) { // 路线计算成功
                routeFound = true;
                buildRouteLine();

                // At least two points are needed for a line. In that case the refresh timer is
                // cancelled, so car updates stop while the route is shown.
                if (null != routePoints && routePoints.size() >= 2) {
                    cancelRefreshTimer();
                    int color = this.getResources().getColor(R.color.map_line);

                    if (routePoints != null && routePoints.size() != 0 && this.aMap != null) {
                        PolylineOptions pOptions = new PolylineOptions();
                        pOptions.addAll(routePoints);
                        pOptions.color(color);
                        pOptions.width(20);
                        pOptions.zIndex(30);
                        pOptions.visible(true);

                        // The new route line replaces the old one instead of being drawn on top of
                        // it.
                        if (routeLine != null) {
                            routeLine.remove();
                        }

                        routeLine = this.aMap.addPolyline(pOptions);
                        routeLine.setZIndex(30);
                    }

                    // 路线终点到车辆位置画虚线
                    LatLng latLngToPoint = (LatLng) routePoints.get(routePoints.size() - 1);
                    if (latLngToPoint != null && endPoint != null) {
                        List path1 = new ArrayList<LatLng>();
                        path1.add(new LatLng(latLngToPoint.latitude, latLngToPoint.longitude));
                        path1.add(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
                        int color1 = this.getResources().getColor(R.color.red);

                        if (path1.size() != 0 && this.aMap != null) {
                            PolylineOptions polylineOptions = new PolylineOptions();
                            polylineOptions.setDottedLine(true);// 实现虚线

                            polylineOptions.addAll(path1);
                            polylineOptions.color(color1);
                            polylineOptions.width(12);
                            polylineOptions.zIndex(30);
                            polylineOptions.visible(true);

                            if (dottedLine != null) {
                                dottedLine.remove();
                            }

                            dottedLine = this.aMap.addPolyline(polylineOptions);
                            dottedLine.setZIndex(30);
                        }
                    }

                    // Moves the camera after both lines are drawn and restarts the idle countdown.
                    moveToRoute();
                    resetIdleTimer();
                }

            } else {
                Message message = Message.obtain();
                message.arg1 = states;
                message.what = 5;
                handler.sendMessage(message);

            }

        }
        Logger.error(logTag, "route dissmissProgressDialog:" + states);
        // The progress dialog is closed whatever the state, including on repeated calls.
        dismissProgress();
    }

    // Maps engine error codes 2, 3, 4, 6, 10, 11 and 12 to fixed Chinese messages; any other code
    // gets the generic route-calculation error text. Example: code 10 says the start point has no
    // nearby road.
    public static void showRouteError(ShowOneCarMapUI ui, int errorCode) {
        String errorDescription = errorCode == 2 ? "网络超时"
                : errorCode == 3 ? "起点错误" : errorCode == 4 ? "请求协议非法"
                : errorCode == 6 ? "终点错误" : errorCode == 10 ? "起点找不到道路"
                : errorCode == 11 ? "终点找不到道路"
                : errorCode == 12 ? "途经点找不到道路" : "路线计算错误";

        ui.promptView.setIcon(R.drawable.tools_prompt_error);
        ui.promptView.setMessage(errorDescription);
        ui.promptView.show();

    }

    public static void resetIdleTimerFor(ShowOneCarMapUI ui) {
        ui.resetIdleTimer();
    }

    // Debounce: any pending message 1 is removed and a new one is posted 20 s later. Example:
    // camera changes at 0 s and 15 s mean message 1 arrives at 35 s.
    private void resetIdleTimer() {
        if (handler != null) {
            handler.removeMessages(1);
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessageDelayed(message, 20000);
        }
    }

    // Every camera movement, including the moves made by this class, restarts the idle countdown.
    @Override
    public void onCameraChange(CameraPosition position) {
        resetIdleTimer();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {

    }

    // Created when the instance is built; it handles the message codes sent by this class.
    public Handler handler = new ShowOneCarMapHandler(this);

    // Baidu location callback, about every 5000 ms while the client runs. It writes the position
    // into myPoint and into a new AMapLocation, which is forwarded to the blue dot only while
    // following is on.
    @Override
    public void onReceiveLocation(BDLocation location) {
        Logger.info(logTag, "onReceiveLocation---");
        if (null != myPoint && location != null) {
            Logger.info(logTag, "test onReceiveLocation location.getLongitude()-->" + location.getLongitude());
            Logger.info(logTag, "test onReceiveLocation location.getLatitude-->" + location.getLatitude());
            myPoint.setLongitude(location.getLongitude());
            myPoint.setLatitude(location.getLatitude());
            lastLocation = new AMapLocation("lbs");
            lastLocation.setLatitude(myPoint.getLatitude());
            lastLocation.setLongitude(myPoint.getLongitude());
        }
        if (followLocation && locationListener != null) {
            if (lastLocation != null) {
                locationListener.onLocationChanged(lastLocation);// 显示系统小蓝点

                if (myLocationButton != null) {
                    if (myLocationHighlighted) {
                        myLocationButton.setBackgroundResource(R.drawable.map_carlocation_selector);
                    }
                }
            }

        }
    }

}
