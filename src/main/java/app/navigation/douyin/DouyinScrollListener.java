/*
 * Watches the children of the ViewPagerLayoutManager's RecyclerView. When a child detaches, it
 * compares that child's adapter position with the activity's current position and releases all
 * videos if they match. When a child attaches while exactly one child is laid out, it calls
 * onLastItemVisible. Both paths reach the activity through pageChangeListener, so they do nothing
 * while that listener is null.
 */
package app.navigation.douyin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.syrator.module.douyin.DouyinActivity;
import com.syrator.module.douyin.ViewPagerLayoutManager;

public class DouyinScrollListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final ViewPagerLayoutManager layoutManager;

    public DouyinScrollListener(ViewPagerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // Releases videos when the child at the current page position is reported
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Both scroll directions run the same position check: lastScrollDelta at or above zero,
        // and below zero.
        if (layoutManager.lastScrollDelta >= 0) {
            DouyinPageListener pageListener = layoutManager.pageChangeListener;
            if (pageListener != null) {
                int pos = layoutManager.getPosition(view);
                // The cast requires pageChangeListener to be a DouyinPageAdapterListener; any
                // other implementation throws ClassCastException.
                int current = DouyinActivity.getCurrentPosition(((DouyinPageAdapterListener) pageListener).activity);
                if (current == pos)
                    Jzvd.releaseAllVideos();
            }
        } else {
            DouyinPageListener pageListener = layoutManager.pageChangeListener;
            if (pageListener != null) {
                int pos = layoutManager.getPosition(view);
                int current = DouyinActivity.getCurrentPosition(((DouyinPageAdapterListener) pageListener).activity);
                if (current == pos)
                    Jzvd.releaseAllVideos();
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (layoutManager.pageChangeListener != null) {
            int childCount = layoutManager.getChildCount();
            if (childCount == 1) {
                ((DouyinPageAdapterListener) layoutManager.pageChangeListener).onLastItemVisible();
            }
        }
    }
}
