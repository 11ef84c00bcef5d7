/*
 * HttpTask that fetches the upgrade version text and passes it to the owning UpgradeTask.
 * onPreExecute applies the owner's settings to the HttpTool. doInBackground then attaches any
 * session cookie, sends a GET to the owner's upgradeUrl and decodes the body to a string.
 * onPostExecute hands that string to upgradeInfo, copies the version, message and URL onto the
 * owner, and records whether a newer version exists.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool;
import com.tools.task.UpgradeTask;

public final class UpgradeVersionTask extends HttpTask {
    final UpgradeTask owner;

    public UpgradeVersionTask(UpgradeTask owner, FragmentActivity activity, String progressMsg) {
        super(activity, progressMsg);
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // When there is no cookie, the session id on the HttpTool is left as it was.
        if (null != NetConfig.getSessionCookie()) {
            this.http.setSessionId(NetConfig.getSessionCookie());
            Logger.error(UpgradeTask.getTag(), ("http.setSessionId: " + NetConfig.getSessionCookie()));
        }
        byte[] bytes = this.http.get(this.owner.upgradeUrl);
        // Decodes with the charset from the owner's settings headers, the same settings
        // onPreExecute put on the HttpTool.
        String resultVersion = CharsetUtils.decodeBytes(bytes, this.owner.settings.getHeaders().getCharset(), "UTF-8");
        Logger.error(UpgradeTask.getTag(), ("resultVersion:" + resultVersion));
        return resultVersion;
    }

    @Override
    protected final void onPostExecute(Object o) {
        String msg = (String) o;
        Logger.error(UpgradeTask.getTag(), ("onPostExecute():result:" + msg));

        // With no upgradeInfo the owner is left as it was, and the string only goes on to super.
        if (null != this.owner.upgradeInfo) {
            this.owner.upgradeInfo.setVersion(msg);
            // Copied only after upgradeInfo has the new string, so the owner's fields match this
            // response.
            this.owner.setVersion(this.owner.upgradeInfo.getVersion());
            this.owner.setMessage(this.owner.upgradeInfo.getMessage());
            this.owner.setUrl(this.owner.upgradeInfo.getUrl());
            // Compares the installed version code with the latest one, which setVersion above has
            // just updated.
            boolean isNewVersion = UpgradeTask.isNewVersion(this.owner.appInfo.getVersionCode(), this.owner.getLatestVersionCode());
            this.owner.upgradeInfo.setUpgradeInfo(isNewVersion, this.owner.appInfo.getVersionCode(), this.owner.getLatestVersionCode(), this.owner.downloadUrl, this.owner.getDownloadPath(), this.owner.getMessage());
        }

        super.onPostExecute(msg);
    }

    @Override
    protected final void onPreExecute() {
        // Applied before super.onPreExecute and so before doInBackground, so the GET uses these
        // settings.
        this.http.setConfig(this.owner.settings);

        super.onPreExecute();
    }

    @Override
    protected final void onRequestFailed(HttpTool.Error error, int responseCode) {
        Logger.error(UpgradeTask.getTag(), ("onHttpFailed():error:" + error + ",responseCode:" + responseCode));

        if (null != this.owner.upgradeInfo) {
            UpgradeInfo u = this.owner.upgradeInfo;
        }
    }
}
