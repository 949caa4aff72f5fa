/*
 * Dismisses a dialog on click and then reports to a VisibilityListener: action 0 calls onShow and
 * action 1 calls onHide, each after the dismiss. Any other action throws a NullPointerException.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.callback.VisibilityListener;

public final class DialogCallbackListener implements View.OnClickListener {

    public final int action;
    public final Object dialog;
    public final Object callback;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((Dialog)dialog).dismiss();
                ((VisibilityListener)callback).onShow();
                break;
            case 1:
                ((Dialog)dialog).dismiss();
                ((VisibilityListener)callback).onHide();
                break;
            default:
                throw null;
        }
    }

    /**
     * Nothing is checked here; the casts to Dialog and VisibilityListener run only on click, so a
     * wrong type fails there.
     */
    public DialogCallbackListener(int action, Object dialog, Object callback) {
        this.action = action;
        this.dialog = dialog;
        this.callback = callback;
    }
}
