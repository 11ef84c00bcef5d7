/*
 * Listener passed to UpgradeTask.check. setVersion parses the server JSON and caches the version,
 * download url and size, which getVersion, getUrl and getMessage return. setUpgradeInfo then
 * either shows an UpgradeDialog with the release note and notification details, or reports through
 * SetUI that the app is current.
 */
package unnamed;

import com.bravodex.check.R;
import com.bravodex.check.ui.SetUI;
import com.tools.bean.UpgradeNotificationBean;
import com.tools.bean.UpgradeTaskBean;
import com.tools.json.GJson;

final class UpgradeListener implements UpgradeInfo {

	final UpgradeController owner;
	
	/**
	 * All null until setVersion parses a reply that has data; they stay null if parsing fails.
	 */
	private String					latestVersion;
	private String 					downloadUrl;
	private UpgradeTaskBean 		upgradeTaskBean;
	private String 					size;
	
	UpgradeListener(UpgradeController owner) {
		this.owner = owner;
		this.latestVersion = null;
		this.downloadUrl = null;
		this.upgradeTaskBean = null;
		this.size = null;
	}
	
	@Override
	public final void setVersion(String json) {
		// A parse exception is printed and swallowed, leaving the previous bean in place
		// (initially null).
		try {
			this.upgradeTaskBean = (UpgradeTaskBean) GJson.fromJson(json, UpgradeTaskBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.upgradeTaskBean != null && this.upgradeTaskBean.getData() != null) {
			this.latestVersion = this.upgradeTaskBean.getData().getVersion();
			this.downloadUrl = this.upgradeTaskBean.getData().getUrl();
			this.size = this.upgradeTaskBean.getData().getSize();
		}
	}
	
	@Override
	public final String getVersion() {
		return this.latestVersion;
	}
	
	@Override
	public final void setUpgradeInfo(boolean upgrade, String oldVersion, String newVersion, String url, String localPath, String fileSize) {
		Logger.info(UpgradeController.TAG, "upgrade===" + upgrade);
		// A newer version fills the notification details from the arguments. The dialog appears
		// only when an activity exists and is not finishing.
		if (upgrade == true) {
			Logger.error(UpgradeController.TAG, "找到最新版。");
			UpgradeNotificationBean notificationBean = new UpgradeNotificationBean();
			String allName = this.owner.context.getResources().getString(R.string.app_name);
			notificationBean.setTitle(allName);
			Logger.error(UpgradeController.TAG, "notificationBean.getTitle():" + notificationBean.getTitle());

			notificationBean.setOldVersion(oldVersion);
			notificationBean.setNewVersion(newVersion);
			notificationBean.setDownloadRemoteUri(url);
			notificationBean.setDownloadLocalPath(localPath);
			notificationBean.setSize(fileSize);
			if (this.owner.activity == null) {
				Logger.info(UpgradeController.TAG, "ui==" + this.owner.activity);
			} else {
				UpgradeDialog dialog = new UpgradeDialog(this.owner.activity);
				dialog.setTitle(this.owner.context.getResources().getString(R.string.app_name) + "新版发布(v" + newVersion + ")");
				// Relies on setVersion having stored a bean with data; the note comes from that
				// bean, not from the arguments.
				dialog.setContent(UpgradeListener.this.upgradeTaskBean.getData().getNote());
				dialog.setUpgradeTask(UpgradeListener.this.upgradeTaskBean);
				dialog.setUpgradeNotification(notificationBean);
				
				if (!this.owner.activity.isFinishing()) {
					dialog.show();
				} else {
					Logger.info(UpgradeController.TAG, "ui.isFinishing()=" + this.owner.activity.isFinishing());
				}
			}
		} else {
			// No newer version: a toast from SetUI says the installed one is current.
			Logger.error(UpgradeController.TAG, "没有找到最新版本。");
			SetUI.showLatestVersionToast(this.owner.activity);
		}
	}
	
	@Override
	public final String getUrl() {
		return downloadUrl;
	}
	
	/**
	 * Returns the cached size string under the message name.
	 */
	@Override
	public final String getMessage() {
		return size;
	}
}
