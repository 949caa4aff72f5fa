/*
 * Builds one lottery entry. Every constructor ends in the three-argument one, which inflates the
 * item layout into this LinearLayout and binds four child views. setTexts fills the title and
 * percent, showRandom reveals the random label, and setHighlight swaps the container background
 * between two images.
 */
package com.syrator.module.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrator.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LotteryItemView extends LinearLayout {
    public TextView tvTitle;
    public TextView tvPercent;
    public TextView tvRandom;
    public LinearLayout llContainer;

    // Default-argument bridge: mask bit 2 drops attrs, bit 4 drops defStyleAttr
    public LotteryItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Throws on a null title or percent before any text is changed.
     */
    public final void setTexts(String title, String percent) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        }
        if (percent == null) {
            Intrinsics.checkNotNullParameter(percent, "percent");
            throw null;
        }
        TextView text = this.tvTitle;
        // Each field is assigned in the constructor, so these uninitialized-property checks throw
        // only if a field was later cleared.
        if (text == null) Intrinsics.throwUninitializedPropertyAccessException("tvTitle");

        text.setText(title);
        text = this.tvPercent;
        if (text == null) Intrinsics.throwUninitializedPropertyAccessException("tvPercent");

        text.setText(percent);
    }

    public final void showRandom() {
        TextView random = this.tvRandom;
        if (random == null) Intrinsics.throwUninitializedPropertyAccessException("tvRandom");

        random.setVisibility(View.VISIBLE);
    }

    /**
     * true selects the tsk_x2 background and false selects tsk_x1, so calling it again simply
     * replaces the background.
     */
    public final void setHighlight(boolean high) {
        LinearLayout container;
        if (high) {
            container = this.llContainer;
            if (container == null) Intrinsics.throwUninitializedPropertyAccessException("llContainer");

            container.setBackgroundResource(R.mipmap.tsk_x2);
        } else {
            container = this.llContainer;
            if (container == null) Intrinsics.throwUninitializedPropertyAccessException("llContainer");

            container.setBackgroundResource(R.mipmap.tsk_x1);
        }
    }

    public LotteryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated layout becomes a child of this view; the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.lottery_item, this, true);
        View findViewById = this.findViewById(R.id.tvTitle);
        // Throws if the layout lacks the id, so a missing child fails at construction rather than
        // at first use.
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.tvTitle)");
        this.tvTitle = (TextView)findViewById;
        findViewById = this.findViewById(R.id.tvPercent);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.tvPercent)");
        this.tvPercent = (TextView)findViewById;
        findViewById = this.findViewById(R.id.tvRandom);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.tvRandom)");
        this.tvRandom = (TextView)findViewById;
        findViewById = this.findViewById(R.id.llContainer);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.llContainer)");
        this.llContainer = (LinearLayout)findViewById;
    }

    public LotteryItemView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public LotteryItemView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and sets defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }
}
