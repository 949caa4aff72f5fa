/*
 * Runs the red-packet play centre, with a grab-or-share area above two tabs. onCreate builds the
 * tabs, shows the card tab and fetches the activity data. When the data arrives, showTlj saves it,
 * fills the card list, wires the three click targets and redraws the grab button. handleTljClick
 * then either reports that the activity has ended, offers sharing, or posts a grab. tlj,
 * grabedRedpacket and the two fragments are shared state, and fragments are created lazily and
 * then only hidden or shown.
 */
package com.syrator.module.veldevel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.clipboard.CardDialogs;
import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.playcenter.network.ApiService;
import app.ui.veldevel.FinishOnClickListener;
import app.ui.veldevel.GrabSuccessCallback;
import app.ui.veldevel.PlayCenterDataCallback;
import app.ui.veldevel.ShareRedpacketAction;
import app.ui.veldevel.VeldevelTabListener;
import app.veldevel.playcenter.fragment.RedpacketListFragment;
import app.veldevel.playcenter.fragment.RulesFragment;

import com.google.android.material.tabs.TabLayout;
import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.Tlj;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import unnamed.VeldevelPlayClickListener;

/**
 * 淘礼金玩法中心：领取5元红包、分享给好友，以及我的红包与规则两个选项卡
 */
public final class VeldevelPlayCenterActivity extends BaseActivity {

    /**
     * These two values are also the tab tags.
     */
    public static final int FRAGMENT_CARD = 0;

    /**
     * Equals the index of "活动规则" in tabTitles, just as FRAGMENT_CARD matches "我的红包".
     */
    public static final int FRAGMENT_RULES = 1;

    public final String[] tabTitles = new String[]{"我的红包", "活动规则"};

    /**
     * Created on the first switch to the card tab and reused after that.
     */
    public RedpacketListFragment cardFragment;

    public RulesFragment rulesFragment;

    /**
     * Null until the first response reaches showTlj.
     */
    public Tlj tlj;

    /**
     * Set to true by showTlj when the share is activated; only setGrabedRedpacket can set it back
     * to false.
     */
    public boolean grabedRedpacket;

    public IWXAPI api;

    /**
     * A raw map keyed by the boxed view id.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_veldevel_play_center);
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.findCachedView(R.id.ivBack).setOnClickListener(new FinishOnClickListener(this));
        TabLayout tabLayout = (TabLayout) this.findCachedView(R.id.tabLayout);
        for (int index = 0; index < this.tabTitles.length; ++index) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab's tag is its index, so a tag can be passed directly as a FRAGMENT_ type.
            tab.setTag(index);
            tabLayout.addTab(tab.setText(this.tabTitles[index]));
        }
        tabLayout.addOnTabSelectedListener(new VeldevelTabListener(this));
        // The card fragment must exist before fetchTlj, because showTlj calls cardFragment without
        // a null check.
        this.setFragment(FRAGMENT_CARD);
        this.fetchTlj();
    }

    /**
     * The reply goes to PlayCenterDataCallback, and AutoDispose ends the subscription in
     * onDestroy.
     */
    public final void fetchTlj() {
        ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class).getTlj().compose(SchedulerTransformer.INSTANCE).compose(ResponseTransformer.INSTANCE).as(this.autoDisposeOnDestroy())).subscribe(new PlayCenterDataCallback(this, false, this, true, false));
    }

    /**
     * Hides both fragments, then shows the requested one, creating it on first use.
     */
    private void setFragment(int type) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (this.cardFragment != null) transaction.hide(this.cardFragment);
        if (this.rulesFragment != null) transaction.hide(this.rulesFragment);
        // Any type other than the two constants leaves both fragments hidden, and the empty change
        // is still committed.
        if (type == FRAGMENT_CARD) {
            if (this.cardFragment != null) transaction.show(this.cardFragment);
            else {
                this.cardFragment = new RedpacketListFragment();
                transaction.add(R.id.flContainer, this.cardFragment, "card_fragment");
            }
        } else if (type == FRAGMENT_RULES) {
            if (this.rulesFragment != null) transaction.show(this.rulesFragment);
            else {
                this.rulesFragment = new RulesFragment();
                transaction.add(R.id.flContainer, this.rulesFragment, "rules_fragment");
            }
        }
        // The list may be filled right after this, so its view must exist at once.
        transaction.commitNow();
    }

    /**
     * Static entry point for code outside the activity to switch tabs.
     */
    public static final void switchFragment(VeldevelPlayCenterActivity activity, int type) {
        activity.setFragment(type);
    }

    public static final IWXAPI getApi(VeldevelPlayCenterActivity activity) {
        return activity.api;
    }

    /**
     * Each call replaces the saved tlj, and the three listeners built below capture this tlj.
     */
    public static final void showTlj(VeldevelPlayCenterActivity activity, Tlj tlj) {
        activity.tlj = tlj;
        // An activated share means this user's red packet was already taken
        if (tlj.getShare().getActivated() == 1) {
            activity.grabedRedpacket = true;
        }
        activity.cardFragment.showRedpackets(tlj.getRedpacket());
        // Index 0 is the red-packet image, 1 the grab button and 2 the share button.
        activity.findCachedView(R.id.ivRedpacket).setOnClickListener(new VeldevelPlayClickListener(0, activity, tlj));
        activity.findCachedView(R.id.btnGrab).setOnClickListener(new VeldevelPlayClickListener(1, activity, tlj));
        activity.findCachedView(R.id.btnShare).setOnClickListener(new VeldevelPlayClickListener(2, activity, tlj));
        // Runs after the flag above is updated, so the button reflects the new share state.
        activity.updateGrabButton();
    }

    /**
     * Redraws the button first, then refetches; the response passes through showTlj again and
     * rewires the listeners.
     */
    public static final void setGrabedRedpacket(VeldevelPlayCenterActivity activity, boolean grabed) {
        activity.grabedRedpacket = grabed;
        activity.updateGrabButton();
        // The new red packet shows up in the list
        activity.fetchTlj();
    }

    /**
     * Grabs the red packet of the share once; an ended activity or a grabbed one only tells so.
     */
    public static final void handleTljClick(VeldevelPlayCenterActivity activity, Tlj tlj) {
        // The ended check comes first, so an ended activity blocks both sharing and grabbing.
        if (tlj.is_end() == 1) {
            CardDialogs.INSTANCE.showGrabRedpacketFailure(activity, "本期活动已结束，下次再来吧~");
        } else if (activity.grabedRedpacket) {
            CardDialogs.INSTANCE.showShareBottom(activity, new ShareRedpacketAction(activity, tlj));
        } else {
            // Only the share id is sent, as a JSON body built by toJsonBody.
            HashMap<String, String> params = new HashMap<>();
            params.put("id", tlj.getShare().getId());
            ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class).receiveTaoLiJin(activity.toJsonBody(params)).compose(SchedulerTransformer.INSTANCE).compose(ResponseTransformer.INSTANCE).as(activity.autoDisposeOnDestroy())).subscribe(new GrabSuccessCallback(activity, activity, true, true));
        }
    }

    /**
     * Shares the red packet link with WeChat friends or moments.
     */
    public static final void handleTljSecondaryClick(VeldevelPlayCenterActivity activity, Tlj tlj) {
        CardDialogs.INSTANCE.showShareBottom(activity, new ShareRedpacketAction(activity, tlj));
    }

    /**
     * Precedence is ended, then grabbed, then open. With tlj still null and the flag false, the
     * button reads "立即领取". Only the ended branch disables the button; the other branches leave its
     * enabled state as it is.
     */
    public final void updateGrabButton() {
        TextView btnGrab = (TextView) this.findCachedView(R.id.btnGrab);
        ImageView ivRedpacket = (ImageView) this.findCachedView(R.id.ivRedpacket);
        if (this.tlj != null && this.tlj.is_end() == 1) {
            btnGrab.setText("活动已结束");
            btnGrab.setEnabled(false);
            ivRedpacket.setImageResource(R.mipmap.hb_yqw);
        } else if (this.grabedRedpacket) {
            btnGrab.setText("已领取，分享给好友");
            ivRedpacket.setImageResource(R.mipmap.hb_yqw);
        } else {
            btnGrab.setText("立即领取");
            ivRedpacket.setImageResource(R.mipmap.hb_kai);
        }
    }

    /**
     * A view that is not found is cached as null, so it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cacheView = (View) this.viewCache.get(id);
        if (cacheView == null) {
            cacheView = this.findViewById(id);
            this.viewCache.put(id, cacheView);
        }
        return cacheView;
    }
}
