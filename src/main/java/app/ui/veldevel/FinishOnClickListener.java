/*
 * Click listener that finishes the given play center activity when the view it is attached to is
 * clicked.
 */
package app.ui.veldevel;

import android.view.View;

import com.syrator.module.veldevel.VeldevelPlayCenterActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public final VeldevelPlayCenterActivity activity;

    public FinishOnClickListener(VeldevelPlayCenterActivity veldevelPlayCenterActivity) {
        this.activity = veldevelPlayCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
