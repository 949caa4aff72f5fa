package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    /**
     * Both modes do the same thing, which is dismiss target. target must therefore be an AlertDialog
     * instance.
     */
    public DialogCancelListener(int mode, Object targetDialog) {
        this.mode = mode;
        target = targetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((AlertDialog) this.target).dismiss();
                return;
            case 1:
                ((AlertDialog) this.target).dismiss();
                return;
            default:
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
