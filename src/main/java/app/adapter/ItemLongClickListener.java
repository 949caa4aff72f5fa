package app.adapter;

import android.view.View;


/**
 * Hands long presses on a data item to the adapter's item listener, which tells whether the press
 * is consumed.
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
        DataAdapter.ItemListener listener = this.holder.getMItemListener();
        if (listener == null) {
            return false;
        }
        return listener.onItemLongClick(this.holder, this.itemView);
    }
}
