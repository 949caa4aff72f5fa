/*
 * Shows balance records in a list built on DataAdapter, using a title row for view type 0 and a
 * record row for every other type. createHolder inflates the layout for the type, and
 * onBindViewHolder casts the holder accordingly before filling it. The record row shows remaining
 * amount, date, type and one signed amount taken from the balance info. Row types come from the
 * items field while bound data comes from getMDatas(); setDatas keeps the two pointing at the same
 * list.
 */
package app.balance.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrator.R;

import app.adapter.DataAdapter;
import app.balance.model.BalanceItem;

import java.util.ArrayList;

public final class BalanceRecordAdapter extends DataAdapter<BalanceItem, DataAdapter.ItemViewHolder> {
    /**
     * Source of row types for getItemViewType; it must hold the same list as the base class, which
     * setDatas and the constructor ensure.
     */
    public ArrayList<BalanceItem> items;

    private final class TitleViewHolder extends DataAdapter.ItemViewHolder {
        public final TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvTitle);
        }
    }

    private final class ContentViewHolder extends DataAdapter.ItemViewHolder {
        public final TextView typeView;
        public final TextView bpView;
        public final TextView dateView;
        public final TextView remainView;
        public final View emptyLineView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            this.typeView = itemView.findViewById(R.id.tvType);
            this.bpView = itemView.findViewById(R.id.tvBp);
            this.dateView = itemView.findViewById(R.id.tvDate);
            this.remainView = itemView.findViewById(R.id.tvRemain);
            this.emptyLineView = itemView.findViewById(R.id.emptyLine);
        }
    }

    /**
     * Passing one list to both super and items keeps types and data aligned from the start.
     */
    public BalanceRecordAdapter(ArrayList<BalanceItem> items) {
        super(items);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(DataAdapter.ItemViewHolder holder, int position) {
        // The type is read from items while the item is read from getMDatas(); they must refer to
        // the same items in the same order, as they do after construction.
        int type = getItemViewType(position);
        BalanceItem data = getMDatas().get(position);
        if (type == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleView.setText(data.getTitle());
        } else {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // A missing balance info becomes the text "null" through string concatenation, in each
            // of these three fields.
            contentViewHolder.remainView.setText("" + (data.getBalanceInfo() == null ? null : data.getBalanceInfo().getBp_remain()));
            contentViewHolder.dateView.setText("" + (data.getBalanceInfo() == null ? null : data.getBalanceInfo().getCreated_at()));
            contentViewHolder.typeView.setText("" + (data.getBalanceInfo() == null ? null : data.getBalanceInfo().getType()));
            // The separator line is hidden only for the last row and explicitly shown otherwise,
            // since recycled holders keep their previous visibility.
            if (data.isLasted()) {
                contentViewHolder.emptyLineView.setVisibility(View.GONE);
            } else {
                contentViewHolder.emptyLineView.setVisibility(View.VISIBLE);
            }

            // Reset to empty on every bind so amounts from a previously bound item don't linger.
            contentViewHolder.bpView.setText("");
            if (data.getBalanceInfo() != null) {
                if (data.getBalanceInfo().getBp_in() > 0) {
                    contentViewHolder.bpView.setText("+" + data.getBalanceInfo().getBp_in() + "元");
                    contentViewHolder.bpView.setTextColor(Color.parseColor("#EB2929"));
                }

                // Runs after the bp_in branch, so if both amounts are positive the outgoing one is
                // what shows. With bp_in 10 and bp_out 4, the field reads "-4元".
                if (data.getBalanceInfo().getBp_out() > 0) {
                    contentViewHolder.bpView.setText("-" + data.getBalanceInfo().getBp_out() + "元");
                    contentViewHolder.bpView.setTextColor(Color.parseColor("#3A9F33"));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the list's type field per position. A 0 here must also mean title in createHolder,
        // or the cast during binding fails.
        return this.items.get(position).getType();
    }

    @Override
    public DataAdapter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Any non-zero type falls through to the balance-info layout.
        if (viewType == 0) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_title, parent, false));
        } else {
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_info, parent, false));
        }
    }

    public final ArrayList<BalanceItem> getItems() {
        return this.items;
    }

    /**
     * Swaps the list seen by getItemViewType and the one the base class binds from.
     */
    public final void setDatas(ArrayList<BalanceItem> datas) {
        this.items = datas;
        setMDatas(datas);
    }
}
