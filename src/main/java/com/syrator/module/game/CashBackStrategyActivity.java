/*
 * Shows a screen with a title bar that has an empty title and a back arrow, plus a read button
 * whose click goes to a CashBackSubmitListener built with this activity. An agreed flag is read
 * and written through static helpers that take the activity as an argument. All view lookups go
 * through a lazily built id-to-view cache.
 */
package com.syrator.module.game;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.navigation.game.CashBackSubmitListener;

import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.widget.Titlebar;

import java.util.HashMap;

public final class CashBackStrategyActivity extends BaseActivity {

    public boolean agreed;
    public HashMap viewCache;

    public static final boolean isAgreed(CashBackStrategyActivity activity) {
        return activity.agreed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashback_strategy);
        ((Titlebar)this.findCachedView(R.id.titleBar)).setTitle("");
        ((Titlebar)this.findCachedView(R.id.titleBar)).showBackArrow();
        ((TextView)this.findCachedView(R.id.btnRead)).setOnClickListener(new CashBackSubmitListener(this));
    }

    public static final void setAgreed(CashBackStrategyActivity activity, boolean agreed) {
        activity.agreed = agreed;
    }

    /**
     * Builds the cache map on first use, then returns the stored view for the id. A null from
     * findViewById is stored too, but get then returns null, so a missing id is looked up again on
     * every call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cacheView = (View)this.viewCache.get(viewId);
        if (cacheView == null) {
            cacheView = this.findViewById(viewId);
            this.viewCache.put(viewId, cacheView);
        }

        return cacheView;
    }
}
