package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrator.model.CardInfo;

public final class CardUseClickListener implements View.OnClickListener {
    public final CardAdapter.CardViewHolder holder;

    public CardUseClickListener(CardAdapter.CardViewHolder cardViewHolder) {
        this.holder = cardViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read when clicked, so the callback gets the card currently bound to this
        // holder; a row being removed has none (-1) and its tap is ignored.
        if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        this.holder.adapter.getCallback().onCardInfo((CardInfo) this.holder.adapter.getMDatas().get(this.holder.getAdapterPosition()));
    }
}
