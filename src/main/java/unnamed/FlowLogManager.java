/*
 * Process-wide singleton that samples this app's traffic counters from TrafficStats and appends
 * one line per sample to a daily file under logDir. start records the directory and creates a
 * PollingController whose background thread calls the static refresh once per interval. stop halts
 * and drops that controller, so a later start creates a new one. refresh and the public methods
 * lock the same instance, so directory or uid changes never interleave with a sample. appendLine
 * is also the shared file writer for the crash and status logs.
 */
package unnamed;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;
import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 流量统计日志：周期地把本应用(uid)的接收/发送流量写入logDir下按日期命名的文件。
 */
public final class FlowLogManager {
	private static final String TAG = FlowLogManager.class.getSimpleName();

	private static FlowLogManager instance = null;

	/** 写日志的间隔(毫秒) */
	long interval = 60 * 1000L;

	private String logDir = null;
	/**
	 * Defaults to the process uid; init replaces it with the application's uid.
	 */
	private int uid = Process.myUid();
	private PollingController controller = null;
	/** 上一次记录时的流量(字节)，-1为还没有记录 */
	private long lastRxBytes = -1;
	private long lastTxBytes = -1;

	private FlowLogManager() {
	}

	public static synchronized FlowLogManager getInstance() {
		if (instance == null) {
			instance = new FlowLogManager();
		}
		return instance;
	}

	/**
	 * The Context that init takes.
	 */
	public static Context getApplicationContext(FragmentActivity activity) {
		return activity.getApplicationContext();
	}

	/**
	 * Starts polling once; a second start only changes the directory.
	 */
	public synchronized void start(Context context, String logDir) {
		Logger.info(TAG, "start():" + logDir);
		this.logDir = logDir;
		// A running controller is kept, so the new directory takes effect at the next refresh
		// without restarting the timer.
		if (controller == null) {
			controller = new PollingController(this);
			controller.start();
		}
	}

	/**
	 * 取得统计流量的应用uid
	 */
	public synchronized void init(Context context) {
		this.uid = context.getApplicationInfo().uid;
	}

	public synchronized void stop() {
		Logger.info(TAG, "stop()");
		if (controller != null) {
			controller.stop();
			controller = null;
		}
	}

	/**
	 * Appends one line: time, received and sent MB since boot, and the MB since the previous line.
	 */
	static void refresh(FlowLogManager manager) {
		synchronized (manager) {
			// Nothing is written until start has set a directory.
			if (manager.logDir == null) {
				return;
			}
			long rx = TrafficStats.getUidRxBytes(manager.uid);
			long tx = TrafficStats.getUidTxBytes(manager.uid);
			// The first sample has no baseline, so its deltas are 0. For example, a previous 1000
			// and a current 1500 bytes give a delta of 500.
			long rxDelta = manager.lastRxBytes < 0 ? 0 : rx - manager.lastRxBytes;
			long txDelta = manager.lastTxBytes < 0 ? 0 : tx - manager.lastTxBytes;
			manager.lastRxBytes = rx;
			manager.lastTxBytes = tx;
			Date now = new Date();
			String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now)
					+ String.format(Locale.US, " 接收:%.3fMB 发送:%.3fMB 本次接收:%.3fMB 本次发送:%.3fMB\n",
							ContextHolder.bytesToMb(rx), ContextHolder.bytesToMb(tx),
							ContextHolder.bytesToMb(rxDelta), ContextHolder.bytesToMb(txDelta));
			File file = new File(manager.logDir, "flow_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
			appendLine(file, line);
		}
	}

	/**
	 * 在文件末尾追加一行(UTF-8)
	 */
	static void appendLine(File file, String line) {
		Writer writer = null;
		try {
			// Opens in append mode, so each call adds to the file. A missing parent directory
			// makes this throw, and the line is then only logged.
			writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
			writer.write(line);
		} catch (IOException e) {
			Logger.error(TAG, "write " + file.getAbsolutePath() + ":" + e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					Logger.error(TAG, "close:" + e);
				}
			}
		}
	}
}
