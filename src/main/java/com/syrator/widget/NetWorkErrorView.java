/*
 * Error panel whose constructors all funnel into the three-argument one, which inflates
 * include_network_error and gives its btnRetry button a RetryClickListener built from the context.
 */
package com.syrator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.view.listener.RetryClickListener;

import com.syrator.R;

public final class NetWorkErrorView extends RelativeLayout {
    public NetWorkErrorView(Context context) {
        this(context, null, 0);
    }

    public NetWorkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetWorkErrorView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing this as root with attach set to true makes btnRetry a descendant, so the
        // findViewById below can reach it.
        LayoutInflater.from(context).inflate(R.layout.include_network_error, this, true);

        ((Button) findViewById(R.id.btnRetry)).setOnClickListener(new RetryClickListener(context));
    }

}
