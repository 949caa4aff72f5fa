/*
 * First-run guide screen that also captures push data from its launch intent. onCreate copies the
 * notification type and parameters from the intent extras into a PushInfo, and stores it in the
 * user data singleton only when a type was found. It then opens the main screen, or passes through
 * skipGuide to SplashActivity when the guide was already shown, or builds three full-screen image
 * pages for the pager. The page image set depends on a notch probe made of three reflective
 * lookups tried in turn. skipGuide records that the guide was seen and opens SplashActivity, and
 * static helpers expose guideViews and skipGuide to outside callers.
 */
package com.syrator.module;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import app.data.UserDataManager;
import app.navigation.GuideClickListener;
import app.navigation.GuidePageListener;
import app.push.NotificationKeys;

import app.clipboard.PushConfig;
import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.PushInfo;
import com.syrator.widget.ImageViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class GuideActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_guide);
        if (this.getIntent() != null) {
            Intent intent = this.getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    PushInfo pushInfo = new PushInfo();
                    // Extras are scanned key by key and each one is logged. A key that matches
                    // neither notification key is ignored.
                    Iterator<String> keys = bundle.keySet().iterator();

                    while(keys.hasNext()) {
                        String key = keys.next();
                        Log.d("PushExtras", "key:" + key);
                        // getString yields null for a value that is not a String, so such a type
                        // leaves notificationType null.
                        Log.d("PushExtras", "content:" + bundle.getString(key));
                        if (key.equals(NotificationKeys.instance.getNOTIFICATION_TYPE_KEY())) {
                            pushInfo.setNotificationType(bundle.getString(key));
                        } else if (key.equals(NotificationKeys.instance.getNOTIFICATION_TYPE_PARAMS())) {
                            pushInfo.setParams(bundle.getString(key));
                        }
                    }

                    // The PushInfo is stored only when a type arrived, so parameters without a
                    // type are dropped. TextUtils.isEmpty treats null as empty.
                    if (!TextUtils.isEmpty(pushInfo.getNotificationType())) {
                        UserDataManager.Companion.getGET_INSTANCE().setPushInfo(pushInfo);
                    }
                } catch (Exception e) {
                    // A failure while reading extras is only printed, and onCreate still goes on
                    // to the navigation below.
                    e.printStackTrace();
                }
            }
        }

        // When skipToMain is true, the main screen opens and this activity finishes without
        // changing the guide flag.
        if (this.skipToMain) {
            this.startActivity(PushConfig.intentFor(this, PushConfig.MAIN_ACTIVITY));
            this.finish();
        } else if (!UserDataManager.Companion.getGET_INSTANCE().getShouldShowGuide()) {
            // A guide already seen goes through skipGuide, which also writes the flag and opens
            // the splash screen.
            this.skipGuide();
        } else {
            ((Button)this.findCachedView(R.id.btnGoin)).setOnClickListener(new GuideClickListener(this));
            // Detect a notch screen through vendor-specific APIs
            boolean hasNotch = false;

            // Each probe is wrapped so that a missing class or method just leaves its result
            // false.
            try {
                Class<?> notchSizeUtil = this.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method hasNotchInScreen = notchSizeUtil.getMethod("hasNotchInScreen");
                // The Class object is passed as the receiver, which invoke ignores for a static
                // method.
                hasNotch = (Boolean) hasNotchInScreen.invoke(notchSizeUtil);
            } catch (Throwable ignored) {
            }

            if (!hasNotch) {
                boolean miuiNotch = false;
                try {
                    try {
                        Class<?> systemProperties = this.getClassLoader().loadClass("android.os.SystemProperties");
                        Method getInt = systemProperties.getMethod("getInt", String.class, Integer.TYPE);
                        // Reads an integer system property through the hidden SystemProperties
                        // class with a default of 0, and only the value 1 counts as a notch.
                        miuiNotch = ((Integer) getInt.invoke(systemProperties, "ro.miui.notch", 0)) == 1;
                    } catch (Exception e) {
                        // Exceptions here are printed, while the outer catch swallows Errors such
                        // as linkage failures.
                        e.printStackTrace();
                    }
                } catch (Throwable ignored) {
                }

                // The third probe runs only when neither earlier probe found a notch, and its
                // answer becomes the final result.
                if (!miuiNotch) {
                    boolean featureNotch = false;
                    try {
                        Class<?> ftFeature = this.getClassLoader().loadClass("android.util.FtFeature");
                        Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", Integer.TYPE);
                        featureNotch = (Boolean) isFeatureSupport.invoke(ftFeature, 32);
                    } catch (Throwable ignored) {
                    }

                    hasNotch = featureNotch;
                } else {
                    hasNotch = true;
                }
            }

            // In both sets the first page sets its image directly and the other two load through
            // Glide.
            if (hasNotch) {
                this.addGuidePage(R.mipmap.guide_liuhai_1, false);
                this.addGuidePage(R.mipmap.guide_liuhai_2, true);
                this.addGuidePage(R.mipmap.guide_liuhai_3, true);
            } else {
                this.addGuidePage(R.mipmap.guide_1, false);
                this.addGuidePage(R.mipmap.guide_2, true);
                this.addGuidePage(R.mipmap.guide_3, true);
            }

            ((ImageViewPager)this.findCachedView(R.id.splash_viewpager)).setViewPagerViews(this.guideViews);
            ((ImageViewPager)this.findCachedView(R.id.splash_viewpager)).setOnPagerChangeListener(new GuidePageListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Appends one full-screen ImageView to guideViews, so the order of calls is the page order.
     * With needGlide the resource loads through Glide on the application context. If that call
     * throws, the resource is set on the view directly instead.
     */
    public final void addGuidePage(int res, boolean needGlide) {
        ImageView imageView = new ImageView(this);

        if (needGlide) {
            try {
                Glide.with(this.getApplicationContext()).load(res).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
                imageView.setImageResource(res);
            }
        } else {
            imageView.setImageResource(res);
        }

        // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.guideViews.add(imageView);
    }

    /**
     * Creates the cache on first use and remembers findViewById per id. A null result is stored
     * too, but a null get reads as a miss, so that id is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Filled by addGuidePage and passed to the pager. getGuideViews returns this same list.
     */
    public List<View> guideViews = new ArrayList<>();
    public HashMap<Integer, View> viewCache;
    public boolean skipToMain;
    /**
     * Guards skipGuide so a second call does nothing and SplashActivity is started only once.
     */
    public boolean guideFinished;

    /**
     * Marks the guide as shown before leaving, so the next launch takes the skip branch in
     * onCreate.
     */
    public final void skipGuide() {
        if (!this.guideFinished) {
            this.guideFinished = true;
            UserDataManager.Companion.getGET_INSTANCE().setShowGuide(false);
            this.startActivity(new Intent(this, SplashActivity.class));
            this.finish();
        }
    }

    public static final List getGuideViews(GuideActivity activity) {
        return activity.guideViews;
    }

    public static final void callSkipGuide(GuideActivity activity) {
        activity.skipGuide();
    }
}
