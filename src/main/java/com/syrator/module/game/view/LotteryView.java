package com.syrator.module.game.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.lottery.LotteryAnimationRunnable;
import app.game.lottery.LotteryAnimatorListener;
import app.game.lottery.LotteryAnimatorUpdateListener;
import app.game.lottery.LotteryClickListener;
import app.game.lottery.LotteryPreDrawListener;

import com.syrator.R;
import com.syrator.model.CardInfo;
import com.syrator.widget.AutoPollRecyclerView;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

/**
 * The 3x3 lottery grid of the play center: eight LotteryItemView cells around the centre draw
 * button (item5), the hand that points at it, the remaining draws and the winners' broadcast.
 * Cells are numbered 1..9 row by row; a highlight runs clockwise from item1 and stops on the
 * drawn position.
 */
public final class LotteryView extends FrameLayout {
    /**
     * The clockwise ring of cells; position 1 of a draw is ring[0].
     */
    public final LotteryItemView[] ring;
    public LotteryItemView item4;
    public TextView item5;
    public LinearLayout handleLayout;
    public ImageView handImage;
    public TextView tvRemainTimes;
    public AutoPollRecyclerView broadcastView;
    public boolean canLottery = true;
    public int highlighted = -1;

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_lottery_view, this, true);
        int[] ids = {R.id.item1, R.id.item2, R.id.item3, R.id.item6, R.id.item9, R.id.item8, R.id.item7, R.id.item4};
        String[] percents = {"5%", "8%", "10%", "15%", "20%", "30%", "50%", "100%"};
        this.ring = new LotteryItemView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            this.ring[i] = this.findViewById(ids[i]);
            this.ring[i].setTexts("返利提升卡", percents[i]);
            this.ring[i].setHighlight(false);
        }
        // The last cell stands for a card of random value
        this.ring[ids.length - 1].showRandom();
        this.item4 = this.findViewById(R.id.item4);
        this.item5 = this.findViewById(R.id.item5);
        this.handleLayout = this.findViewById(R.id.handleLayout);
        this.handImage = this.findViewById(R.id.handImage);
        this.tvRemainTimes = this.findViewById(R.id.tvRemainTimes);
        this.broadcastView = this.findViewById(R.id.broadcastView);
        this.broadcastView.setLayoutManager(new LinearLayoutManager(context));
        this.item5.setOnClickListener(new LotteryClickListener(this, context));
        this.item5.getViewTreeObserver().addOnPreDrawListener(new LotteryPreDrawListener(this));
        this.showHandleLater();
    }

    public static final AnimationDrawable getHandAnimation(LotteryView view) {
        Drawable drawable = view.handImage.getDrawable();
        return drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
    }

    public final boolean isCanLottery() {
        return this.canLottery;
    }

    public final void setCanLotteryFor(boolean canLottery) {
        this.canLottery = canLottery;
    }

    /**
     * Re-enables the draw button and brings the hand back after a failed or refused draw.
     */
    public final void setCanLottery(boolean canLottery) {
        this.canLottery = canLottery;
        if (canLottery) {
            this.showHandleLater();
        }
    }

    public final void hideHandle() {
        AnimationDrawable animation = getHandAnimation(this);
        if (animation != null) {
            animation.stop();
        }
        this.handleLayout.setVisibility(View.GONE);
    }

    public final void showHandleLater() {
        this.handleLayout.setVisibility(View.VISIBLE);
        this.handleLayout.postDelayed(new LotteryAnimationRunnable(this), 500L);
    }

    /**
     * Moves the highlight to the cell of the given step; step 1 is the first cell of the ring.
     */
    public final void highlightItem(int step) {
        if (this.highlighted >= 0) {
            this.ring[this.highlighted].setHighlight(false);
        }
        this.highlighted = (step - 1 + this.ring.length) % this.ring.length;
        this.ring[this.highlighted].setHighlight(true);
    }

    /**
     * Runs the highlight three times round the ring and stops on pos (1..8), then the animator
     * listener shows the drawn card.
     */
    public final void startLottery(int pos, CardInfo cardInfo, int remainTimes) {
        this.canLottery = false;
        this.setRemainTimes(remainTimes);
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = 0;
        ValueAnimator animator = ValueAnimator.ofInt(0, this.ring.length * 3 + pos);
        animator.setDuration(3000L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new LotteryAnimatorUpdateListener(this, counter));
        animator.addListener(new LotteryAnimatorListener(this, cardInfo, remainTimes));
        animator.start();
    }

    public final void setRemainTimes(int times) {
        this.tvRemainTimes.setText("剩余抽奖次数：" + times + "次");
    }

    public final void setBroadcasts(ArrayList<String> broadcasts) {
        this.broadcastView.setAdapter(new BroadcastAdapter(broadcasts));
        this.broadcastView.startPolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.broadcastView.stopPolling();
    }

    /**
     * One line per winner message.
     */
    static final class BroadcastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<String> lines;

        BroadcastAdapter(ArrayList<String> lines) {
            this.lines = lines;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottery_broadcast, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tvContent)).setText(this.lines.get(position));
        }

        @Override
        public int getItemCount() {
            return this.lines.size();
        }
    }
}
