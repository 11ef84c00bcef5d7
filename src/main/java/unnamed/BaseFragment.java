/*
 * Runs one loader per fragment through the activity's support LoaderManager, and can cover a
 * container view with a WaitFragment while loading. Subclasses supply the background work, the
 * start and finish hooks, and the three init steps run after the view is created. onCreate must
 * run first, because it sets the activity and managers that the loader and fragment methods use.
 * FragmentLoaderCallbacks and FragmentTaskLoader share this fragment's package-private fields
 * (taskLoader, loaderConfig, loaderId). The wait view is only used once setWaitViewId is given a
 * positive container id, and its retry button reruns the last loader id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
	/**
	 * Shared as the log tag by the loader callbacks and the task loader.
	 */
	public static final String TAG = BaseFragment.class.getSimpleName();

	/**
	 * True only for null or length 0. For example, " " returns false.
	 */
	protected static boolean isEmptyString(final String string) {
		if (string == null || string.length() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing for a null fragment. fragmentManager must already have been set by onCreate.
	 */
	public final void addFragment(final int containerViewId,
			final Fragment fragment) {
		if (null != fragment) {
			final String tag = null;
			FragmentTransaction ft = fragmentManager.beginTransaction();
			if (isEmptyString(tag)) {
				ft.add(containerViewId, fragment);
			} else if (containerViewId <= 0) {
				ft.add(fragment, tag);
			} else {
				ft.add(containerViewId, fragment, tag);
			}
			ft.commit();
		}
	}

	/**
	 * 隐藏控件
	 */
	public static void hideView(final View view) {
		// A null view prints a stack trace instead of throwing. GONE also removes the view from
		// layout.
		if (view == null) {
			new NullPointerException("view == null").printStackTrace();
		} else {
			view.setVisibility(View.GONE);
			view.invalidate();// 使用invalidate()方法，强制刷新view
		}
	}

	public static void showView(final View view) {
		if (view == null) {
			new NullPointerException("view == null").printStackTrace();
		} else {
			view.setVisibility(View.VISIBLE);
			view.invalidate();
		}
	}

	/**
	 * Created on the first restartLoader call and reused for every later loader.
	 */
	private LoaderManager.LoaderCallbacks loaderCallbacks = null;
	/**
	 * 用于异步线程任务加载
	 */
	public BaseTaskLoader taskLoader = null;
	protected WaitFragment waitFragment = null;

	/**
	 * 0 means no wait view. A positive value is the id of the container that the wait fragment
	 * covers.
	 */
	private int waitViewId = 0;

	/**
	 * Read by FragmentLoaderCallbacks.onCreateLoader to set the task loader's dialog flags.
	 */
	StateFlags loaderConfig = new StateFlags();

	protected FragmentActivity activity = null;
	protected Context appContext = null;
	protected FragmentManager fragmentManager = null;
	protected LoaderManager loaderManager = null;

	/**
	 * 当前加载器Id
	 */
	int loaderId = 0;

	/**
	 * 从Activity的DecorView中查找容器控件
	 */
	private ViewGroup getContentView(final int viewId) {
		Logger.debug(TAG, "getContentView()");
		ViewGroup viewGroup = null;
		if (viewId > 0) {
			final Window window = activity.getWindow();
			if (window != null) {
				final View decorView = window.getDecorView();
				if (decorView != null) {
					viewGroup = (ViewGroup) decorView.findViewById(viewId);
				}
			}
		}
		return viewGroup;
	}

	public final BaseTaskLoader getTaskLoader() {
		return taskLoader;
	}

	protected abstract byte[] doInBackgroundLoader();

	/**
	 * The id is recorded even when no restart happens. For example, on the first call taskLoader
	 * is null, so isStarted stays false and restartLoader runs.
	 */
	protected final void startLoader(final int loaderId) {
		Logger.debug(TAG, "startLoader():loaderId:" + loaderId);
		this.loaderId = loaderId;

		boolean isStarted = false;
		if (taskLoader != null) {
			taskLoader.printState();
			isStarted = taskLoader.isStarted();
		}
		Logger.debug(TAG, "startLoader():isStarted:" + isStarted);
		if (!isStarted) {
			restartLoader(this.loaderId);
		}
	}

	/**
	 * Asks the activity's support LoaderManager to restart this id, which goes back through the
	 * shared callbacks' onCreateLoader.
	 */
	protected final void restartLoader(final int loaderId) {
		Logger.debug(TAG, "restartLoader():loaderId:" + loaderId);
		this.loaderId = loaderId;
		Logger.debug(TAG, "createLoader()");
		if (loaderCallbacks != null) {
			Logger.error(TAG, "createLoader() loaderCallbacks != null");
		} else {
			Logger.error(TAG, "createLoader() loaderCallbacks == null");
			loaderCallbacks = new FragmentLoaderCallbacks(this);
		}
		activity.getSupportLoaderManager().restartLoader(loaderId, null, loaderCallbacks);
	}

	/**
	 * The wait view is hidden only if the loader is still started. The destroy always targets the
	 * last recorded loaderId.
	 */
	public final void destroyLoader() {
		Logger.debug(TAG, "destroyLoader()");
		if (taskLoader != null) {
			taskLoader.printState();
			final boolean isStarted = taskLoader.isStarted();
			Logger.debug(TAG, "destroyLoader():isStarted:" + isStarted);
			if (isStarted) {
				hideWaitFragment();
			}
		}
		activity.getSupportLoaderManager().destroyLoader(loaderId);
	}

	/**
	 * Becomes true once the fragment is no longer added. The callbacks check it before touching
	 * views or hooks.
	 */
	protected final boolean isFinished() {
		return !isAdded();
	}

	// ***********************等待对话框进度条**********************
	private void printWaitFragmentState() {
		Logger.debug(TAG, "------ printWaitFgm() start ------");
		if (waitFragment != null) {
			Logger.debug(TAG, "isAdded():" + waitFragment.isAdded());
			Logger.debug(TAG, "isDetached():" + waitFragment.isDetached());
			Logger.debug(TAG, "isHidden():" + waitFragment.isHidden());
			Logger.debug(TAG, "isInLayout():" + waitFragment.isInLayout());
			Logger.debug(TAG, "isRemoving():" + waitFragment.isRemoving());
			Logger.debug(TAG, "isResumed():" + waitFragment.isResumed());
			Logger.debug(TAG, "isVisible():" + waitFragment.isVisible());
		}
		Logger.debug(TAG, "------ printWaitFgm() end ------");
	}

	/**
	 * A positive id makes sure a WaitFragment exists with a RetryCallback, adds it into that
	 * container if it is not yet added, then shows it. Passing 0 or less hides it and restores the
	 * container's children instead.
	 */
	public final void setWaitViewId(final int res_id) {
		Logger.debug(TAG, "setWaitViewId()");
		waitViewId = res_id;
		if (waitViewId > 0) {
			Logger.debug(TAG, "addWaitFgm()");
			// waitViewId默认为0，只有调用setWaitViewId(int res_id)设置后才显示等待对话框的进度条
			if (waitViewId > 0) {
				if (waitFragment == null) {
					waitFragment = new WaitFragment();
					waitFragment.setRetryCallback(new RetryCallback(this));
				}
				if (waitFragment != null) {
					printWaitFragmentState();
					if (!waitFragment.isAdded()) {
						addFragment(waitViewId, waitFragment);
					}
				}
			}
			showWaitFragment();
		} else {
			hideWaitFragment();
		}
	}

	/**
	 * Does nothing unless a wait id is set and the fragment exists. The prompt text starts hidden
	 * until setWaitText makes it visible.
	 */
	private void showWaitFragment() {
		Logger.debug(TAG, "showWaitFgm()");
		if (waitViewId > 0 && waitFragment != null) {
			printWaitFragmentState();
			if (waitFragment.isAdded()) {
				waitFragment.setTextVisible(false);
				if (waitFragment.isHidden()) {
					if (waitFragment != null) {
						final FragmentTransaction ft = fragmentManager
								.beginTransaction();
						ft.show(waitFragment);
						ft.commit();
					}
				}
			}
			// This hides every child of the container, which can include the wait fragment's own
			// view, so that view is made visible again afterwards.
			hideChildView(waitViewId);
			if (!waitFragment.isVisible()) {
				showView(waitFragment.getView());
			}
		}
	}

	/**
	 * Children are shown first and the wait view is hidden last, because showing the children
	 * would otherwise make the wait view visible too.
	 */
	final void hideWaitFragment() {
		Logger.debug(TAG, "hideWaitFgm()");
		showChildView(waitViewId);
		if (waitFragment != null) {
			hideView(waitFragment.getView());
		}
	}

	/**
	 * Null becomes "", so the text is cleared rather than skipped. The call also re-shows the wait
	 * view, and does nothing until the wait fragment is added.
	 */
	protected final void setWaitText(String text) {
		Logger.debug(TAG, "setWaitText()");
		if (waitFragment != null) {
			if (text == null) {
				text = "";
			}
			printWaitFragmentState();
			if (waitFragment.isAdded()) {
				showWaitFragment();
				waitFragment.setTextVisible(true);
				waitFragment.setText(text);
			}
		}
	}

	/**
	 * 隐藏容器内的所有子控件；不计NoSaveStateFrameLayout时，容器只能含有一个子控件
	 */
	private void hideChildView(final int res_id) {
		Logger.debug(TAG, "hideChildView()");
		// 查找具有该特征的View
		final ViewGroup vp = getContentView(res_id);
		if (vp != null) {
			final int childCount = vp.getChildCount();
			Logger.debug(TAG, "hideChildView():childCount:" + childCount);

			int len = 0;
			for (int index = 0; index < childCount; index++) {
				final View v = vp.getChildAt(index);
				if (v == null) {
				} else {
					final Class<?> clazz = v.getClass();
					if (clazz == null) {
					} else {
						final String canonicalName = clazz.getCanonicalName();
						boolean isContinue = canonicalName != null
								&& "android.support.v4.app.NoSaveStateFrameLayout"
										.equalsIgnoreCase(canonicalName);
						if (isContinue) {
							continue;
						}
					}
				}
				++len;
			}
			Logger.debug(TAG, "hideChildView():len:" + len);
			if (len <= 0 || len > 2) {
				Logger.throwRuntime("setWaitViewId()设置的控件只能含有一个子控件");
			}
			// Every child is hidden, including those skipped in the count.
			for (int index = 0; index < childCount; index++) {
				hideView(vp.getChildAt(index));
			}
		}
	}

	private void showChildView(final int res_id) {
		Logger.debug(TAG, "showChildView()");
		final ViewGroup vp = getContentView(res_id);
		if (vp != null) {
			final int childCount = vp.getChildCount();
			Logger.debug(TAG, "showChildView():len:" + childCount);
			for (int index = 0; index < childCount; index++) {
				showView(vp.getChildAt(index));
			}
		}
	}

	// ***********************显示短期的消息显示框**********************
	protected final void showToast(String message) {
		// Uses the application context set in onCreate.
		Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
	}

	// ***********************Fragment生命周期**********************
	@Override
	public void onAttach(Activity activity) {
		Logger.error(TAG, "onAttach(第一个)");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.error(TAG, "onCreate(第二个)");
		// The activity and its managers are cached before super.onCreate. The managers are only
		// looked up if they are not already set.
		activity = getActivity();
		appContext = activity.getApplicationContext();
		if (fragmentManager == null) {
			fragmentManager = activity.getSupportFragmentManager();
		}
		if (loaderManager == null) {
			loaderManager = activity.getSupportLoaderManager();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error(TAG, "onCreateView(第三个)[被继承类重写]");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initEvent();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Logger.error(TAG, "onViewCreated(第四个)");
		super.onViewCreated(view, savedInstanceState);
		Logger.error(TAG, "init()");
		// These run after the view exists, in this order, so initData and initEvent can rely on
		// views found in initView.
		initView();
		initData();
		initEvent();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.error(TAG, "onActivityCreated(第五个)");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		Logger.error(TAG, "onStart()");
		super.onStart();
	}

	@Override
	public void onResume() {
		Logger.error(TAG, "onResume()");
		super.onResume();
	}

	@Override
	public void onPause() {
		Logger.error(TAG, "onPause()");
		super.onPause();
	}

	@Override
	public void onStop() {
		Logger.error(TAG, "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		Logger.error(TAG, "onDestroyView(倒数第三个)");
		// The loader is destroyed while the activity reference is still set, because destroyLoader
		// uses it.
		destroyLoader();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Logger.error(TAG, "onDestroy(倒数第二个)");
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		Logger.error(TAG, "onDetach(最后一个)");
		super.onDetach();
	}

	/**
	 * Called from FragmentTaskLoader.onStartLoading. onFinishedLoader is called from
	 * FragmentLoaderCallbacks after each load while the fragment is added, even on failure.
	 */
	protected abstract void onStartLoader();

	protected abstract void onFinishedLoader(final byte[] data);
}
