/*
 * Runnable that, when run, hands its stored file to the ProgressCallback's onSuccess; both values
 * are fixed at construction.
 */
package app.data;

import app.http.download.ProgressCallback;

import java.io.File;

public final class FileTask implements Runnable {
  public final File file;
  public final ProgressCallback callback;

  public FileTask(ProgressCallback callback, File file) {
    this.callback = callback;
    this.file = file;
  }

  public final void run() {
    this.callback.onSuccess(this.file);
  }
}
