/*
 * Handles the two buttons of a protocol consent dialog. Mode 0 closes the dialog and reports
 * disagreement to the TaskHolder. Mode 1 records consent in UserDataManager, closes the dialog and
 * reports agreement.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import app.callback.TaskHolder;
import app.data.UserDataManager;

/**
 * Describe:
 * 1. 协议弹窗的点击事件response
 */
public final class ProtocolDialogClickListener implements View.OnClickListener {

    public final Object callback;
    public final Object target;
    public final int mode;

    /**
     * Argument order is mode, dialog, callback. dialog becomes target (an AlertDialog), and
     * callback must be a TaskHolder.
     */
    public ProtocolDialogClickListener(int mode, Object dialog, Object callback) {
        this.mode = mode;
        this.callback = callback;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((AlertDialog) target).dismiss();
                ((TaskHolder) callback).onDisagree();
                return;
            case 1:
                // Consent is saved before onAgree runs, so code started from that callback already
                // sees the protocol as granted. The disagree path never clears an earlier grant.
                UserDataManager.Companion.getGET_INSTANCE().setGrantedProtocol(true);
                ((AlertDialog) target).dismiss();
                ((TaskHolder) callback).onAgree();
                return;
            default:
                throw null;
        }
    }
}
