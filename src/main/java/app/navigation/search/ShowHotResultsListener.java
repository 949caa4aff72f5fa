/*
 * Returns the search screen to its starting state when the search bar is reset. The hot results
 * view is shown, and the suggestion and search result views are set to GONE so they take no layout
 * space. All three views come from the activity's cached lookup by id.
 */
package app.navigation.search;

import android.view.View;

import com.syrator.R;
import com.syrator.module.search.SearchActivity;
import com.syrator.module.search.view.HotResultView;
import com.syrator.module.search.view.SearchResultView;
import com.syrator.module.search.view.SuggestView;
import com.syrator.widget.SearchBarView;

/**
 * 显示热搜结果，隐藏联想词和搜索结果
 */
public final class ShowHotResultsListener implements SearchBarView.SearchListener {

    public final SearchActivity activity;

    /**
     * @param activity 搜索界面
     */
    public ShowHotResultsListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onReset is overridden, and all three visibility changes happen together, so the hot
     * results panel is the only one of these three left visible.
     */
    @Override
    public void onReset() {
        HotResultView hotResultView = (HotResultView) activity.findCachedViewById(R.id.hotResultView);
        hotResultView.setVisibility(View.VISIBLE);
        SuggestView suggestView = (SuggestView) activity.findCachedViewById(R.id.suggestView);
        suggestView.setVisibility(View.GONE);
        SearchResultView searchResultView = (SearchResultView) activity.findCachedViewById(R.id.searchResultView);
        searchResultView.setVisibility(View.GONE);
    }
}
