/*
 * Binds balance rows into a list adapter built on DataAdapter, with two row kinds. Type 0 shows a
 * title, and any other type shows a balance record: remaining amount, date, type label and a
 * signed amount. createHolder picks the layout from the view type, and onBindViewHolder casts the
 * holder to match and fills it. The rows live in two places that must stay in step: the items
 * field, which getItemViewType reads, and the base class list from getMDatas(), which binding
 * reads. setDatas updates both.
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

public final class BalanceAdapter extends DataAdapter<BalanceItem, DataAdapter.ItemViewHolder> {
    /**
     * Read by getItemViewType. It is public, so assigning it directly without setMDatas lets row
     * types and bound data drift apart.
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
     * The same list goes to the base class and to items, so both views of the rows start
     * identical.
     */
    public BalanceAdapter(ArrayList<BalanceItem> items) {
        super(items);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(DataAdapter.ItemViewHolder holder, int position) {
        // The row type comes from items but the bound item from getMDatas(); both must hold the
        // same items at the same positions, as set in the constructor.
        int type = getItemViewType(position);
        BalanceItem data = getMDatas().get(position);
        if (type == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleView.setText(data.getTitle());
        } else {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // With no balance info, the concatenation with "" renders the text "null" in each of
            // these three fields.
            contentViewHolder.remainView.setText("" + (data.getBalanceInfo() == null ? null : data.getBalanceInfo().getBp_remain()));
            contentViewHolder.dateView.setText("" + (data.getBalanceInfo() == null ? null : data.getBalanceInfo().getCreated_at()));
            contentViewHolder.typeView.setText("" + (data.getBalanceInfo() == null ? null : data.getBalanceInfo().getType()));
            // The last row of a group hides its separator line; every other row shows it again,
            // because holders are reused.
            if (data.isLasted()) {
                contentViewHolder.emptyLineView.setVisibility(View.GONE);
            } else {
                contentViewHolder.emptyLineView.setVisibility(View.VISIBLE);
            }

            // Cleared first so a reused holder never keeps an old amount; when neither bp_in nor
            // bp_out is positive the field stays empty.
            contentViewHolder.bpView.setText("");
            if (data.getBalanceInfo() != null) {
                if (data.getBalanceInfo().getBp_in() > 0) {
                    contentViewHolder.bpView.setText("+" + data.getBalanceInfo().getBp_in() + "元");
                    contentViewHolder.bpView.setTextColor(Color.parseColor("#EB2929"));
                }

                // Checked after bp_in, so when both are positive this one wins. For example, bp_in
                // 5 and bp_out 3 end as "-3元" in green, not "+5元".
                if (data.getBalanceInfo().getBp_out() > 0) {
                    contentViewHolder.bpView.setText("-" + data.getBalanceInfo().getBp_out() + "元");
                    contentViewHolder.bpView.setTextColor(Color.parseColor("#3A9F33"));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type drives both createHolder and the cast in onBindViewHolder: 0 means
        // title, anything else means content.
        return this.items.get(position).getType();
    }

    @Override
    public DataAdapter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Only 0 gets the title layout; every other value gets the content holder, which matches
        // the else branch of the bind.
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
     * Replaces items, which getItemViewType reads, and the base class's list that binding reads.
     */
    public final void setDatas(ArrayList<BalanceItem> datas) {
        this.items = datas;
        setMDatas(datas);
    }
}
