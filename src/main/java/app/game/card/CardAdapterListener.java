/*
 * Handles taps on rows of the card list: a tap looks up the row's CardInfo in the adapter's data.
 * When that card's commission value is at least 20, the tap opens the lottery result dialog on the
 * hosting PlayCenterActivity and passes that activity's remaining times. Long presses are passed
 * on unhandled.
 */
package app.game.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CardAdapter;
import app.adapter.DataAdapter;
import app.clipboard.CardDialogs;

import com.syrator.model.CardInfo;
import com.syrator.module.game.PlayCenterActivity;

public final class CardAdapterListener implements DataAdapter.ItemListener {

    public final CardListFragment fragment;
    public final CardAdapter adapter;

    public CardAdapterListener(CardListFragment fragment, CardAdapter adapter) {
        super();
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(DataAdapter.ItemViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // A holder that is no longer bound reports NO_POSITION, and indexing the data with it
        // would fail, so the tap is dropped.
        if (position == RecyclerView.NO_POSITION) return;
        // The row must hold a CardInfo, or this cast throws.
        CardInfo cardInfo = (CardInfo) adapter.getDatas().get(position);
        if (cardInfo.getCommision() >= 20) {
            // The fragment's context must be a PlayCenterActivity, or this cast throws.
            PlayCenterActivity activity = (PlayCenterActivity) fragment.getContext();
            CardDialogs.INSTANCE.showLotteryResultDialog(activity, false, cardInfo, activity.getRemainTimes(), null);
        }
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onItemLongClick(DataAdapter.ItemViewHolder holder, View view) {
        return false;
    }
}
