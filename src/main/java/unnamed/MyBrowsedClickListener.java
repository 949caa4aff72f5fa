/*
 * Handles the select-all toggle (mode 0) and the delete button (mode 1) on MyBrowsedActivity's
 * list of browsed items. Both read the activity's all-selected flag and its adapter's data list
 * through static accessors. The flag and the per-item selected states must therefore stay in step:
 * mode 0 flips them together, and mode 1 takes the flag to mean every item is selected.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.syrator.R;
import com.syrator.model.Browsed;
import com.syrator.module.user.MyBrowsedActivity;

import java.util.ArrayList;

public final class MyBrowsedClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public MyBrowsedClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The icon is set from the state before toggling: if everything was selected, it
                // now shows unchecked, otherwise checked.
                if (MyBrowsedActivity.isAllSelected((MyBrowsedActivity) this.target)) {
                    ((ImageView) ((MyBrowsedActivity) this.target).findCachedViewById(R.id.ivSelectedAll)).setImageResource(R.mipmap.unchecked);
                } else {
                    ((ImageView) ((MyBrowsedActivity) this.target).findCachedViewById(R.id.ivSelectedAll)).setImageResource(R.mipmap.checked);
                }
                int size = MyBrowsedActivity.getAdapter((MyBrowsedActivity) this.target).getDatas().size();
                for (int i = 0; i < size; i++) {
                    // Each item gets the negation of the old flag, because the flag is flipped
                    // only after the loop. With the flag false, every item becomes selected.
                    MyBrowsedActivity.getAdapter((MyBrowsedActivity) this.target).getDatas().get(i).setSelected(!MyBrowsedActivity.isAllSelected((MyBrowsedActivity) this.target));
                }
                MyBrowsedActivity.getAdapter((MyBrowsedActivity) this.target).notifyDataSetChanged();
                // Flipping the flag last keeps the icon, the items and the flag in agreement on
                // the new state.
                MyBrowsedActivity.setAllSelected((MyBrowsedActivity) this.target, !MyBrowsedActivity.isAllSelected((MyBrowsedActivity) this.target));
                return;
            case 1:
                ArrayList<Browsed> list = new ArrayList();
                // When the flag is set, the whole list is copied without checking items. Otherwise
                // only items whose selected field is true are collected, so with nothing selected
                // an empty list reaches deleteBrowsed.
                if (MyBrowsedActivity.isAllSelected((MyBrowsedActivity) this.target)) {
                    list.addAll(MyBrowsedActivity.getAdapter((MyBrowsedActivity) this.target).getDatas());
                } else {
                    for (Browsed browsed : MyBrowsedActivity.getAdapter((MyBrowsedActivity) this.target).getDatas()) {
                        if (browsed.getSelected()) {
                            list.add(browsed);
                        }
                    }
                }
                MyBrowsedActivity.deleteBrowsed((MyBrowsedActivity) this.target, list);
                return;
            default:
                throw null;
        }
    }
}
