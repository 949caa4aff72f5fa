package unnamed;

import android.view.View;

import com.syrator.model.Tlj;
import com.syrator.module.veldevel.VeldevelPlayCenterActivity;

/**
 * Actions 0 and 1 both go to handleTljClick, and only 2 uses handleTljSecondaryClick. activity and
 * model must be a VeldevelPlayCenterActivity and a Tlj, or the cast fails on click.
 */
public final class VeldevelPlayClickListener implements View.OnClickListener {

    public final int action;
    public final Object activity;
    public final Object model;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                VeldevelPlayCenterActivity.handleTljClick((VeldevelPlayCenterActivity)activity, (Tlj)model);
                break;
            case 1:
                VeldevelPlayCenterActivity.handleTljClick((VeldevelPlayCenterActivity)activity, (Tlj)model);
                break;
            case 2:
                VeldevelPlayCenterActivity.handleTljSecondaryClick((VeldevelPlayCenterActivity)activity, (Tlj)model);
                break;
            default:
                throw null;
        }
    }

    public VeldevelPlayClickListener(int action, Object activity, Object model) {
        this.action = action;
        this.activity = activity;
        this.model = model;
    }
}
