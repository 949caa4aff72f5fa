package app.http.download;

import java.io.File;

/**
 * Listener of an update download task (UpdateManager.DownloadTask.listeners).
 */
public interface DownloadCallback {
    void onProgress(long progress, long totalLength, boolean done);

    void onError(String error);

    void onDownloaded(File file);
}
