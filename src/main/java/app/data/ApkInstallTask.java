/*
 * Runnable that passes its stored file and the app context to the PushConfig installer, and does
 * nothing if the file is null.
 */
package app.data;

import app.AppContext;
import app.clipboard.PushConfig;

import java.io.File;

public final class ApkInstallTask implements Runnable {
  public final File file;

  public ApkInstallTask(File file) {
    this.file = file;
  }

  public final void run() {
    File file = this.file;
    if (file != null) PushConfig.installer.install(AppContext.mContext, file);
  }
}
