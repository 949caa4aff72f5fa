/*
 * Runnable that, when run, passes its stored message to the ProgressCallback's onError; both
 * values are fixed at construction.
 */
package app.data;

import app.http.download.ProgressCallback;

public final class MessageTask implements Runnable {
  public final ProgressCallback callback;
  public final String message;

  public MessageTask(ProgressCallback callback, String msg) {
    this.callback = callback;
    this.message = msg;
  }

  public final void run() {
    this.callback.onError(this.message);
  }
}
