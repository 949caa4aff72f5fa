package app.home;

import android.content.Intent;
import android.view.View;

import com.syrator.module.user.FindOrderActivity;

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
        root.getContext().startActivity(new Intent(root.getContext(), FindOrderActivity.class));
    }
}
