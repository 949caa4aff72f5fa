/*
 * Reacts to the user cancelling a cancelable loading dialog by asking the handler's current
 * BaseObserver to cancel, if that observer is active.
 */
package app.http;

import android.app.Activity;
import android.content.DialogInterface;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {

    public final ProgressHandler progressHandler;

    @Override
    public final void onCancel(DialogInterface di) {
        BaseObserver listener = ProgressHandler.getListener(this.progressHandler);
        if (listener != null) {
            // A null listener means no observer is registered on the handler, and the cancel does
            // nothing here.
            listener.cancelIfActive();
        }

    }

    public ProgressCancelListener(ProgressHandler handler, Activity activity) {
        progressHandler = handler;
    }
}
