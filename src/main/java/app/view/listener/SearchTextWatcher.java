/*
 * Only `afterTextChanged` acts, since the other two callbacks are empty. It first consumes the
 * search bar's one-shot `isInfoSet` flag, then looks up the bar's search listener and either
 * resets it or sends the text to the `SearchActivity` presenter.
 */
package app.view.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.navigation.search.ShowHotResultsListener;

import com.syrator.module.search.SearchActivity;
import com.syrator.widget.SearchBarView;

/**
 * Watches the search bar's input: typed text asks for suggestions, cleared text shows the hot
 * results again. Text put in by setEditInfo (isInfoSet) asks for nothing.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchBarView searchBar;

    public SearchTextWatcher(SearchBarView searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag covers a single change: it is cleared here, so the user's next edit is handled
        // normally.
        if (SearchBarView.getInfoSet(searchBar)) {
            SearchBarView.setInfoSet(searchBar, false);
            return;
        }
        SearchBarView.SearchListener listener = SearchBarView.getSearchListener(searchBar);
        // Until a search listener is set, edits are ignored.
        if (listener == null) {
            return;
        }
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            listener.onReset();
        } else {
            // The listener must be a `ShowHotResultsListener`, or the cast throws; every non-empty
            // change searches, so typing "abc" one letter at a time searches "a", "ab" and "abc".
            SearchActivity.getPresenter(((ShowHotResultsListener) listener).activity).search(text);
        }
    }
}
