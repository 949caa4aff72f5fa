/*
 * Lazy fragment listing red packets. initViews finds the empty-state text and the RecyclerView and
 * gives the list a vertical linear layout. showRedpackets then switches between the empty text and
 * the list. loadData is empty, so the fragment shows only what is passed to showRedpackets.
 */
package app.veldevel.playcenter.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clip.ui.BaseLazyFragment;
import app.ui.veldevel.rules.RedpacketAdapter;

import com.syrator.R;
import com.syrator.model.Tlj;

import java.util.ArrayList;
import java.util.HashMap;

public final class RedpacketListFragment extends BaseLazyFragment {
    public RecyclerView recycleView;
    public TextView emptyView;
    public HashMap viewCache;

    public final void showRedpackets(ArrayList<Tlj.Redpacket> redpackets) {
        // An empty list shows tvNoData and hides the list. initViews must have run first, since
        // both view fields are used without a null check, and a null list throws here.
        if (redpackets.size() <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recycleView.setVisibility(View.GONE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.recycleView.setVisibility(View.VISIBLE);
        // Each call builds a new adapter, replacing any earlier one rather than updating it.
        this.recycleView.setAdapter(new RedpacketAdapter(redpackets));
    }

    @Override
    public void initViews(View view, Bundle bundle) {
        if (view != null) {
            this.emptyView = (TextView) view.findViewById(R.id.tvNoData);
            this.recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
            this.recycleView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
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
    public int getLayoutId() {
        return R.layout.fragment_veldevel_play_card;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after the base class has torn down the view.
        clearViewCache();
    }
}
