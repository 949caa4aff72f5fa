/*
 * Runnable that gets the `InputMethodManager` from the search bar's context and asks it to show
 * the soft keyboard for the bar's input field; as a Runnable it can be posted to run later.
 */
package app.view.listener;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.syrator.widget.SearchBarView;

/**
 * Opens the soft keyboard on the search bar's input.
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final SearchBarView searchBar;

    public ShowKeyboardRunnable(SearchBarView searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) searchBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // `getSystemService` may return null, in which case nothing happens; flag 0 requests the
        // keyboard without extra show flags.
        if (manager != null) {
            manager.showSoftInput(SearchBarView.getEtInput(searchBar), 0);
        }
    }
}
