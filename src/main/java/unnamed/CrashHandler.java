/*
 * Registers itself as the default uncaught-exception handler on construction and keeps the handler
 * it replaced. On a crash it builds a SEVERE record holding the time, the thread name and the
 * throwable, and formats it through DatedLogFormatter. It appends the text to a crash file under
 * dir named to the second, then passes the same thread and exception to the replaced handler if
 * there was one.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * 崩溃日志：把未捕获异常的时间和错误栈写入指定目录下的文件，再交给原来的默认处理者。
 */
public class CrashHandler extends CrashReporter {
	private static final String TAG = CrashHandler.class.getSimpleName();

	protected File dir = null;
	/** 注册前的默认处理者 */
	protected Thread.UncaughtExceptionHandler previousHandler = null;

	/**
	 * Becomes the default handler at once; the context is not needed for writing the file.
	 */
	public CrashHandler(Context context, File dir) {
		this.dir = dir;
		this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		Logger.info(TAG, "crash dir:" + dir);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Date now = new Date();
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now);
		LogRecord record = new LogRecord(Level.SEVERE, time + " thread:" + thread.getName());
		record.setThrown(ex);
		String text = new DatedLogFormatter().format(record);
		File file = new File(dir, "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(now) + ".log");
		// The directory is created only when a crash happens; if that fails, appendLine just logs
		// the write error.
		dir.mkdirs();
		FlowLogManager.appendLine(file, text);
		Logger.error(TAG, "crash log:" + file.getAbsolutePath());
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
