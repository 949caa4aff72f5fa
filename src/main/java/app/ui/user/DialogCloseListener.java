/*
 * Click handler that dismisses the dialog it was built with; it keeps no state other than that
 * dialog.
 */
package app.ui.user;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogCloseListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogCloseListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
