/*
 * Shows and dismisses a loading dialog on the main thread in response to messages.
 * SHOW_PROGRESS_DIALOG (1) builds a dialog from LoadingConfig and shows it.
 * DISMISS_PROGRESS_DIALOG (2) dismisses that dialog and clears the activity reference. The
 * activity is held weakly, so a pending message does not keep it alive, and after a dismiss later
 * show messages find no activity and do nothing. ProgressCancelListener reads the listener field
 * to stop work when a cancelable dialog is cancelled.
 */
package app.http;

import app.util.ToastUtil;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.syrator.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ProgressHandler extends Handler {

    public static final ProgressHandlerCompanion Companion = new ProgressHandlerCompanion(null);

    /**
     * The dialog built last. It is checked before building, so a show request while it is still
     * showing creates no second dialog.
     */
    public Dialog progressDialog;

    public final LoadingConfig config;

    // 是否可取消
    public boolean cancelable;

    // 持有Activity的弱引用
    public final WeakReference<Activity> activityRef;

    /**
     * Observer whose work a dialog cancel should stop. It is read only through getListener.
     */
    public BaseObserver listener;

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    public static final BaseObserver getListener(ProgressHandler handler) {
        return handler.listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            throw null;
        }
        Activity activity;
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                // A dismissed dialog reports that it is not showing, so a later show message
                // builds a fresh one.
                if (this.progressDialog == null || !this.progressDialog.isShowing()) {
                    activity = this.activityRef.get();
                    if (activity != null) {
                        // Nothing is shown when the activity is gone, when
                        // ToastUtil.isActivityFinished reports it finished, or when the config has
                        // no layout id (zero or less).
                        if (!ToastUtil.isActivityFinished(activity) && this.config.getLoadingLayoutId() > 0) {
                            int style = this.config.getCustomerLoadingStyle();
                            // Example: a config style of 0 falls back to
                            // R.style.HttpLoadingDialogStyle, while any positive id is used as
                            // given.
                            if (style <= 0) {
                                style = R.style.HttpLoadingDialogStyle;
                            }
                            this.progressDialog = new Dialog(activity, style);
                            Dialog dialog = this.progressDialog;
                            if (dialog != null) {
                                View tips = LayoutInflater.from(activity).inflate(this.config
                                        .getLoadingLayoutId(), null);
                                // Back-press cancellation and outside-touch cancellation both
                                // follow cancelable, which the constructor sets to true.
                                dialog.setCanceledOnTouchOutside(this.cancelable);
                                dialog.setCancelable(this.cancelable);
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    window.closeAllPanels();
                                }
                                dialog.setContentView(tips);
                                // Only a cancelable dialog gets the listener that forwards
                                // cancellation to the observer.
                                if (this.cancelable) {
                                    dialog.setOnCancelListener(new ProgressCancelListener
                                            (this, activity));
                                }
                                Window dialogWindow = dialog.getWindow();
                                if (dialogWindow != null) {
                                    dialogWindow.setGravity(Gravity.CENTER);
                                }
                                dialog.show();
                            }
                        }
                    }
                }
                break;

            case DISMISS_PROGRESS_DIALOG:
                // Clearing the weak reference means this handler can never show a dialog again, so
                // the next dialog needs a new handler.
                if (this.activityRef != null) {
                    this.activityRef.clear();
                }

                if (this.progressDialog != null) {
                    // The field keeps the dismissed dialog, and the isShowing check above treats
                    // it as gone.
                    this.progressDialog.dismiss();
                }
        }

    }

    public ProgressHandler(Activity activity, LoadingConfig config) {
        // Bound to the main looper, so messages sent from any thread are handled on the UI thread,
        // where dialogs must be built.
        super(Looper.getMainLooper());
        this.cancelable = true;
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        } else if (config == null) {
            Intrinsics.checkNotNullParameter(config, "config");
            throw null;
        } else {
            this.activityRef = new WeakReference<>(activity);
            this.config = config;
        }
    }

    /**
     * Each getter calls the matching static method and returns the same constant: 1 for show, 2
     * for dismiss.
     */
    public static final class ProgressHandlerCompanion {
        public final int getSHOW_PROGRESS_DIALOG() {
            ProgressHandler.showWhat();
            return SHOW_PROGRESS_DIALOG;
        }

        public final int getDISMISS_PROGRESS_DIALOG() {
            ProgressHandler.dismissWhat();
            return DISMISS_PROGRESS_DIALOG;
        }

        public ProgressHandlerCompanion() {
        }

        public ProgressHandlerCompanion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public static final int showWhat() {
        return SHOW_PROGRESS_DIALOG;
    }

    public static final int dismissWhat() {
        return DISMISS_PROGRESS_DIALOG;
    }
}
