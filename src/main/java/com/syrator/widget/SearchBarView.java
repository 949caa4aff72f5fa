/*
 * Search bar built in the constructor: it inflates layout_search_bar, keeps the input, search
 * button and back icon in public fields, focuses the input and wires listeners. Static accessors
 * read or write the fields of a given instance, which lets helper listeners built with this view
 * reach its input, listener and isInfoSet flag. setEditInfo raises isInfoSet before changing the
 * text, so the flag is already true when the attached SearchTextWatcher sees that change.
 */
package com.syrator.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.listener.ShowKeyboardRunnable;
import app.view.listener.SearchTextWatcher;

import com.syrator.R;

import unnamed.SearchBarClickListener;

public final class SearchBarView extends RelativeLayout {
    public EditText etInput;
    public TextView btnSearch;
    public ImageView ivBack;
    public SearchBarView.SearchListener searchListener;
    /**
     * Starts false and becomes true through setEditInfo or the static setter.
     */
    public boolean isInfoSet;

    public static final EditText getEtInput(SearchBarView view) {
        return view.etInput;
    }

    public static final SearchBarView.SearchListener getSearchListener(SearchBarView view) {
        return view.searchListener;
    }

    public static final boolean getInfoSet(SearchBarView view) {
        return view.isInfoSet;
    }

    public static final void setInfoSet(SearchBarView view, boolean isInfoSet) {
        view.isInfoSet = isInfoSet;
    }

    public final String getSearchInfo() {
        return this.etInput.getText().toString();
    }

    public final void setEditInfo(String editInfo) {
        this.isInfoSet = true;
        this.etInput.setText(editInfo);
        // This places the cursor after the last character, so for "abc" the selection is 3. A null
        // editInfo fails here on length().
        this.etInput.setSelection(editInfo.length());
    }

    public final void setHintInfo(String hintInfo) {
        this.etInput.setHint(hintInfo);
    }

    public final void setSearchListener(SearchBarView.SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public SearchBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_search_bar, this, true);
        this.etInput = this.findViewById(R.id.etInput);
        this.btnSearch = this.findViewById(R.id.btnSearch);
        this.ivBack = this.findViewById(R.id.ivBack);
        this.etInput.setFocusable(true);
        this.etInput.setFocusableInTouchMode(true);
        this.etInput.requestFocus();
        (new Handler()).postDelayed(new ShowKeyboardRunnable(this), 1000L);
        // The back icon's listener gets the context with code 0, while the search button's
        // listener gets this view with code 1.
        this.ivBack.setOnClickListener(new SearchBarClickListener(0, context));
        this.btnSearch.setOnClickListener(new SearchBarClickListener(1, this));
        this.etInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    public SearchBarView(Context context) {
        this(context, null, 0);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface SearchListener {
        void onReset();
    }
}
