package com.syrator.module.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The week row of the sign screen: one child per day. The cover above it is widened to the end of
 * the last signed day.
 */
public final class SignDaysView extends LinearLayout {

    public SignDaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width from the row's left edge to the right edge of the given day; a streak past the week
     * starts over at day 1.
     */
    public final int widthOfDays(int days) {
        int count = this.getChildCount();
        if (days <= 0 || count == 0) {
            return 0;
        }
        int day = (days - 1) % count;
        View child = this.getChildAt(day);
        return child.getRight();
    }
}
