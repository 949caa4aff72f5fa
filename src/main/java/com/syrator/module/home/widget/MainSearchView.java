/*
 * Inflates the search layout into itself so the view works from XML or from code. The one- and
 * two-argument constructors go through the mask constructor, which fills missing arguments with
 * null and 0 and then calls the three-argument constructor.
 */
package com.syrator.module.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.syrator.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainSearchView extends RelativeLayout {
    public MainSearchView(Context context) {
        // Mask 6 sets both bits, so this ends as (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public MainSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public MainSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(checkContext(context), attrs, defStyle);
        // attachToRoot true adds the inflated children directly under this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_main_search, this, true);
    }

    // Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyle.
    public MainSearchView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    // Rejects a null context before the superclass constructor runs.
    private static Context checkContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context;
    }
}
