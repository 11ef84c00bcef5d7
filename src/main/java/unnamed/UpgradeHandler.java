/*
 * Handler for UpgradeTask's download flow. Message 1 warns that the file does not exist and clears
 * the downloading flag. Message 2 carries an HTTP status in arg1. A 200 status starts the
 * download: on Gingerbread or later through downloadByManager, and below that by preparing the
 * target file and downloading to the download path. Any other status sends message 1 instead.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.tools.task.UpgradeTask;

import java.net.HttpURLConnection;

public final class UpgradeHandler extends Handler {
    final UpgradeTask owner;

    public UpgradeHandler(UpgradeTask task) {
        this.owner = task;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            Prompt.showWarning(this.owner.context, "文件不存在");
            UpgradeTask.setDownloading(false);
            return;
        }

        if (msg.what == 2) {
            if (msg.arg1 == HttpURLConnection.HTTP_OK) {
                if (SdkVersion.sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
                    // Only this branch sets the downloading flag; this handler leaves the flag
                    // alone on the older-SDK path.
                    UpgradeTask.setDownloading(true);
                    this.owner.downloadByManager(this.owner.downloadUrl, this.owner.fileName);
                } else {
                    String targetPath = this.owner.getTargetPath(this.owner.downloadUrl);
                    this.owner.prepareFile(targetPath);
                    this.owner.download(this.owner.downloadUrl, this.owner.getDownloadPath());
                }
                Logger.info(UpgradeTask.getTag(), ("url 可用==" + this.owner.downloadUrl));
            } else {
                // Sent to the handler that UpgradeTask.getHandler returns; if that is this
                // handler, a non-200 status ends like a missing file.
                UpgradeTask.getHandler(this.owner).sendEmptyMessage(1);
            }
        }
    }
}
