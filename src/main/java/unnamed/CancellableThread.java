/*
 * Base thread that holds an application context and a cancelled flag; cancel() sets the flag and
 * interrupts the thread, and subclasses can read the protected flag.
 */
package unnamed;

import android.content.Context;

/**
 * 可取消的线程基类。
 */
public abstract class CancellableThread extends java.lang.Thread {

	/**
	 * 日志标签。
	 */
	private static final java.lang.String TAG = CancellableThread.class.getSimpleName();

	/**
	 * 线程是否已被取消。
	 */
	protected boolean cancelled = true;

	/**
	 * 应用程序上下文对象。
	 */
	protected Context context;

	/**
	 * 初始化可取消的线程，取消标志置为假。
	 */
	public CancellableThread(final Context context) {
		super();
		this.context = context;
		// The field starts true, so this reset is what marks a newly built thread as not
		// cancelled.
		this.cancelled = false;
	}

	/**
	 * 取消正在运行的线程：置取消标志为真并中断线程。
	 */
	public final void cancel() {
		Logger.error(TAG, "cancel()");
		cancelled = true;
		super.interrupt();
	}
}
