/*
 * Inflates the rules layout. initViews only turns off scrolling on its scroll view, and loadData
 * does nothing. The cache map is emptied each time the view is destroyed.
 */
package app.game.card;

import android.os.Bundle;
import android.view.View;

import clip.ui.BaseLazyFragment;

import com.syrator.R;
import com.syrator.widget.LockableNestedScrollView;

import java.util.HashMap;

public final class CardRulesFragment extends BaseLazyFragment {
    public HashMap cache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_rules;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // With no view passed in, scrolling stays as the layout sets it.
        if (view != null) {
            // The rules page is shown in full, so its own scrolling is turned off
            ((LockableNestedScrollView)view.findViewById(R.id.scroll_view)).setScrollingEnabled(false);
        }

    }

    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
