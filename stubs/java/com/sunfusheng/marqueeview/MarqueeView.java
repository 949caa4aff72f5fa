/*
 * Stand-in for the MarqueeView library (com.sunfusheng:marqueeview), which Maven Central does not
 * serve. Only what the app calls: a ViewFlipper that shows one line per message and flips through
 * them.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView<T extends CharSequence> extends ViewFlipper {
    private final List<T> messages = new ArrayList<>();

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public List<T> getMessages() {
        return messages;
    }

    /** Replaces the lines shown and starts flipping when there is more than one. */
    public void startWithList(List<T> list) {
        stopFlipping();
        removeAllViews();
        messages.clear();
        messages.addAll(list);
        for (T message : messages) {
            TextView line = new TextView(getContext());
            line.setSingleLine(true);
            line.setText(message);
            addView(line);
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }
}
