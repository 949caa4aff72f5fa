package app.view.listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.syrator.widget.Titlebar;

/**
 * Back button of the Titlebar: the title bar's own click listener when one is set, else the
 * screen holding the bar closes.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Titlebar titlebar;

    public BackClickListener(Titlebar titlebar) {
        this.titlebar = titlebar;
    }

    @Override
    public final void onClick(View v) {
        View.OnClickListener listener = Titlebar.getViewClickListener(this.titlebar);
        if (listener != null) {
            listener.onClick(v);
            return;
        }
        Context context = this.titlebar.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
