/*
 * WebView that records whether destroy has been called and, when constructed, removes three named
 * JavaScript interfaces.
 */
package com.syrator.hybrid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public final class FixedWebView extends WebView {
    public boolean destroyed;

    public final void setDebuggingEnabled(boolean enabled) {
        setWebContentsDebuggingEnabled(enabled);
    }

    @Override
    public void destroy() {
        // Set before super.destroy so the flag is already true while the destroy runs.
        this.destroyed = true;
        super.destroy();
    }

    public FixedWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    /**
     * Example: the two-argument constructor passes mask 4, so bit 4 replaces defStyleAttr with 0
     * while bit 2 is clear and the attributeSet is kept.
     */
    public FixedWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // bits of defaultsMask fall back to no attribute set (2) and style 0 (4)
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        this.destroyed = false;
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
