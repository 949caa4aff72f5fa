/*
 * Observer for the grab request. On success it marks the play center activity as having grabbed
 * the red packet, then shows a full-width dialog with a transparent background built from
 * dialog_veldevel_grab_success. The OK and cancel views in that dialog each get a
 * DialogDismissListener over the same dialog. handleError is empty, so a failed grab leaves the
 * activity's grabbed flag unchanged and shows no dialog from here.
 */
package app.ui.veldevel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.http.ToastObserver;

import com.syrator.R;
import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.module.veldevel.VeldevelPlayCenterActivity;

import unnamed.DialogDismissListener;

public final class GrabSuccessCallback extends ToastObserver<BaseResponse<Object>> {

    public final VeldevelPlayCenterActivity activity;

    @Override
    public void handleError(ApiException apiException) {
    }

    @Override
    public void handleResult(BaseResponse<Object> baseResponse) {
        VeldevelPlayCenterActivity.setGrabedRedpacket(this.activity, true);
        Activity activity = this.activity;
        Dialog dialog = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        // Showing first lets the AlertDialog build its own content; the setContentView call at the
        // end then replaces that content with the inflated layout.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // Inflated with a null parent, so the root's layout size is not applied; the width is set
        // on the window below instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_veldevel_grab_success, null);
        // Both listeners wrap the same dialog and are told apart only by the first argument, 0 for
        // OK and 1 for the cancel icon.
        view.findViewById(R.id.btnOk).setOnClickListener(new DialogDismissListener(0, dialog));
        view.findViewById(R.id.ivCancel).setOnClickListener(new DialogDismissListener(1, dialog));
        WindowManager windowManager = activity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Window width becomes the display width in pixels, e.g. 1080 on a 1080-pixel-wide screen,
        // so the dialog spans the screen.
        attributes.width = defaultDisplay.getWidth();
        dialog.getWindow().setAttributes(attributes);
        // A transparent background plus zero decor padding removes the default dialog frame and
        // inset, leaving only the layout's own drawing.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setContentView(view);
    }

    public GrabSuccessCallback(VeldevelPlayCenterActivity veldevelPlayCenterActivity, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.activity = veldevelPlayCenterActivity;
    }
}
