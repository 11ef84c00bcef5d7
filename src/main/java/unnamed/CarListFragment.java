/*
 * Shows the car list as pages in a ViewPager, loading one page of rows per request. initEvent sets
 * listType and posts message 5 to CarListFragmentHandler after 800 ms. The loader calls
 * doInBackgroundLoader to build and send a GET request from currentPage, pageSize and the filters.
 * onFinishedLoader parses the JSON reply, updates the counters and pageCount, stores the rows in
 * pageCarLists, and messages the handler. rebuildPages turns pageCarLists into one AddressListView
 * per page and updates the indicators, and reloadFromFirstPage drops both caches and restarts
 * loading.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.CarList1Bean;
import com.bravodex.check.http.bean.CarList2Bean;
import com.bravodex.check.http.bean.ShowCarInfo2Bean;
import com.bravodex.check.ui.CarListUI;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.lang.reflect.ReflectTool;
import com.tools.net.http.HttpTool;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Paged car list: each load fetches one page of pageSize cars for currentPage, and CarListFragmentHandler
 * applies the result to the views.
 */
public class CarListFragment extends BaseFragment
{
    static final String logTag = CarListFragment.class.getSimpleName();
    
    private LinearLayout operateLayout;

    /**
     * Rows per request and per page; it is also the divisor when pageCount is derived from the
     * server's total.
     */
    public static int pageSize = 6;

    private int indicatorWidth;
    private LinearLayout pagerLayout;
    
  Timer refreshTimer;
  TimerTask refreshTask;
    
    TextView onlineNumView;
    TextView outlineNumView;
    TextView errorNumView;
    
    int onlineNum;
    int outlineNum;
    int alarmNum;

    
    ViewPager viewPager;
    ImageView pageSelectImage;
    private LinearLayout pageNumberLayout;
    LinearLayout totalNumLayout;
    
    /**
     * pageViews and pageCarLists are index-aligned: entry i of each belongs to page i of the
     * pager.
     */
    List pageViews;
    List currentCarList;
    
    int indicatorOffset = 0;
    /**
     * Zero-based page shown in the pager; the request sends currentPage + 1.
     */
    int currentPage = 0;
    private int pageCount = 0;
    /**
     * Upper bound applied to pageCount after it is computed from the total, so at most 15 pages
     * are built.
     */
    private final int maxPageCount = 15;
    
    /**
     * While firstLoad or waitingForLoad is true, onStartLoader shows the wait view; firstLoad is
     * cleared after the first successful reply and set again by reloadFromFirstPage.
     */
    boolean firstLoad = true;
    boolean waitingForLoad = false;
    
  private Prompt prompt = null;
  boolean paused = false;
  
  private List pendingList = new ArrayList();
  private boolean refreshing = false;
  
    private List pageCarLists;
    
    String plateNumberFilter = null;
    int stateFilter = 0;
    private String colorFilter = null;
    
    String typedPlateNumber = null;
    Handler handler = new CarListFragmentHandler(this);

  private final long idleTimeout = 20000l;
  long lastOperateTime = 0l;
  
    /**
     * Set in initEvent and passed to restartLoader whenever the list is reloaded from page one.
     */
    static int listType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View carView = inflater.inflate(R.layout.ui_car_listview, container, false);
        return carView;
    }

    @Override
    protected final void initView()
    {
        onlineNumView = (TextView) activity
                .findViewById(R.id.tv_total_online_num);
        outlineNumView = (TextView) activity
                .findViewById(R.id.tv_total_outline_num);
        errorNumView = (TextView) activity.findViewById(R.id.tv_total_error_num);
        pageSelectImage = (ImageView) activity
                .findViewById(R.id.img_page_select);
        pageSelectImage.setVisibility(View.INVISIBLE);

        viewPager = (ViewPager) activity
                .findViewById(R.id.viewpager_car_list);
        
        totalNumLayout = (LinearLayout) activity
                .findViewById(R.id.linear_total_num);
        totalNumLayout.setVisibility(View.INVISIBLE);

        pageNumberLayout = (LinearLayout) activity
                .findViewById(R.id.linear_page_number);
        
        operateLayout = (LinearLayout) activity.findViewById(R.id.linear_carlist_operate);
        
        pagerLayout = (LinearLayout) activity.findViewById(R.id.linear_carlist_pager);
        
        // A single placeholder row gives the adapter one page before any data arrives; that page
        // is then hidden until rebuildPages replaces the adapter.
        List fakeCarList = new ArrayList();
        ShowCarInfo2Bean fakeCarInfo = new ShowCarInfo2Bean();
        fakeCarInfo.setPlateNumber("A");
        fakeCarInfo.setLat(0.01d);
        fakeCarList.add(fakeCarInfo);
        AddressListView addressListView = new AddressListView(appContext,  fakeCarList);
        pageViews = new ArrayList();
        pageViews.add(addressListView);
        viewPager.setAdapter(new TabPagerAdapter(this, pageViews));
        addressListView.setVisibility(View.INVISIBLE);
        Logger.info(logTag, "itemCount:" + pageSize);
    }

    @Override
    protected final void initData()
    {
        FilterDialog.setSecondListener(new EditFilterListener(this));
        CarListUI.setListFilter(new ResetListener(this));
    }
    
    @Override
    protected final void initEvent()
    {
        listType = RequestCodes.REQUEST_CODE_4;
        waitingForLoad = true;
        handler.sendEmptyMessageDelayed(5, 800l);
    }
    
    @Override
    protected final void onStartLoader()
    {
        if (firstLoad || waitingForLoad)
        {
          Logger.info(logTag, "onStartLoader setWaitViewId ");
          try{
            super.setWaitViewId(R.id.linear_carlist);
          }catch(RuntimeException e){
            Logger.error(logTag, "onStartLoader setWaitViewId  error. ");
          }
        }
    }
    
    
    //init pages when first load.
    final void rebuildPages(){
      // pageViews is replaced with a fresh list, so each index from 0 to pageCount - 1 gets a new
      // view built from pageCarLists.get(i). pageCarLists must hold at least pageCount lists,
      // which onFinishedLoader ensures; if it is null the method returns before the adapter or
      // indicators change.
      pageViews = new ArrayList();
      for (int i = 0; i < pageCount; i++){
          if (i >= pageViews.size()){
              if (pageCarLists == null)
                  return;
              AddressListView pageView = new AddressListView(appContext, (List)pageCarLists.get(i));
              pageViews.add(pageView);
              pageView.itemClickListener = new CarItemClickListener(this);
          }
      }
      
      
      // The indicator step equals the drawable's pixel width. reloadFromFirstPage multiplies it by
      // currentPage, so a 20 px icon on page 3 gives a 60 px start offset.
      indicatorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tools_title_number1).getWidth();
      DisplayMetrics displayMetrics = new DisplayMetrics();  
      activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      indicatorOffset = indicatorWidth;
      updatePageIndicators();
      
      
      // turn off over-scrolling through reflection on API level 9 and above
      for (View view : (List<View>) pageViews){
          if (view == null)
              continue;
          Logger.error(TAG, "setOverScrollEnabled()");
          if (SdkVersion.sdkVersion >= 9){
              String fieldName = "OVER_SCROLL_NEVER";
              Logger.error(TAG, (new StringBuilder("setOverScrollEnabled():fieldName:")).append(fieldName).toString());
              Object fieldValue = ReflectTool.getStaticFieldValue("android.view.View", fieldName);
              int OVER_SCROLL_NEVER;
              if (fieldValue != null)
                OVER_SCROLL_NEVER = Integer.valueOf(fieldValue.toString()).intValue();
              else
                OVER_SCROLL_NEVER = -1;
              Method method = ReflectTool.getMethod("android.view.View", "setOverScrollMode", new Class[] {
                      Integer.TYPE
              });
              if (method != null && OVER_SCROLL_NEVER != -1){
                  ReflectTool.invokeMethod(view, method, new Object[] {
                          Integer.valueOf(OVER_SCROLL_NEVER)
                  });
                  Logger.error(TAG, "setOverScrollEnabled():ReflectTool.invoke(...)");
              }
          }
      }
      // A new adapter is needed because pageViews was replaced; setCurrentItem then restores the
      // page the user was on.
      viewPager.setAdapter(new TabPagerAdapter(this, pageViews));
      viewPager.setCurrentItem(currentPage);
      viewPager.setOnPageChangeListener(new PageChangeListener(this));   
    }
    
    
    
    public final void reloadFromFirstPage()
    {
        // Slides the selection marker from the current page's offset back to 0 over 300 ms;
        // setFillAfter keeps it at 0 after the animation ends.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(indicatorOffset * currentPage, 0, 0, 0);
        translateAnimation1.setFillAfter(true);
        translateAnimation1.setDuration(300);
        pageSelectImage.startAnimation(translateAnimation1);
        currentPage = 0;
        viewPager.setCurrentItem(currentPage);
      if (pageViews != null && pageViews.size() > 0){
          AddressListView lView = (AddressListView) pageViews.get(currentPage);
          lView.setVisibility(View.INVISIBLE);
      }
      // Clearing both caches makes the next onFinishedLoader start a new pageCarLists. Setting
      // firstLoad again makes it send message 2 and brings back the wait view.
      pageViews = null;
      pageCarLists = null;
      firstLoad = true;
      restartLoader(listType);
    }
    
    
    /**
     * 更新页码指示图标     
     */
    final void updatePageIndicators(){
      // Adds one indicator icon per page. With pageCount 0, the marker is removed from layout and
      // the pager is hidden.
      pageNumberLayout.removeAllViews();
      for (int i = 0; i < pageCount; i++){            
          ImageView imageView = new ImageView(appContext);
          imageView.setImageResource(R.drawable.tools_title_number2);
          pageNumberLayout.addView(imageView);
      }
      if (pageCount == 0){
          pageSelectImage.setVisibility(View.GONE);
          viewPager.setVisibility(View.INVISIBLE);
      }else{
          if(viewPager.getVisibility() == View.INVISIBLE){
              viewPager.setVisibility(View.VISIBLE);
          }
          pageSelectImage.setVisibility(View.VISIBLE);
      }
    } 

    void updateLastOperateTime(){
      lastOperateTime = DateUtils.getTimeMillis();
      Logger.info(logTag, "lastOperateTime:" + lastOperateTime);
    }
    
    @Override
    protected final byte[] doInBackgroundLoader(){
          HttpTool httpRequest = taskLoader.getHttpTool();        
          CarList1Bean carList1Bean = new CarList1Bean();
          // The server's page index starts at 1, so currentPage 0 requests pageIndex 1.
          carList1Bean.setPageIndex(currentPage + 1);
          carList1Bean.setPageSize(pageSize);
          carList1Bean.setState(stateFilter);
          // A null plate filter is sent as an empty string.
          carList1Bean.setPlateNumber(plateNumberFilter == null ? "" : plateNumberFilter);          
          // The bean's fields are URL-encoded and appended directly to carListUrl, so carListUrl
          // must already end where the query string begins.
          String requestParam = BeanTool.toURLEncoder(carList1Bean, NetConfig.getInputEncoding());
          httpRequest.setSessionId(NetConfig.getSessionCookie());
          
          Logger.error(logTag, "http.setSessionId: " + NetConfig.getSessionCookie());
          String url = (new StringBuilder()).append(ServiceUrls.carListUrl).append(requestParam).toString();
          Logger.error(logTag, (new StringBuilder("url:")).append(url).toString());
          byte[] responseBytes = httpRequest.get(url);
          return responseBytes;
    }
  
  @Override
  protected final void onFinishedLoader(byte responseBytes[]){
      taskLoader.getHttpTool();
      // The response bytes are decoded with the configured input and output encodings before JSON
      // parsing.
      String response = CharsetUtils.decodeBytes(responseBytes, NetConfig.getInputEncoding(),
              NetConfig.getOutputEncoding());
      CarList2Bean carList2Bean = (CarList2Bean) GJson.fromJson(response, CarList2Bean.class);

      // A reply that does not parse only logs an error; no handler message is sent, so the views
      // keep their previous state.
      if (carList2Bean == null){
          Logger.error(logTag, "json bean null error.");
      }else{
          String resultCode = carList2Bean.getResult();
          String resultMsg = carList2Bean.getResultInfo();
          if ("success".equalsIgnoreCase(resultCode)){
              
              try{
                // Worked example: total 31 with pageSize 6 gives ceil(5.17) = 6 pages, while total
                // 100 gives 17, which is capped to 15. If any field fails to parse, pageCount
                // becomes 0, but counters parsed before the failure keep their new values.
                onlineNum = Integer.parseInt(carList2Bean.getData().getOnlineNum());   
                outlineNum = Integer.parseInt(carList2Bean.getData().getOutlineNum());
                alarmNum = Integer.parseInt(carList2Bean.getData().getAlarmNum());
                int totalSize = Integer.parseInt(carList2Bean.getData().getTotal());
              pageCount = (int) Math.ceil((double) totalSize / pageSize);
                Logger.info(logTag, "pageNum = " + pageCount);
                if(pageCount > maxPageCount){
                  Logger.info(logTag, "pageNum > maxPageNum  maxPageNum = " + maxPageCount);
                    pageCount = maxPageCount;
                }
              }catch (NumberFormatException e){
                Logger.error(logTag, "NumberFormatException  pageNum = 0.");
                pageCount = 0;
              }
              
              // With no pages, the wait view shows the server-independent empty-data text instead
              // of a list.
              if (pageCount == 0)
                setWaitText("暂无数据");
              // The returned rows are copied into a modifiable list for the current page.
              currentCarList = new ArrayList(Arrays.asList(carList2Bean.getData().getRows()));
              if (pageCarLists == null){
                  pageCarLists = new ArrayList();
              }
              
              for(int i = 0; i < pageCount; i++){
                // Slots are filled in order; the slot for currentPage always gets the rows just
                // fetched, and other slots reuse an existing list or start empty. An existing slot
                // is replaced in place, so the list keeps one slot per page.
                List list = i >= pageCarLists.size() ? new ArrayList() : (List)pageCarLists.get(i);
                if (i == currentPage)
                    list = currentCarList;
                if (i < pageCarLists.size())
                    pageCarLists.set(i, list);
                else
                    pageCarLists.add(list);
              }
              if (currentCarList == null){
                  Logger.error(logTag, "ERROR.  currCarList == null");
                  return;
              }
              Logger.error(logTag, "currCarList.size: " + currentCarList.size());
              // Message 1 is sent after every successful reply; message 2 is sent only on the
              // first one after a (re)load.
              Message message1 = new Message();
              message1.what = 1;
              handler.sendMessage(message1);
              if (firstLoad){
                  firstLoad = false;
                  Message message = new Message();
                  message.what = 2;
                  handler.sendMessage(message); 
              }
              // The typed plate number is cleared once a successful reply has been handled.
              typedPlateNumber = null;
          }else{
              // CarListUI.isExit makes the session error handling run only once; later failures
              // just log while it stays true.
              if(CarListUI.isExit){
                  Logger.error(logTag, "CarListUI.isExit == true");
              }else{
                  CarListUI.isExit = true;
                  setWaitText(carList2Bean.getResultInfo());
                  SessionErrorHandler.handleSessionError(activity, resultCode, resultMsg);
              }
          }
      }
  }
    
    @Override
    public void onResume()
    {
      // The paused flag follows the lifecycle, so other code can tell whether the fragment is in
      // the foreground.
      paused = false;
      super.onResume();
    }
    @Override
    public void onPause()
    {
      paused = true;
      super.onPause();
    }
    
    @Override
    public void onDestroy()
    {
        // Cancelling the timer and its task, then nulling them, stops scheduled refreshes from
        // running after the fragment is destroyed.
        if (refreshTimer != null)
        {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null)
        {
            refreshTask.cancel();
            refreshTask = null;
        }
        super.onDestroy();
    }
    
    /**
     * Stores the color filter on the fragment; the request in doInBackgroundLoader sends only the
     * plate and state filters.
     */
    public final void setColorFilter(String colorFilter){
      this.colorFilter = colorFilter;
    }
    
    /**
     * Takes effect on the next request, where a null value is sent as an empty plate number.
     */
    public final void setPlateNumberFilter(String PlateNumberFilter){
      plateNumberFilter = PlateNumberFilter;
    }
}
