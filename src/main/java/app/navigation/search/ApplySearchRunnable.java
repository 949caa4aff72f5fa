/*
 * Applies a chosen search to the search screen when run: it puts the text into the search bar,
 * sets the result view's platform and then starts the keyword search. The platform is set before
 * searchKeyword is called, so the result view already holds it when the search begins.
 */
package app.navigation.search;

import com.syrator.R;
import com.syrator.module.search.SearchActivity;
import com.syrator.module.search.view.SearchResultView;
import com.syrator.widget.SearchBarView;

/**
 * 应用搜索内容
 */
public final class ApplySearchRunnable implements Runnable {

    public final SearchActivity activity;
    public final String searchInfo;
    public final int platform;

    public ApplySearchRunnable(SearchActivity activity, String searchInfo, int platform) {
        this.activity = activity;
        this.searchInfo = searchInfo;
        this.platform = platform;
    }

    @Override
    public final void run() {
        SearchBarView searchBar = (SearchBarView) activity.findCachedViewById(R.id.searchBar);
        searchBar.setEditInfo(searchInfo);
        SearchResultView resultView = (SearchResultView) activity.findCachedViewById(R.id.searchResultView);
        resultView.setPlatform(platform);
        activity.searchKeyword(searchInfo);
    }

}
