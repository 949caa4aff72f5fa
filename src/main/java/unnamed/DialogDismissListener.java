package unnamed;

import a.b.a.l;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    /**
     * Both modes do the same thing, which is dismiss target. target must therefore be an l
     * instance.
     */
    public DialogDismissListener(int mode, Object targetDialog) {
        this.mode = mode;
        target = targetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((l) this.target).dismiss();
                return;
            case 1:
                ((l) this.target).dismiss();
                return;
            default:
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
