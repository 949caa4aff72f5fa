/*
 * Shows a list of cards in a RecyclerView, each row giving the card's commission percentage, its
 * validity range and an expiring-soon marker. The adapter holds the card list through its base
 * class, plus a listener and a display mode fixed at construction. Holders read the mode once when
 * created, and binding reads it again for each row. In the typeMy mode the upgrade icon is hidden
 * and the button is relabelled as a use action; in the typeCardHome mode the icon and button show
 * only for upgradeable cards. Tapping the button hands the card at the holder's current position
 * to the listener.
 */
package app.adapter;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrator.R;
import com.syrator.model.CardInfo;

import app.callback.CardInfoListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CardAdapter extends DataAdapter<CardInfo, DataAdapter.ItemViewHolder> {
    /**
     * Display modes compared against type; any other value gets neither the typeMy relabelling nor
     * the upgradeable toggling.
     */
    public static final int typeCardHome = 2;
    public static final int typeMy = 1;
    /**
     * Shared instance exposing the mode constants through getters, used by the holder constructor.
     */
    public static final CardTypes types = new CardTypes();
    private final CardInfoListener callback;
    private final int type;

    public static final class CardTypes {
        public CardTypes() {
        }

        public final int getTYPE_SHOW_CARD_HOME() {
            return CardAdapter.typeCardHome;
        }

        public final int getTYPE_SHOW_MY() {
            return CardAdapter.typeMy;
        }
    }

    final class CardViewHolder extends ItemViewHolder {
        /**
         * Views are looked up once per holder, after the base constructor has set itemView, so
         * binding reuses them rather than searching the layout for each row.
         */
        public final TextView expiredView = ((TextView) this.itemView.findViewById(R.id.tvExpired));
        public final ImageView upgradeIcon = ((ImageView) this.itemView.findViewById(R.id.ivUpgrade));
        public final TextView upgradeButton = ((TextView) this.itemView.findViewById(R.id.btnUpgrade));
        public final TextView validTimeView = ((TextView) this.itemView.findViewById(R.id.tvValidTime));
        public final TextView percentView = ((TextView) this.itemView.findViewById(R.id.tvPercent));
        // Outer adapter, reached from the use button's click listener.
        public final CardAdapter adapter = CardAdapter.this;

        public CardViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "itemView");
                throw null;
            }
            // Done once per holder instead of in binding, since the mode never changes for an
            // adapter; binding in this mode leaves the icon and button as set here.
            if (CardAdapter.this.getType() == CardAdapter.types.getTYPE_SHOW_MY()) {
                ImageView imageView = this.upgradeIcon;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "ivUpgrade");
                imageView.setVisibility(View.GONE);
                TextView textView = this.upgradeButton;
                Intrinsics.checkExpressionValueIsNotNull(textView, "btnUpgrade");
                textView.setText("使用");
            }
            // The listener keeps the holder, not a card, so a recycled holder reports whatever
            // card it is bound to at click time.
            this.upgradeButton.setOnClickListener(new CardUseClickListener(this));
        }
    }

    public final CardInfoListener getCallback() {
        return this.callback;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playcenter_card, parent, false));
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }

    /**
     * A null callback is rejected, so getCallback never returns null for the click listener.
     */
    public CardAdapter(ArrayList<CardInfo> datas, CardInfoListener callback, int type) {
        super(datas);
        if (datas == null) {
            Intrinsics.checkNotNullParameter(datas, "datas");
            throw null;
        } else if (callback != null) {
            this.callback = callback;
            this.type = type;
        } else {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (holder != null) {
            CardInfo cardInfo = getMDatas().get(position);
            // The cast holds because createHolder only makes CardViewHolder instances.
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            if (this.type == typeCardHome) {
                // Only an updateable value of exactly 1 shows the icon and button; 0 or any other
                // value hides both.
                if (cardInfo.getUpdateable() == 1) {
                    ImageView imageView = cardViewHolder.upgradeIcon;
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "myHolder.ivUpgrade");
                    imageView.setVisibility(View.VISIBLE);
                    TextView textView = cardViewHolder.upgradeButton;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.btnUpgrade");
                    textView.setVisibility(View.VISIBLE);
                } else {
                    ImageView imageView = cardViewHolder.upgradeIcon;
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "myHolder.ivUpgrade");
                    imageView.setVisibility(View.GONE);
                    TextView textView = cardViewHolder.upgradeButton;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "myHolder.btnUpgrade");
                    textView.setVisibility(View.GONE);
                }
            }
            TextView percentText = cardViewHolder.percentView;
            // A commission of 15 is shown as "15% " with a trailing space.
            percentText.setText(new StringBuilder().append(cardInfo.getCommision()).append("% ").toString());
            TextView validTimeText = cardViewHolder.validTimeView;
            // The label is followed by start, a hyphen and end, so start X and end Y give the
            // label then "X-Y".
            validTimeText.setText(new StringBuilder("有效期：").append(cardInfo.getStart_at()).append("-").append(cardInfo.getEnd_at()).toString());
            // Only a flag of exactly 1 shows the marker; any other value hides it.
            if (cardInfo.getExpire_soon() == 1) {
                TextView expiredText = cardViewHolder.expiredView;
                Intrinsics.checkExpressionValueIsNotNull(expiredText, "myHolder.tvExpired");
                expiredText.setVisibility(View.VISIBLE);
            } else {
                TextView expiredText = cardViewHolder.expiredView;
                Intrinsics.checkExpressionValueIsNotNull(expiredText, "myHolder.tvExpired");
                expiredText.setVisibility(View.GONE);
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
    }
}
