package app.adapter;

import android.view.View;

import app.game.card.CardAdapterListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles long presses on a data item. Every path that returns gives false, so the press is never
 * marked consumed.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final DataAdapter.ItemViewHolder holder;
    public final View itemView;

    public ItemLongClickListener(DataAdapter.ItemViewHolder itemViewHolder, View view) {
        this.holder = itemViewHolder;
        this.itemView = view;
    }

    @Override
    public final boolean onLongClick(View view) {
        // No item listener attached means there is nothing to report.
        DataAdapter.ItemListener mItemListener = this.holder.getMItemListener();
        if (mItemListener == null) {
            return false;
        }
        View boundView = this.itemView;
        int adapterPosition = this.holder.getAdapterPosition();
        CardAdapterListener cardAdapterListener = (CardAdapterListener) mItemListener;
        if (boundView != null) {
            return false;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }
}
