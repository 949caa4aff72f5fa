package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Actions 0 and 1 both only dismiss the dialog, which may be any Dialog, not only an AlertDialog
 * as DialogDismissListener needs. Any other value throws a NullPointerException.
 */
public final class AnyDialogDismissListener implements View.OnClickListener {

    public final int action;
    public final Object dialog;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((Dialog) dialog).dismiss();
                break;
            case 1:
                ((Dialog) dialog).dismiss();
                break;
            default:
                throw null;
        }
    }

    public AnyDialogDismissListener(int action, Object dialog) {
        this.action = action;
        this.dialog = dialog;
    }
}
