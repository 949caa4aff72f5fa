package app.data;

import app.clipboard.FileDeleter;

import java.io.File;

public final class ApkInstallTask implements Runnable {
  public final File file;

  public ApkInstallTask(File file) {
    this.file = file;
  }

  public final void run() {
    File file = this.file;
    if (file != null) FileDeleter.deleteRecursively(file);
  }
}
