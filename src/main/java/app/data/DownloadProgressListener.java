/*
 * Forwards download progress, failure and completion to an UpdateManager.DownloadTask and logs
 * each event. On failure and on success it clears the task's downloading flag before notifying the
 * task. On success it also stores the file's absolute path in SharePrefs, under the cache file
 * name taken from UpdateManager.
 */
package app.data;

import app.clipboard.Logger;
import app.http.download.ProgressCallback;
import app.prefs.SharePrefs;

import java.io.File;

// 下载监听
public final class DownloadProgressListener implements ProgressCallback {
    public final UpdateManager.DownloadTask task;

    @Override
    public void onProgress(long progress, long total, boolean done) {
        // The percentage is computed in long arithmetic before narrowing to int; for example, 512
        // of 2048 gives 25. A total of 0 throws ArithmeticException.
        int complete = (int)(100 * progress / total);
        Logger.instance.log("\u65b0\u7248\u672c\u4e0b\u8f7d\u8fdb\u5ea6 :" + complete);

        task.notifyProgress(progress, total, done);
    }

    @Override
    public void onError(String error) {
        Logger.instance.log("------\u65b0\u7248\u672c\u4e0b\u8f7d\u5f02\u5e38------- :" + error);

        task.setDownloading(false);
        task.notifyFailure(error);
    }

    @Override
    public void onSuccess(File f) {
        Logger.instance.log("------\u65b0\u7248\u672c\u4e0b\u8f7d\u5b8c\u6210\uff0c\u51c6\u5907\u53bb\u5b89\u88c5------- :");

        // 绑定文件
        String fileName = UpdateManager.Companion.getGetInstance().getCacheFileName();
        SharePrefs.INSTANCE.putString(fileName, f.getAbsolutePath());

        // 安装消息
        task.setDownloading(false);
        task.notifySuccess(f);
    }

    public DownloadProgressListener(UpdateManager.DownloadTask task) {
        this.task = task;
    }
}
