/*
 * Drives the play screens against the stub backend as a logged-in user with a bound Taobao
 * account. It covers card draws and upgrades, the cash-back strategy, red-packet grabs and their
 * log, the tlj play centre and sign-in. Each test opens screens through start, which records every
 * controller so tearDown can shut them all down before the server stops. Results are read from
 * screen fields, the last dialog shown and the latest toast. Server state is checked through
 * direct ApiService calls, and the tests rely on the stub's starting data, such as three cards and
 * three activity times.
 */
package com.syrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ApiClient;
import app.data.UserDataManager;
import app.playcenter.network.ApiService;

import com.google.android.material.tabs.TabLayout;
import com.syrator.module.game.CashBackStrategyActivity;
import com.syrator.module.game.PlayCenterActivity;
import com.syrator.module.game.view.LotteryView;
import com.syrator.module.redpacket.RedPacketActivity;
import com.syrator.module.redpacket.RedpacketAmountDetailActivity;
import com.syrator.module.sign.SignActivity;
import com.syrator.module.sign.view.SignDaysView;
import com.syrator.module.veldevel.VeldevelPlayCenterActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J18-J23: play centre, cash back, red packets and their log, tlj play centre, sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {
    private StubServer server;
    /**
     * Controllers in the order they were started; tearDown walks all of them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Logs in with a test code. The stored token makes later requests, from screens and tests
        // alike, go out as this user.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "{\"code\":\"play-test\"}");
        String token = ApiClient.INSTANCE.getService(ApiService.class).login(body).blockingFirst().getData().getToken();
        UserDataManager.Companion.getGET_INSTANCE().setToken(token);
        // A non-empty binding lets draws pass the Taobao check; one test clears it to see the
        // refusal.
        UserDataManager.Companion.getGET_INSTANCE().setBindTaobao("tb_play");
    }

    @After
    public void tearDown() {
        // destroyed screens stop their polling before the server goes
        for (ActivityController<?> controller : started) {
            // pause, stop and destroy follow the real order, so each screen runs its own teardown.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the screen has already sent its first requests
        // when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The dialog shown last that holds the given view. */
    private static TextView dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or it lacks the view. The cast expects the view to be
        // a TextView.
        return dialog == null ? null : (TextView) dialog.findViewById(id);
    }

    private static boolean dialogShows(int id, String text) {
        TextView view = dialogText(id);
        // The text is compared exactly, e.g. "未绑定淘宝！" must match including its punctuation.
        return view != null && text.equals(view.getText().toString());
    }

    @Test
    public void playCentreShowsCardsAndDrawShowsTheDrawnCard() {
        PlayCenterActivity activity = start(PlayCenterActivity.class, null);
        // Waits for the first home data before reading tabs or cards.
        TestSupport.await(() -> activity.cardHomeInfo != null);
        // The first tab's title counts the cards: 3 here, which matches the three adapter items
        // checked next.
        assertEquals("卡包3张", ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
        RecyclerView cards = activity.cardFragment.getView().findViewById(R.id.recycleView);
        assertEquals(3, cards.getAdapter().getItemCount());

        LotteryView lottery = activity.findViewById(R.id.lotteryView);
        // item5 is the cell that starts a draw.
        lottery.item5.performClick();
        // Waits both for the result dialog and for the refreshed list: 3 cards plus the drawn one
        // makes 4.
        TestSupport.await(() -> dialogText(R.id.tvPercent) != null && activity.cardHomeInfo.getMy().size() == 4);
        // The stub starts with 3 draws, and spending one leaves 2.
        assertEquals("剩余抽奖次数：2次", lottery.tvRemainTimes.getText().toString());
        // The drawn card is expected at the head of the refreshed list.
        int drawn = activity.cardHomeInfo.getMy().get(0).getCommision();
        assertEquals(drawn + "%", dialogText(R.id.tvPercent).getText().toString());
        // the highlight stopped on the drawn card's cell
        assertEquals(drawn + "%", lottery.ring[lottery.highlighted].tvPercent.getText().toString());
    }

    @Test
    public void upgradeRaisesTheCard() {
        PlayCenterActivity activity = start(PlayCenterActivity.class, null);
        TestSupport.await(() -> activity.cardHomeInfo != null);
        RecyclerView cards = activity.cardFragment.getView().findViewById(R.id.recycleView);
        TestSupport.await(() -> cards.getChildCount() > 0);
        // the 20% card can't be upgraded; the first card (10%) can
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.btnUpgrade).getVisibility());
        cards.getChildAt(0).findViewById(R.id.btnUpgrade).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        TextView percent = result.findViewById(R.id.tvPercent);
        // The result dialog first shows the card's current 10%.
        assertEquals("10%", percent.getText().toString());
        // Confirming sends the upgrade. The same dialog then changes to 15%, and the reloaded list
        // follows.
        result.findViewById(R.id.btnOk).performClick();
        TestSupport.await(() -> percent.getText().toString().equals("15%"));
        TestSupport.await(() -> activity.cardHomeInfo.getMy().get(0).getCommision() == 15);
        // The upgrade costs one of the 3 times, leaving 2.
        assertEquals(2, activity.getRemainTimes());
    }

    @Test
    public void drawRulesNoTimesLeftAndUnboundTaobao() {
        PlayCenterActivity activity = start(PlayCenterActivity.class, null);
        TestSupport.await(() -> activity.cardHomeInfo != null);
        LotteryView lottery = activity.findViewById(R.id.lotteryView);

        // Only the screen's copy of the times is set to 0, so the refusal comes from the screen's
        // own check.
        activity.cardHomeInfo.setRedpacket_times(0);
        lottery.item5.performClick();
        TestSupport.await(() -> dialogText(R.id.tvInfo) != null);
        assertTrue(dialogText(R.id.tvInfo).getText().toString().startsWith("您的活动次数为0"));
        // A refused draw leaves the lottery ready for the next click.
        assertTrue(lottery.isCanLottery());

        // An empty binding counts as unbound.
        UserDataManager.Companion.getGET_INSTANCE().setBindTaobao("");
        lottery.item5.performClick();
        TestSupport.await(() -> dialogShows(R.id.tvTitle, "未绑定淘宝！"));
        // neither refused draw reached the server
        assertEquals(3, ApiClient.INSTANCE.getService(ApiService.class).getCardHomeInfo().blockingFirst().getData().getRedpacket_times());
    }

    @Test
    public void readingTheCashBackStrategySetsTheReadmeFlag() {
        // the play centre's detail link opens the strategy
        PlayCenterActivity centre = start(PlayCenterActivity.class, null);
        // The detail link must start the strategy screen; its intent is then used to launch that
        // screen for real.
        centre.findViewById(R.id.tvDetail).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(CashBackStrategyActivity.class.getName(), next.getComponent().getClassName());
        CashBackStrategyActivity activity = start(CashBackStrategyActivity.class, next);
        activity.findViewById(R.id.btnRead).performClick();
        // Waits for the screen's own read flag, then checks that the server also stored readme =
        // 1.
        TestSupport.await(() -> CashBackStrategyActivity.isAgreed(activity));
        assertEquals(1, ApiClient.INSTANCE.getService(ApiService.class).getPlayHomeInfo().blockingFirst().getData().getReadme());
    }

    @Test
    public void redPacketGrabShowsTheAmountAndTheLogListsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen starts, so the grab isn't refused for lack of the phone-state
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RedPacketActivity activity = start(RedPacketActivity.class, null);
        TestSupport.await(() -> RedPacketActivity.getRedDetail(activity) != null);
        activity.findViewById(R.id.ivGrab).performClick();
        // Waits for a dialog whose price text is filled in, not one that is merely present.
        TestSupport.await(() -> dialogText(R.id.tvPrice) != null && dialogText(R.id.tvPrice).length() > 0);
        String amount = dialogText(R.id.tvPrice).getText().toString();
        // There are 3 grab times at the start, and one used leaves 2.
        assertEquals("剩余抢红包次数: 2次", ((TextView) activity.findViewById(R.id.tvRemainTimes)).getText().toString());

        activity.findViewById(R.id.llRedpackageDetail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedpacketAmountDetailActivity.class.getName(), next.getComponent().getClassName());
        RedpacketAmountDetailActivity log = start(RedpacketAmountDetailActivity.class, next);
        TestSupport.await(() -> RedpacketAmountDetailActivity.getAdapter(log).getItemCount() > 0);
        RecyclerView list = log.findViewById(R.id.recycleView);
        // A manual measure and layout with room for many rows makes the list bind its rows before
        // their texts are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> shown = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            // Rows without an amount view are skipped.
            TextView amountView = list.getChildAt(k).findViewById(R.id.tvBp);
            if (amountView != null) shown.add(amountView.getText().toString());
        }
        // The grabbed amount must appear among the listed amounts, at any position.
        assertTrue(shown.contains(amount));
    }

    @Test
    public void redPacketRulesPermissionNoTimesAndSoldOut() {
        RedPacketActivity activity = start(RedPacketActivity.class, null);
        TestSupport.await(() -> RedPacketActivity.getRedDetail(activity) != null);
        View grab = activity.findViewById(R.id.ivGrab);

        // without the phone-state permission the grab is not sent
        grab.performClick();
        // Without the permission, the grab is stopped with this toast.
        assertEquals("请允许读取手机状态后再抢红包", ShadowToast.getTextOfLatestToast());

        // With the screen's copy set to 0 times, the no-times dialog is expected even though the
        // permission is still missing.
        RedPacketActivity.getRedDetail(activity).getMy().setTimes(0);
        grab.performClick();
        assertTrue(dialogText(R.id.tvInfo).getText().toString().startsWith("您抢红包次数为0"));

        // Times are still 0 here, so the sold-out dialog is expected to take precedence over the
        // no-times one.
        RedPacketActivity.getRedDetail(activity).getRedpacket().setRemain(0);
        grab.performClick();
        assertTrue(dialogShows(R.id.tvInfo, "红包已抢完，下次再来吧~"));
    }

    @Test
    public void redPacketGrabWithoutTimesOnTheServerPointsToThePlayCentre() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RedPacketActivity activity = start(RedPacketActivity.class, null);
        TestSupport.await(() -> RedPacketActivity.getRedDetail(activity) != null);
        // the times are spent elsewhere (three card draws) while the screen still shows them
        for (int i = 0; i < 3; i++) {
            // Three draws take the server's count from 3 to 0 without touching the data the screen
            // holds.
            ApiClient.INSTANCE.getService(ApiService.class).drawCard().blockingFirst();
        }
        activity.findViewById(R.id.ivGrab).performClick();
        // Waits for the dialog that carries the play-centre button.
        TestSupport.await(() -> dialogText(R.id.btnGoCenter) != null);
        assertTrue(dialogText(R.id.tvInfo).getText().toString().startsWith("您的活动次数为0"));
    }

    @Test
    public void tljGrabMarksItGrabbed() {
        VeldevelPlayCenterActivity activity = start(VeldevelPlayCenterActivity.class, null);
        TestSupport.await(() -> activity.tlj != null);
        // The stub starts with one red packet in the tlj data.
        assertEquals(1, activity.tlj.getRedpacket().size());
        activity.findViewById(R.id.btnGrab).performClick();
        // Needs both the grabbed flag and the reloaded list that includes the new packet.
        TestSupport.await(() -> activity.grabedRedpacket && activity.tlj.getRedpacket().size() == 2);
        assertEquals("已领取，分享给好友", ((TextView) activity.findViewById(R.id.btnGrab)).getText().toString());
    }

    @Test
    public void signInShowsTheRewardAndASecondSignInIsRefused() {
        SignActivity activity = start(SignActivity.class, null);
        TextView times = activity.findViewById(R.id.tvSignTimes);
        // The stub's starting streak is 2 days.
        TestSupport.await(() -> times.getText().toString().equals("已连续签到 2 天"));
        // the cover reaches the end of the second day once the row is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignDaysView days = activity.findViewById(R.id.signView);
        // A width above 0 shows the row has been measured, so the equality below isn't just 0 = 0.
        assertTrue(days.widthOfDays(2) > 0);
        assertEquals(days.widthOfDays(2), activity.findViewById(R.id.coverView).getLayoutParams().width);
        TextView button = activity.findViewById(R.id.btnSign);
        button.performClick();
        // One sign-in grants one grab time, and the streak grows from 2 to 3.
        TestSupport.await(() -> dialogShows(R.id.tvSignInfo, "获得 1 次抢红包权益！"));
        assertEquals("已签到", button.getText().toString());
        assertEquals("已连续签到 3 天", times.getText().toString());

        // Starting the presenter again sends a second sign-in for the same day, and the test
        // expects it refused with a toast.
        SignActivity.presenterOf(activity).start();
        TestSupport.await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
