/*
 * Static wrappers over android.util.Log guarded by public switches: when enabled is false each log
 * call skips Log and returns -1, otherwise it returns the value Log gives.
 */
package unnamed;

public class Logger {
	
	public static final java.lang.String TAG = Logger.class.getSimpleName();

	/**
	 * 是否输出日志信息。
	 */
	public static boolean enabled = true;

	/**
	 * 是否打印错误栈消息。
	 */
	public static boolean stackTraceEnabled = true;

	/**
	 * 遗产字段。
	 */
	@Deprecated
	public static boolean legacyEnabled = true;

	private static int counter = 0;

	public static int debug(final java.lang.String tag, final java.lang.String msg) {
		return enabled ? android.util.Log.d(tag, msg) : -1;
	}

	public static int info(final java.lang.String tag, final java.lang.String msg) {
		return enabled ? android.util.Log.i(tag, msg) : -1;
	}

	public static int error(final java.lang.String tag, final java.lang.String msg) {
		return enabled ? android.util.Log.e(tag, msg) : -1;
	}

	/**
	 * 打印错误栈消息。
	 * <p>可以通过修改字段 <code>stackTraceEnabled</code> 配置是否打印错误栈。
	 */
	public static void printStack(final java.lang.String message) {
		// A new Exception is built only to print the current call stack with the message as its
		// text; nothing is thrown here.
		if (stackTraceEnabled && message != null) new java.lang.Exception(message).printStackTrace();
	}

	public static void printException(final java.lang.Exception exception) {
		if (stackTraceEnabled && exception != null) exception.printStackTrace();
	}

	/**
	 * 抛运行时异常。
	 */
	public static void throwRuntime(final java.lang.String message) {
		// Always throws, so a call to this method never returns normally.
		throw new java.lang.RuntimeException(message);
	}
}
