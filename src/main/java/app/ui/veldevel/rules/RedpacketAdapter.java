/*
 * RecyclerView adapter over a list of Tlj.Redpacket. createHolder inflates one card layout per row
 * and wraps it in RedpacketViewHolder. onBindViewHolder fills that holder's price, validity range
 * and expiring-soon marker from the item at the given position.
 */
package app.ui.veldevel.rules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.DataAdapter;

import com.syrator.R;
import com.syrator.model.Tlj;

import java.util.ArrayList;

/**
 * Binds each Tlj.Redpacket to an item_veldevel_playcenter_card row.
 */
public final class RedpacketAdapter extends DataAdapter<Tlj.Redpacket, DataAdapter.ItemViewHolder> {

    /**
     * Looks up the four card TextViews once for each inflated row and keeps them for every later
     * bind of that row. The intro text gets a RulesClickListener built from this holder.
     */
    public final class RedpacketViewHolder extends DataAdapter.ItemViewHolder {
        public final TextView expiredText;
        public final TextView validTimeText;
        public final TextView priceText;
        public final TextView introText;

        public RedpacketViewHolder(View view) {
            super(view);
            this.expiredText = view.findViewById(R.id.tvExpired);
            this.validTimeText = view.findViewById(R.id.tvValidTime);
            this.priceText = view.findViewById(R.id.tvPrice);
            this.introText = view.findViewById(R.id.tvIntro);
            this.introText.setOnClickListener(new RulesClickListener(this));
        }
    }

    @Override
    public void onBindViewHolder(DataAdapter.ItemViewHolder itemViewHolder, int position) {
        Tlj.Redpacket redpacket = getMDatas().get(position);
        // The cast holds because createHolder only ever returns RedpacketViewHolder.
        RedpacketViewHolder redpacketViewHolder = (RedpacketViewHolder) itemViewHolder;
        TextView textView = redpacketViewHolder.priceText;
        // Appending to an empty string turns the money value into text, e.g. 5 shows as "5".
        textView.setText(new StringBuilder().append("").append(redpacket.getMoney()).toString());
        textView = redpacketViewHolder.validTimeText;
        // Joins start and expiry with a hyphen after the 有效期： label, e.g. start A and expiry B
        // give 有效期：A-B.
        textView.setText(new StringBuilder().append("有效期：").append(redpacket.getStart_at()).append("-").append(redpacket.getExpired_at()).toString());
        View view;
        // Only an expire_soon value of exactly 1 shows the marker, and any other value hides it.
        // Both branches set the visibility because rows are recycled, and a reused view would
        // otherwise keep the previous item's state.
        if (redpacket.getExpire_soon() == 1) {
            view = redpacketViewHolder.expiredText;
            view.setVisibility(View.VISIBLE);
            return;
        }
        view = redpacketViewHolder.expiredText;
        view.setVisibility(View.GONE);
    }

    public RedpacketAdapter(ArrayList<Tlj.Redpacket> datas) {
        super(datas);
    }

    @Override
    public DataAdapter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_veldevel_playcenter_card, parent, false);
        return new RedpacketViewHolder(view);
    }
}
