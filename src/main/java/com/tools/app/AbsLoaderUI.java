/*
 * Base activity for screens. onCreate expects the subclass to have set its content view already.
 * It then stores the activity, the application context and the fragment and loader managers, and
 * calls initControl, initControlEvent and initMember in that order. restartLoader hands the id and
 * one shared UILoaderCallbacks to the support LoaderManager. A WaitFragment can take over a
 * container whose other children are hidden while it shows, and its retry goes through
 * LoaderStartCallback. A fast rightward fling anywhere on the screen closes it through stopUI.
 */
package com.tools.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import unnamed.BaseTaskLoader;
import unnamed.Logger;
import unnamed.StateFlags;
import unnamed.WaitFragment;

/**
 * 界面基类。子类先setContentView再调用super.onCreate，随后依次执行initControl、initControlEvent、
 * initMember。加载器与等待视图的做法与BaseFragment相同。
 */
public abstract class AbsLoaderUI extends AbsUI {
	public static final String TAG = AbsLoaderUI.class.getSimpleName();

	/** 应用程序上下文 */
	protected static Context context = null;
	protected FragmentActivity ui = null;
	protected FragmentManager fragmentManager = null;
	protected LoaderManager loaderManager = null;

	/**
	 * This is not assigned in this class. While it is null, startLoader always restarts and
	 * destroyLoader skips hiding the wait view.
	 */
	BaseTaskLoader taskLoader = null;
	/**
	 * Starts as empty flags. setLoaderConfig replaces it with the caller's object.
	 */
	StateFlags loaderConfig = new StateFlags();
	/**
	 * This is the last id given to startLoader or restartLoader, and destroyLoader acts on it.
	 */
	int loaderId = 0;

	private UILoaderCallbacks loaderCallbacks = null;
	private WaitFragment waitFragment = null;
	/**
	 * 0 means no wait container, and setWaitViewId uses 0 to hide the wait view.
	 */
	private int waitViewId = 0;

	/**
	 * AbsUI.stopUI reads this to decide whether to play the slide-out animation.
	 */
	boolean backAnimationEnabled = true;
	private GestureDetector slideDetector = null;

	protected abstract void initControl();

	protected abstract void initControlEvent();

	protected abstract void initMember();

	protected abstract void onStartLoader();

	protected abstract byte[] doInBackgroundLoader();

	protected abstract void onFinishedLoader(Loader<byte[]> loader, byte[] data);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fields the hooks rely on are set before the hooks run. For that reason, subclasses
		// must finish setContentView before calling this, as AboutUI does.
		super.onCreate(savedInstanceState);
		ui = this;
		context = getApplicationContext();
		fragmentManager = getSupportFragmentManager();
		loaderManager = getSupportLoaderManager();
		// Slide-to-close is on by default. A subclass can turn it off after super.onCreate
		// returns.
		setSlideFinishEnabled(true);
		initControl();
		initControlEvent();
		initMember();
	}

	/**
	 * 右滑关闭界面
	 */
	protected void setSlideFinishEnabled(final boolean enabled) {
		slideDetector = enabled ? new GestureDetector(this, new SlideFinishListener(this)) : null;
	}

	protected void setBackAnimationEnabled(final boolean enabled) {
		backAnimationEnabled = enabled;
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// The detector sees every event first. Only a fling accepted by SlideFinishListener
		// returns true and is kept from the views; all other events are dispatched normally.
		if (slideDetector != null && slideDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	protected void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	protected void addFgm(final int containerViewId, final Fragment fragment) {
		if (fragment != null) {
			// A null fragment is ignored. commit only schedules the transaction, so isAdded is
			// still false right after this call.
			fragmentManager.beginTransaction().add(containerViewId, fragment).commit();
		}
	}

	protected void showFgm(final Fragment fragment) {
		fragmentManager.beginTransaction().show(fragment).commit();
	}

	protected void hideFgm(final Fragment fragment) {
		fragmentManager.beginTransaction().hide(fragment).commit();
	}

	protected static void setViewVisibility(final View view, final boolean visible) {
		if (view != null) {
			// GONE rather than INVISIBLE means hidden views also give up their space in the
			// layout.
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
			view.invalidate();
		}
	}

	protected void setLoaderConfig(final StateFlags loaderConfig) {
		this.loaderConfig = loaderConfig;
	}

	public BaseTaskLoader getTaskLoader() {
		return taskLoader;
	}

	/**
	 * 记住加载器Id；当前加载器未启动时才重新启动
	 */
	public void startLoader(final int loaderId) {
		// The id is recorded even when no restart happens, and destroyLoader later uses the
		// recorded id.
		this.loaderId = loaderId;
		boolean isStarted = false;
		if (taskLoader != null) {
			taskLoader.printState();
			isStarted = taskLoader.isStarted();
		}
		if (!isStarted) {
			restartLoader(loaderId);
		}
	}

	protected void restartLoader(final int loaderId) {
		this.loaderId = loaderId;
		// One callbacks object is created lazily and reused for every restart.
		if (loaderCallbacks == null) {
			loaderCallbacks = new UILoaderCallbacks(this);
		}
		// restartLoader replaces any loader already running under this id and discards its data.
		getSupportLoaderManager().restartLoader(loaderId, null, loaderCallbacks);
	}

	protected void destroyLoader() {
		if (taskLoader != null && taskLoader.isStarted()) {
			// The wait view is hidden only while the loader is started. In every case the loader
			// under loaderId is destroyed.
			hideWaitFgm();
		}
		getSupportLoaderManager().destroyLoader(loaderId);
	}

	public boolean isFinished() {
		return isFinishing();
	}

	// ***********************等待视图**********************
	private ViewGroup getContentView(final int viewId) {
		if (viewId > 0) {
			// The search covers the whole window, so any container id in the layout works. An id
			// of 0 or below gives null.
			return (ViewGroup) getWindow().getDecorView().findViewById(viewId);
		}
		return null;
	}

	/**
	 * 大于0时在该容器里显示等待视图，0时隐藏
	 */
	protected void setWaitViewId(final int resId) {
		waitViewId = resId;
		if (waitViewId > 0) {
			// The same WaitFragment is reused across calls. While it is added, a different
			// positive id does not move it, because addFgm runs only when it is not added.
			if (waitFragment == null) {
				waitFragment = new WaitFragment();
				waitFragment.setRetryCallback(new LoaderStartCallback(this));
			}
			if (!waitFragment.isAdded()) {
				addFgm(waitViewId, waitFragment);
			}
			// Right after the first addFgm the fragment is not added yet, so showWaitFgm only
			// hides the container's children and skips the null fragment view.
			showWaitFgm();
		} else {
			hideWaitFgm();
		}
	}

	private void showWaitFgm() {
		if (waitViewId > 0 && waitFragment != null) {
			if (waitFragment.isAdded()) {
				waitFragment.setTextVisible(false);
				if (waitFragment.isHidden()) {
					showFgm(waitFragment);
				}
			}
			// This hides every child of the container, and the wait view too if it is already one
			// of them. That is why the next line makes the wait view visible again.
			setChildVisibility(waitViewId, false);
			setViewVisibility(waitFragment.getView(), true);
		}
	}

	public void hideWaitFgm() {
		// This restores every child of the container, the wait view included, before the wait view
		// alone is hidden again. With waitViewId 0 no container is found and only the wait view is
		// hidden.
		setChildVisibility(waitViewId, true);
		if (waitFragment != null) {
			setViewVisibility(waitFragment.getView(), false);
		}
	}

	public void setWaitText(String text) {
		if (waitFragment != null) {
			if (text == null) {
				// Null becomes an empty string, so the text line shows empty instead of keeping
				// earlier text.
				text = "";
			}
			// Text set before the fragment is added is dropped.
			if (waitFragment.isAdded()) {
				showWaitFgm();
				waitFragment.setTextVisible(true);
				waitFragment.setText(text);
			}
		}
	}

	private void setChildVisibility(final int resId, final boolean visible) {
		final ViewGroup vp = getContentView(resId);
		if (vp != null) {
			for (int index = 0; index < vp.getChildCount(); index++) {
				setViewVisibility(vp.getChildAt(index), visible);
			}
		}
	}

	/**
	 * 向右快速滑动时关闭界面
	 */
	static final class SlideFinishListener extends GestureDetector.SimpleOnGestureListener {
		final AbsLoaderUI ui;

		SlideFinishListener(final AbsLoaderUI ui) {
			this.ui = ui;
		}

		@Override
		public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
				final float velocityY) {
			// The check covers a null down event and treats it as no slide.
			if (e1 == null || e2 == null) {
				return false;
			}
			final float dx = e2.getX() - e1.getX();
			final float dy = Math.abs(e2.getY() - e1.getY());
			// The fling needs more than 200 px of rightward travel, at least twice the vertical
			// travel, and more than 1000 px/s horizontally. A 300 px swipe at 1500 px/s that
			// drifts 100 px vertically closes the screen; the same swipe drifting 160 px does not.
			if (dx > 200 && dx > dy * 2 && velocityX > 1000) {
				stopUI(ui);
				return true;
			}
			return false;
		}
	}
}
