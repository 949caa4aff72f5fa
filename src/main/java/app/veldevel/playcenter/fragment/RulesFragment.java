/*
 * Lazy fragment that shows the play rules layout and turns off scrolling in its
 * LockableNestedScrollView. loadData is empty, and the view cache is cleared when the view is
 * destroyed.
 */
package app.veldevel.playcenter.fragment;

import android.os.Bundle;
import android.view.View;

import clip.ui.BaseLazyFragment;

import com.syrator.R;
import com.syrator.widget.LockableNestedScrollView;

import java.util.HashMap;

public final class RulesFragment extends BaseLazyFragment {
    public HashMap viewCache;

    @Override
    public void initViews(View view, Bundle bundle) {
        // Scrolling is disabled only when a root view is given; a null view leaves the scroll view
        // untouched.
        if (view != null) {
            LockableNestedScrollView lockableNestedScrollView = (LockableNestedScrollView) view.findViewById(R.id.nestedScrollView);
            lockableNestedScrollView.setScrollingEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_veldevel_play_rules;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs before the cache is cleared, mirroring RedpacketListFragment.
        super.onDestroyView();
        clearViewCache();
    }
}
