/*
 * Click handler that starts the find-order screen from the context of the root view given at
 * construction, whichever view was actually tapped.
 */
package app.home;

import android.view.View;

import app.clipboard.PushConfig;

/**
 * The orders tab's "找回订单": opens the find-order screen.
 */
public final class FindOrderClickListener implements View.OnClickListener {
    public final View root;

    public FindOrderClickListener(View root) {
        this.root = root;
    }

    @Override
    public void onClick(View v) {
        root.getContext().startActivity(PushConfig.intentFor(root.getContext(), PushConfig.FIND_ORDER_ACTIVITY));
    }
}
