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

    public final class RedpacketViewHolder extends DataAdapter.ItemViewHolder {
        public final TextView expiredText;
        public final TextView validTimeText;
        public final TextView priceText;
        public final TextView introText;

        public RedpacketViewHolder(View view) {
            super(view);
            this.expiredText = (TextView) view.findViewById(R.id.tvExpired);
            this.validTimeText = (TextView) view.findViewById(R.id.tvValidTime);
            this.priceText = (TextView) view.findViewById(R.id.tvPrice);
            TextView useTypeText = (TextView) view.findViewById(R.id.tvUseType);
            this.introText = (TextView) view.findViewById(R.id.tvIntro);
            this.introText.setOnClickListener(new RulesClickListener(this));
        }
    }

    @Override
    public void onBindViewHolder(DataAdapter.ItemViewHolder itemViewHolder, int i) {
        Tlj.Redpacket redpacket = (Tlj.Redpacket) getMDatas().get(i);
        // The cast holds because createHolder only ever returns RedpacketViewHolder.
        RedpacketViewHolder redpacketViewHolder = (RedpacketViewHolder) itemViewHolder;
        TextView textView = redpacketViewHolder.priceText;
        // Appending to "" gives the money's plain string form, with no unit or formatting.
        textView.setText(new StringBuilder().append("").append(redpacket.getMoney()).toString());
        textView = redpacketViewHolder.validTimeText;
        // Renders as "有效期：" followed by start_at, "-" and expired_at, exactly as stored.
        textView.setText(new StringBuilder().append("有效期：").append(redpacket.getStart_at()).append("-").append(redpacket.getExpired_at()).toString());
        View view;
        // Only expire_soon == 1 shows the label; any other value hides it. Both branches must set
        // visibility because recycled holders keep the previous row's state.
        if (redpacket.getExpire_soon() == 1) {
            view = redpacketViewHolder.expiredText;
            view.setVisibility(0);
            return;
        }
        view = redpacketViewHolder.expiredText;
        view.setVisibility(8);
    }

    public RedpacketAdapter(ArrayList<Tlj.Redpacket> arrayList) {
        super(arrayList);
    }

    @Override
    public DataAdapter.ItemViewHolder createHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_veldevel_playcenter_card, viewGroup, false);
        return new RedpacketViewHolder(inflate);
    }
}
