package app.game.card;

import app.adapter.CardAdapter;
import app.adapter.DataAdapter;

/**
 * Keeps the fragment and the adapter together for item events from one card adapter.
 */
public final class CardAdapterListener implements DataAdapter.ItemListener {

    public final CardListFragment fragment;
    public final CardAdapter adapter;

    public CardAdapterListener(CardListFragment fragment, CardAdapter adapter) {
        super();
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
