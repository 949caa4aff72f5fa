/*
 * Runs the play screen: two tabs over a card-list fragment and a rules fragment, a lottery view
 * and a fading title bar. Card home info is fetched on every resume and after onDone, and
 * onCardHomeInfoLoaded stores it and pushes it into the tab title, the card fragment and the
 * lottery view. drawLottery and getRemainTimes read the red-packet count from that stored info.
 * Static helpers that take the activity as an argument expose its private state and methods to the
 * listener and subscriber classes it creates.
 */
package com.syrator.module.game;

import androidx.fragment.app.FragmentTransaction;
import app.util.ToastUtil;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.bridge.AlibcTradeBridge;
import app.clipboard.CardDialogs;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.navigation.game.PlayCenterActionListener;
import app.navigation.game.LotteryDrawSubscriber;
import app.navigation.game.PlayCenterListener;
import app.navigation.game.PlayCenterCardSubscriber;
import app.navigation.game.PlayCenterPreDrawListener;
import app.navigation.game.PlayCenterScrollListener;
import app.navigation.game.PlayCenterTabListener;
import app.game.card.CardListFragment;
import app.game.card.CardRulesFragment;
import app.playcenter.network.ApiService;

import com.uber.autodispose.FlowableSubscribeProxy;

import com.google.android.material.tabs.TabLayout;
import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.CardHomeInfo;
import com.syrator.module.game.view.LotteryView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import unnamed.PlayCenterClickListener;

/**
 * 玩法中心，包含：选项卡、卡包、抢红包模块
 */
public final class PlayCenterActivity extends BaseActivity {

    /**
     * Fragment types passed to setFragment; they equal the tab tags set in onCreate, where tab 0
     * is the card bag and tab 1 is the rules.
     */
    public static final int FRAGMENT_CARD = 0;

    public static final int FRAGMENT_RULES = 1;

    /**
     * Holder whose getters return the two fragment-type constants.
     */
    public static final PlayCenterActivity.FragmentType fragmentTypes = new PlayCenterActivity.FragmentType((DefaultConstructorMarker) null);

    public CardListFragment cardFragment;

    public CardRulesFragment rulesFragment;

    /**
     * Stays null until onCardHomeInfoLoaded runs; until then getRemainTimes and drawLottery count
     * zero remaining draws.
     */
    public CardHomeInfo cardHomeInfo;

    /**
     * Set in onCreate to 180dp converted to pixels and read through getScrollThreshold.
     */
    public float scrollThreshold;

    /**
     * Passed as the last subscriber argument on each fetch, so a change made through
     * setShowLoading affects only later fetches.
     */
    public boolean showLoading = true;

    /**
     * The first title is a placeholder; onCardHomeInfoLoaded replaces it with the real card count.
     */
    public final String[] tabTitles = new String[]{"卡包0张", "玩法法则"};

    public HashMap viewCache;


    /**
     * Hides both fragments, then shows the requested one. Each fragment is created and added only
     * once, on first use, and is then reused. A type other than FRAGMENT_CARD or FRAGMENT_RULES
     * leaves both hidden.
     */
    private final void setFragment(int type) {

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");

        // Hiding both fragments first means only the requested one is visible after commit.
        if (this.cardFragment != null) transaction.hide(this.cardFragment);

        if (this.rulesFragment != null) transaction.hide(this.rulesFragment);

        if (type == FRAGMENT_CARD) {

            if (this.cardFragment != null) transaction.show(this.cardFragment);

            else {
                // A new fragment is added with a tag instead of shown; because the field is set
                // here, later calls take the show branch.
                this.cardFragment = new CardListFragment();
                CardListFragment fragment = this.cardFragment;

                if (fragment == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    transaction.add(R.id.flContainer, fragment, "card_fragment");
                }
            }

        } else if (type == FRAGMENT_RULES) {

            if (this.rulesFragment != null) transaction.show(this.rulesFragment);

            else {
                this.rulesFragment = new CardRulesFragment();
                CardRulesFragment fragment = this.rulesFragment;

                if (fragment == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    transaction.add(R.id.flContainer, fragment, "rules_fragment");
                }
            }
        }

        // commit schedules the transaction; it does not run it immediately.
        transaction.commit();

    }

    public static final void setShowLoading(PlayCenterActivity activity, boolean showLoading) {
        activity.showLoading = showLoading;
    }

    public static final void callRequestLogin(PlayCenterActivity activity) {
        activity.requestLogin();
    }

    public static final boolean isShowLoading(PlayCenterActivity activity) {
        return activity.showLoading;
    }

    /**
     * Returns 0 when no info has loaded yet, otherwise the red-packet count from the last load.
     */
    public final int getRemainTimes() {
        CardHomeInfo info = this.cardHomeInfo;
        int times;
        if (info == null) times = 0;
        else {
            times = info.getRedpacket_times();
        }

        return times;
    }

    public static final float getScrollThreshold(PlayCenterActivity activity) {
        return activity.scrollThreshold;
    }

    public static final void switchFragment(PlayCenterActivity activity, int type) {
        activity.setFragment(type);
    }

    /**
     * Starts a login through the AlibcTradeBridge singleton, with PlayCenterListener receiving the
     * result and the bridge's next-step-login jump flag.
     */
    public final void requestLogin() {
        AlibcTradeBridge.Companion.getGetInstance().login(this, new PlayCenterListener(this), null, AlibcTradeBridge.Companion.getJUMP_NEXT_STEP_LOGIN());
    }

    public static final void callDrawLottery(PlayCenterActivity activity) {
        activity.drawLottery();
    }

    /**
     * Hides the lottery handle before deciding whether a draw can happen. A draw request goes
     * through the scheduler and response transformers and is disposed when the activity is
     * destroyed.
     */
    public final void drawLottery() {
        ((LotteryView) this.findCachedView(R.id.lotteryView)).hideHandle();
        CardHomeInfo info = this.cardHomeInfo;
        int times;
        if (info == null) times = 0;
        else {
            times = info.getRedpacket_times();
        }

        // Example: with no info loaded or a count of 0, the lottery is re-enabled and the no-times
        // dialog opens. With a count of 3, a drawCard request is sent.
        if (times <= 0) {
            ((LotteryView) this.findCachedView(R.id.lotteryView)).setCanLottery(true);
            this.showNoTimesDialog();
        } else {
            ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class).drawCard().compose(SchedulerTransformer.INSTANCE).compose(ResponseTransformer.INSTANCE).as(this.autoDisposeOnDestroy())).subscribe(new LotteryDrawSubscriber(this, this, true, true));
        }
    }

    /**
     * Allows a draw only when hasTaobaoBound is true; otherwise it opens the bind-account dialog,
     * whose action goes to a PlayCenterActionListener.
     */
    public final void tryDraw() {
        if (!UserDataManager.Companion.getGET_INSTANCE().hasTaobaoBound()) {
            CardDialogs.INSTANCE.showBindThirdAccount(this, 0, "未绑定淘宝！", "抢红包需绑定淘宝账户！", new PlayCenterActionListener(this));
        } else {
            this.drawLottery();
        }
    }

    /**
     * A card upgrade finished (UpCardCallback): the card bag is fetched again.
     */
    @Override
    public void onDone() {
        fetchCardHomeInfo();
    }

    /**
     * The subscriber receives showLoading as it is at the moment of the call.
     */
    public final void fetchCardHomeInfo() {
        ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class).getCardHomeInfo().compose(SchedulerTransformer.INSTANCE).compose(ResponseTransformer.INSTANCE).as(this.autoDisposeOnDestroy())).subscribe(new PlayCenterCardSubscriber(this, this, true, this.showLoading));
    }

    public final void showNoTimesDialog() {
        SpannableString message = new SpannableString("您的活动次数为0，无法进行游戏，购物、签到、邀请好友可增加次数");
        // Highlight the "0" in red
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFF3333"));
        // The span covers index 7 up to index 8. If the message wording changes, both indexes must
        // move with it.
        message.setSpan(colorSpan, 7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CardDialogs.INSTANCE.showGrabRedpacketFailure(this, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_play_center);
        // The title background and the title text both start fully transparent.
        this.findCachedView(R.id.titleBgView).setAlpha(0.0F);
        TextView tvTitlebarTitle = (TextView) this.findCachedView(R.id.tvTitlebarTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitlebarTitle, "tvTitlebarTitle");
        tvTitlebarTitle.setAlpha(0.0F);
        this.scrollThreshold = ToastUtil.dp2px(this, 180.0F);
        RelativeLayout ivBack = (RelativeLayout) this.findCachedView(R.id.ivBack);
        // The back button and the detail text share one listener class, told apart by the first
        // argument, 0 or 1.
        ivBack.setOnClickListener(new PlayCenterClickListener(0, this));
        TextView tvDetail = (TextView) this.findCachedView(R.id.tvDetail);
        tvDetail.setOnClickListener(new PlayCenterClickListener(1, this));
        LinearLayout llTitleBar = (LinearLayout) this.findCachedView(R.id.llTitleBar);
        Intrinsics.checkExpressionValueIsNotNull(llTitleBar, "llTitleBar");
        // The pre-draw listener is registered after the views it may read have been set up.
        llTitleBar.getViewTreeObserver().addOnPreDrawListener(new PlayCenterPreDrawListener(this));
        ((NestedScrollView) this.findCachedView(R.id.nestedScrollView)).setOnScrollChangeListener(new PlayCenterScrollListener(this));
        String[] titles = this.tabTitles;
        int count = titles.length;
        // Each tab is tagged with its index, so tab 0 maps to FRAGMENT_CARD and tab 1 maps to
        // FRAGMENT_RULES.
        for (int index = 0; index < count; ++index) {
            TabLayout.Tab tab = ((TabLayout) this.findCachedView(R.id.tabLayout)).newTab();
            tab.setTag(index);
            ((TabLayout) this.findCachedView(R.id.tabLayout)).addTab(tab.setText(titles[index]));
        }

        ((TabLayout) this.findCachedView(R.id.tabLayout)).addOnTabSelectedListener(new PlayCenterTabListener(this));
        // Creates the card fragment before the first onResume fetch, so the first load can already
        // hand it cards.
        this.setFragment(FRAGMENT_CARD);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first start and on every return to the foreground, so the counts are
        // refreshed each time.
        this.fetchCardHomeInfo();
    }

    /**
     * Same lazy id-to-view cache as in the other activities; a missing id is looked up again on
     * each call.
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

    /**
     * The info must be non-null, because getMy is called on it. Example: a list of 3 cards sets
     * the first tab to "卡包3张". The card fragment is updated only if it has already been created,
     * and the lottery view always gets the broadcasts and the remaining-times count.
     */
    public static final void onCardHomeInfoLoaded(PlayCenterActivity activity, CardHomeInfo info) {
        activity.cardHomeInfo = info;
        int cardSize = info.getMy().size();
        TabLayout.Tab tab = ((TabLayout) activity.findCachedView(R.id.tabLayout)).getTabAt(0);
        if (tab != null) tab.setText("卡包" + cardSize + "张");

        if (activity.cardFragment != null) //noinspection ConstantConditions
            activity.cardFragment.showCards(info.getMy());

        ((LotteryView) activity.findCachedView(R.id.lotteryView)).setBroadcasts(info.getAll());
        ((LotteryView) activity.findCachedView(R.id.lotteryView)).setRemainTimes(info.getRedpacket_times());
    }

    /**
     * Returns 1, the rules fragment type.
     */
    public static final int getRulesIndex() {
        return FRAGMENT_RULES;
    }

    public static final class FragmentType {

        public FragmentType() {
        }

        public final int getFRAGMENT_CARD() {
            return FRAGMENT_CARD;
        }

        public final int getFRAGMENT_RULES() {
            return FRAGMENT_RULES;
        }

        /**
         * Used to build fragmentTypes; the marker argument is ignored.
         */
        public FragmentType(DefaultConstructorMarker marker) {
        }
    }
}
