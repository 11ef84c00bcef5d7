/*
 * Starts an update check when no UpgradeTask is running. It builds a config carrying the session
 * cookie, appends the URL-encoded client parameter to the upgrade URL, and sets the apk download
 * path under storage. An UpgradeListener receives the results.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.Upgrade1Bean;
import com.tools.bean.BeanTool;
import com.tools.task.UpgradeTask;

public class UpgradeController {
	
	static final String TAG = UpgradeController.class.getSimpleName();
	
	/**
	 * Set true when a check starts; only a missing storage path clears it here.
	 */
	public static boolean upgrading = true;
	
	protected FragmentActivity activity = null;
	protected Context context = null;
	
	public UpgradeController(FragmentActivity activity) {
		if (activity == null) {
			Logger.printException(new NullPointerException("ui == null"));
		}
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}
	
	public final void checkUpgrade(boolean showDialog, String progressMsg){
		String url = null;
		// A call while a check is already running does nothing.
		if (!UpgradeTask.isRunning()) {
			upgrading = true;
			HttpHeaders headers = new HttpHeaders();
			headers.setCookie(NetConfig.getSessionCookie());
			headers.setCharset(NetConfig.getInputEncoding());
			
			HttpConfig config = new HttpConfig();
			config.setHeaders(headers);

			UpgradeTask task = new UpgradeTask(this.activity);
			task.setConfig(config);

			Upgrade1Bean upgrade = new Upgrade1Bean();
			upgrade.setClient("android");
			String parameterUrl = BeanTool.toURLEncoder(upgrade, NetConfig.getInputEncoding());
			url = ServiceUrls.getUpgradeUrl() + parameterUrl;

			
			// Without a storage path there is nowhere to save the apk, so the check stops before
			// any request.
			String path = new StorageInfo(this.context).getStoragePath();
			if (path == null) {
				upgrading = false;
				return;
			}
			// The apk goes to the storage path + ApiPaths.getCheckCarPath() +
			// /upgrade/GPSCheck.apk.
			path = path + ApiPaths.getCheckCarPath() + "/upgrade";
			String downloadLocalPath = path + "/GPSCheck.apk";
			Logger.info(TAG, "downloadLocalPath == path + SDRam.getUpgradePath() + /GPSCheck.apk");
			Logger.info(TAG, "downloadLocalPath == " + downloadLocalPath);
			
			// 设置下载文件地址
			task.setDownloadPath(downloadLocalPath);
			task.setAppName(this.context.getResources().getString(R.string.app_name));
			
			task.check(url, showDialog, progressMsg, new UpgradeListener(this));
			
		}
	}
}
