package com.syrator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose own scrolling can be switched off, so a page shown in full inside an
 * outer scroll view leaves the scrolling to that outer view.
 */
public class LockableNestedScrollView extends NestedScrollView {
    public boolean scrollingEnabled = true;

    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
        this.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.scrollingEnabled && super.onTouchEvent(ev);
    }
}
