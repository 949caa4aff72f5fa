package app.ui.user;

import android.view.View;

import a.b.a.l;

public final class DialogCloseListener implements View.OnClickListener {

    public final l dialog;

    public DialogCloseListener(final l dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses the given dialog on any click and ignores the clicked view.
        dialog.dismiss();
    }
}
