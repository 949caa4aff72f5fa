/*
 * Fills the About screen. It sets up the shared title bar and shows the about text taken from the
 * app config. It underlines the upgrade and disclaimer labels so they read as links, shows a fixed
 * version label and attaches click handlers to those two labels. Every view is reached through
 * findCachedView, which looks each id up once and then serves it from viewCache.
 */
package com.syrator.module.settings;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import app.AppConstants;
import app.navigation.settings.CheckUpgradeClickListener;
import app.navigation.settings.DisclaimerClickListener;

import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.widget.Titlebar;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {
    /**
     * Created on first use by findCachedView; maps a layout id to its view.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_aboutus);
        ((Titlebar) this.findCachedView(R.id.titleBar)).setTitleColor(Color.parseColor("#FF222222"));
        ((Titlebar) this.findCachedView(R.id.titleBar)).setTitle("关于我们");
        ((Titlebar) this.findCachedView(R.id.titleBar)).showBackButton();
        TextView textView = (TextView) this.findCachedView(R.id.tvHtml);
        textView.setText(AppConstants.config.getABOUT_US());
        TextPaint paint = ((TextView) this.findCachedView(R.id.tvUpgrade)).getPaint();
        // The underline is added to the paint's flags, which keep anti-aliasing.
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Adds the same underline flag to the disclaimer label, OR-ed in so its other paint flags
        // stay in place.
        paint = ((TextView) this.findCachedView(R.id.tvMianZe)).getPaint();
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView = (TextView) this.findCachedView(R.id.tvVersion);
        textView.setText("V3.0.0");
        ((TextView) this.findCachedView(R.id.tvMianZe)).setOnClickListener(new DisclaimerClickListener(this));
        ((TextView) this.findCachedView(R.id.tvUpgrade)).setOnClickListener(new CheckUpgradeClickListener(this));
    }

    /**
     * Checks viewCache for the id and calls findViewById only on a miss. A null result is stored
     * too, but it reads back as null, so a missing id is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
