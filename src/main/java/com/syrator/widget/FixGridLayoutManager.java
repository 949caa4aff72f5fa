package com.syrator.widget;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Only subclasses or same-package code can create it. It passes no context and a span count of 1.
 */
public class FixGridLayoutManager extends GridLayoutManager {

    protected FixGridLayoutManager() {
        super(null, 1);
    }
}
