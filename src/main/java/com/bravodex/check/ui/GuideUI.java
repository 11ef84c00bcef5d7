/*
 * Runs a full-screen onboarding pager of ten images with a row of dot indicators. initMember reads
 * the isNewUserNav preference, builds one page per drawable and hands the pages to a
 * GuidePagerAdapter. The skip, start and page-change listeners are separate classes given this
 * screen. The public views, updatePageIndicator and the static finishGuide are reachable from
 * outside the class. finishGuide clears isFirst_login, then either simply closes the guide
 * (new-user-nav mode) or opens LoginUI first.
 */
package com.bravodex.check.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravodex.check.R;
import com.tools.app.AbsLoaderUI;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.GuideSkipClickListener;
import unnamed.GuideStartClickListener;
import unnamed.PreferencesHolder;
import unnamed.TitleBarFragment;

public class GuideUI extends AbsLoaderUI {

	private static final String logTag = GuideUI.class.getSimpleName();

	protected TitleBarFragment titleBar; 
	ViewPager viewPager;// 界面切换类
	public LinearLayout pointLayout;// 圆点

	LinearLayout guideInLayout;// 进入主界面的按钮
	public Button guideInButton;
	public Button passButton;
	/**
	 * Stays false until initMember reads the preference; finishGuide uses it to choose its exit
	 * path.
	 */
	private boolean newUserNav = false;

	@Override
	protected void onCreate(Bundle bundle) {
		setContentView(R.layout.ui_guide);
		super.onCreate(bundle);
	}

	@Override
	protected byte[] doInBackgroundLoader() {
		return null;
	}

	@Override
	protected void onFinishedLoader(Loader loader, byte[] data) {

	}

	@Override
	protected void onStartLoader() {

	}

	@Override
	protected void initControl() {
		viewPager = (ViewPager) findViewById(R.id.viewpager_guide);
		pointLayout = (LinearLayout) findViewById(R.id.linear_point_guide);
		guideInLayout = (LinearLayout) findViewById(R.id.linear_guide_in);
		passButton = (Button) findViewById(R.id.btn_guide_pass);
		guideInButton = (Button) findViewById(R.id.btn_guide_in);
		titleBar = new TitleBarFragment();
	}

	/**
	 * isFirst_login is written as false before branching, so it is recorded whichever way the
	 * guide ends.
	 */
	public static void finishGuide(GuideUI guideUI) {
		PreferencesHolder.getInstance().putBoolean(
				"isFirst_login", false);
		// In new-user-nav mode the guide closes without opening LoginUI, and the flag is cleared
		// so a later guide run takes the login path.
		if (guideUI.newUserNav) {
			stopUI(guideUI);
			PreferencesHolder.getInstance().putBoolean(
					"isNewUserNav", false);
		} else {
			// LoginUI is started before this screen is stopped.
			startUI(context, LoginUI.class);
			stopUI(guideUI);
		}

	}

	@Override
	protected void initControlEvent() {
		// 跳转主界面
		passButton.setOnClickListener(new GuideSkipClickListener(this));
		// 进入主界面
		guideInButton.setOnClickListener(new GuideStartClickListener(this));
		// 绑定ViewPager页面改变监听器
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void initMember() {
		 // Read before the pages are built; only finishGuide uses the value later.
		 newUserNav = PreferencesHolder.getInstance().getBoolean("isNewUserNav");
		 
		 super.setSlideFinishEnabled(false);// 左右滑动退出或者进入
		 
		super.setFullScreen();// 全屏

		// 创建要用来填进ViewPager的pages。这里的pages来自于guide图片
		ArrayList<View> pageViews = new ArrayList<View>();

		// Pages are added in fixed order, so pager index i shows guide_image_(i+1).
		// updatePageIndicator needs pointLayout to hold at least as many ImageView children as the
		// page count it is given.
		pageViews.add(createPage(R.drawable.guide_image_1));
		pageViews.add(createPage(R.drawable.guide_image_2));
		pageViews.add(createPage(R.drawable.guide_image_3));
		pageViews.add(createPage(R.drawable.guide_image_4));
		pageViews.add(createPage(R.drawable.guide_image_5));
		pageViews.add(createPage(R.drawable.guide_image_6));
		pageViews.add(createPage(R.drawable.guide_image_7));
		pageViews.add(createPage(R.drawable.guide_image_8));
		pageViews.add(createPage(R.drawable.guide_image_9));
		pageViews.add(createPage(R.drawable.guide_image_10));

		// 创建GuidePagerAdapter，并将pages填入其中
		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, pageViews);

		// 给ViewPager设置请求适配器
		viewPager.setAdapter(pagerAdapter);

		super.setSlideFinishEnabled(false);// 左右滑动退出或者进入

	}

	/**
	 * 创建一个引导页
	 */
	private View createPage(int resourceId) {
		// Each page is a vertical LinearLayout filling the pager, holding one centred ImageView.
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		// 从resource中加载图片信息并转为bitmap
		InputStream inputStream = getResources().openRawResource(resourceId);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. A 1080x1920 image takes
		// about 4.1 MB instead of 8.3 MB. The purgeable and input-shareable flags let the system
		// reclaim the pixel memory.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		// The stream is closed after decoding. A failure to close is only printed, and the page is
		// still built with whatever bitmap was decoded.
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageView imageView = new ImageView(this);
		// A weight of 1 lets the image take all the page's spare height.
		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1));
		imageView.setPadding(0, 0, 0, 0);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageBitmap(bitmap);
		layout.addView(imageView);
		return layout;
	}

	/**
	 * 更新圆点指示器
	 * 
	 * @param selectedIndex
	 *            当前被选中的
	 */
	public final void updatePageIndicator(int selectedIndex, int pageCount) {
		// A negative index or a count of zero leaves the dots unchanged. For selectedIndex 2 and
		// pageCount 10, child 2 gets the selected drawable and the other nine the unselected one.
		// An index at or above pageCount marks every dot unselected.
		if (selectedIndex >= 0 && pageCount > 0) {
			for (int i = 0; i < pageCount; i++) {
				// 遍历所有的子视图
				ImageView view = ((ImageView) pointLayout.getChildAt(i));
				if (i == selectedIndex) {
					// 选中的
					view.setImageResource(R.drawable.tools_title_number1);
				} else {
					view.setImageResource(R.drawable.tools_title_number2);
				}
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

	}
}
