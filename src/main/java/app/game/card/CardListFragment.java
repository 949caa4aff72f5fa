/*
 * Shows a list of cards in a RecyclerView with an empty-state label. initViews binds both views
 * and gives the list a vertical linear layout. A later call to showCards then either shows the
 * label or builds a CardAdapter of the card-home type with a play callback and a tap listener.
 * showCards uses both view fields, so initViews must have run first. loadData does nothing, so
 * rows come only from callers of showCards.
 */
package app.game.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CardAdapter;
import clip.ui.BaseLazyFragment;

import com.syrator.R;
import com.syrator.model.CardInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class CardListFragment extends BaseLazyFragment {
    public RecyclerView recycleView;
    public TextView tvNoData;
    public HashMap cache;

    public final void showCards(ArrayList<CardInfo> data) {
        // A null list fails the Kotlin not-null check and throws, rather than being treated as
        // empty.
        if (data == null) {
            Intrinsics.checkNotNullParameter(data, "datas");
            throw null;
        }

        if (data.size() <= 0) {
            this.tvNoData.setVisibility(View.VISIBLE);
            this.recycleView.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            // A new adapter is built on every call and replaces any earlier one, so no old rows
            // remain.
            CardAdapter adapter = new CardAdapter(data, new PlayCardCallback(this), CardAdapter.types.getTYPE_SHOW_CARD_HOME());
            adapter.setItemListener(new CardAdapterListener(this, adapter));
            recycleView.setAdapter(adapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_card;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        if (view != null) {
            this.tvNoData = (TextView)view.findViewById(R.id.tvNoData);
            this.recycleView = (RecyclerView)view.findViewById(R.id.recycleView);
            this.recycleView.setLayoutManager(new LinearLayoutManager(view.getContext()));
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
        // Empties the cache map after the view is destroyed.
        this.clearViewCache();
    }
}
