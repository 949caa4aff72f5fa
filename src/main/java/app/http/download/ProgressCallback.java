package app.http.download;

import java.io.File;

/**
 * One download's progress, failure and finished file, as DownloadManager reports them.
 */
public interface ProgressCallback {
    void onProgress(long progress, long total, boolean done);

    void onError(String error);

    void onSuccess(File file);
}
