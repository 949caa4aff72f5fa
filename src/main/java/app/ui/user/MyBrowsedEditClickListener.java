/*
 * Toggles edit mode on the browsing-history screen. It shows or hides the edit bar, switches the
 * button label, copies the mode to the adapter and redraws the list.
 */
package app.ui.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrator.R;
import com.syrator.module.user.MyBrowsedActivity;

public final class MyBrowsedEditClickListener implements View.OnClickListener {

    public final MyBrowsedActivity activity;
    public final TextView editButton;

    public MyBrowsedEditClickListener(final MyBrowsedActivity activity, TextView editButton) {
        this.activity = activity;
        this.editButton = editButton;
    }

    @Override
    public final void onClick(View v) {
        // The bar and label are set from the old mode, before it is flipped: leaving edit mode
        // hides rlEdit and shows "管理", and entering it shows rlEdit with "完成".
        if (MyBrowsedActivity.isEditMode(activity)) {
            ((RelativeLayout) activity.findCachedViewById(R.id.rlEdit)).setVisibility(View.GONE);
            editButton.setText("管理");
        } else {
            ((RelativeLayout) activity.findCachedViewById(R.id.rlEdit)).setVisibility(View.VISIBLE);
            editButton.setText("完成");
        }
        MyBrowsedActivity.setEditMode(activity, !MyBrowsedActivity.isEditMode(activity));
        MyBrowsedActivity.getAdapter(activity).setEditMode(MyBrowsedActivity.isEditMode(activity));
        // Leaving edit mode also clears the activity's select-all flag, so it does not carry over
        // to the next edit session.
        if (!MyBrowsedActivity.isEditMode(activity)) {
            MyBrowsedActivity.setAllSelected(activity, false);
        }
        MyBrowsedActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
