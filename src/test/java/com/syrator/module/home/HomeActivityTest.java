/*
 * Exercises the home screen and its four tabs (main, rebate, orders, my) under Robolectric against
 * a stub server. Before each test the user session is cleared and the red packet guide is switched
 * off. Tests that need a signed-in user call login first, which stores a real token from the stub,
 * so the activity opened afterwards acts as logged in. Each tab is reached by clicking its bottom
 * button and idling the main looper so the fragment transaction commits. The fragment is then
 * found by its tag, and TestSupport.await covers the asynchronous loads before anything is
 * asserted.
 */
package com.syrator.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ApiClient;
import app.data.UserDataManager;
import app.home.HomeFragment;
import app.home.MyFragment;
import app.home.OrderFragment;
import app.home.PlayHomeFragment;
import app.home.data.HomeApi;
import app.playcenter.network.ApiService;

import com.alibaba.fastjson.JSONObject;
import com.syrator.R;
import com.syrator.TestSupport;
import com.syrator.model.MyOrderDetail;
import com.syrator.model.ProductDetail;
import com.syrator.model.PushInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The home screen as Splash opens it, with its four tabs, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // UserDataManager is a shared singleton, so a token or push info written by an earlier
        // test would otherwise carry over.
        UserDataManager.Companion.getGET_INSTANCE().clearUserSession();
        // Keeps the guide dialog from showing over the home screen; the guide test turns it back
        // on.
        UserDataManager.Companion.getGET_INSTANCE().setShowVeldevelGuide(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Posts a code to the login endpoint through the shared ApiClient and blocks with
     * blockingFirst, so the token is stored before any activity is built.
     */
    private static void login() {
        JSONObject body = new JSONObject();
        body.put("code", "wx-code");
        String token = ApiClient.INSTANCE.getService(ApiService.class)
                .login(RequestBody.create(MediaType.parse("application/json"), body.toJSONString()))
                .blockingFirst().getData().getToken();
        UserDataManager.Companion.getGET_INSTANCE().setToken(token);
    }

    private static HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static HomeFragment mainTab(HomeActivity activity) {
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_fragment");
        // The guess list adapter and the activity's home data are filled asynchronously, so both
        // must exist before the tab is used.
        TestSupport.await(() -> fragment.guessView.adapter != null && activity.getHomeInfo() != null);
        return fragment;
    }

    @Test
    public void homeTabShowsServerSectionsAndLoadMoreAppendsTheNextPage() {
        HomeActivity activity = open();
        HomeFragment fragment = mainTab(activity);

        assertEquals(5, fragment.naviView.navRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment.bannerView.getVisibility());
        assertEquals(3, ((com.sunfusheng.marqueeview.MarqueeView<?>) fragment.marqueeView).getMessages().size());
        assertEquals(5, fragment.getRecView().adapter.getItemCount());
        assertEquals(6, fragment.guessView.adapter.getItemCount());
        RecyclerView recList = fragment.getRecView().newRecycler;
        // Measuring and laying out gives the recommendation list child views, and the first row
        // must fill its parent's width.
        recList.measure(0, 0);
        recList.layout(0, 0, 1000, 5000);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, recList.getChildAt(0).getLayoutParams().width);

        // The first page gives 6 guess items; loading more adds 1, bringing the count to 7 and the
        // page counter to 2.
        fragment.refreshLayout.autoLoadMore();
        TestSupport.await(() -> fragment.guessView.adapter.getItemCount() == 7);
        assertEquals(2, activity.getCurrentPage());

        // The product rows open the product page.
        RecyclerView list = fragment.guessView.guessRecycleView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // Clears the queue so the next started activity seen is the one the click opens, not one
        // started during setup.
        shadowOf(activity).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it found, because getNextStartedActivity
        // removes it from Robolectric's queue and a second call would not see it.
        TestSupport.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.syrator.module.product.ProductActivity", started[0].getComponent().getClassName());
    }

    @Test
    public void guessTabSwitchLoadsThatPlatform() {
        HomeActivity activity = open();
        HomeFragment fragment = mainTab(activity);

        fragment.guessView.tabPDD.performClick();
        // After the switch, every row must be a PDD product and there must be five of them.
        TestSupport.await(() -> activity.getCurrentGuessTab() == HomeApi.TAB_PDD);
        assertEquals(5, fragment.guessView.adapter.getItemCount());
        for (Object item : fragment.guessView.adapter.getDatas()) {
            assertTrue(((ProductDetail) item).isFromPDD());
        }
    }

    @Test
    public void loadMorePastTheLastPageKeepsTheListAndPage() {
        HomeActivity activity = open();
        HomeFragment fragment = mainTab(activity);
        // The stub serves two pages. A third request shows the no-more-data toast and leaves both
        // the page number (2) and the 7 items as they were.
        activity.loadNextPage();
        TestSupport.await(() -> activity.getCurrentPage() == 2);

        activity.loadNextPage();
        TestSupport.await(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, activity.getCurrentPage());
        assertEquals(7, fragment.guessView.adapter.getItemCount());
    }

    @Test
    public void rebateTabShowsActivityAndRowsOpenTheirScreens() {
        login();
        HomeActivity activity = open();
        activity.findViewById(R.id.llFl).performClick();
        // Idles the main looper so the tab switch's fragment transaction runs before the fragment
        // is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PlayHomeFragment fragment = (PlayHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("fl_fragment");
        // tvTimes is also checked for null because the fragment can be found before its views are
        // bound.
        TestSupport.await(() -> fragment.tvTimes != null && fragment.tvTimes.getText().length() > 0);
        assertEquals("3", fragment.tvTimes.getText().toString());

        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.llRedpackage).performClick();
        assertEquals("com.syrator.module.redpacket.RedPacketActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersTabListsOrdersAndBindsACard() {
        login();
        HomeActivity activity = open();
        activity.findViewById(R.id.llOrder).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OrderFragment fragment = (OrderFragment) activity.getSupportFragmentManager().findFragmentByTag("order_fragment");
        // Orders and cards arrive separately, so the wait covers both 5 orders and 3 cards.
        TestSupport.await(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 5 && fragment.cards.size() == 3);
        assertEquals(View.VISIBLE, fragment.rlDataView.getVisibility());

        // a tap on a row that has no position until the next layout opens nothing
        fragment.recycleView.measure(0, 0);
        fragment.recycleView.layout(0, 0, 1000, 5000);
        View row = fragment.recycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llContent);
        fragment.adapter.notifyDataSetChanged();
        shadowOf(activity).clearNextStartedActivities();
        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        MyOrderDetail.OrderInfo waiting = fragment.adapter.getDatas().get(0);
        // Binding card 501 to the first order reloads the list. The wait ends once the list still
        // holds 5 orders and the first order's card reports used as 1.
        OrderFragment.bindCardToOrder(fragment, waiting.getId(), "501");
        TestSupport.await(() -> fragment.adapter.getItemCount() == 5 && fragment.adapter.getDatas().get(0).getCard().getUsed() == 1);
    }

    @Test
    public void myTabShowsTheWallet() {
        login();
        HomeActivity activity = open();
        activity.findViewById(R.id.llMy).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MyFragment fragment = (MyFragment) activity.getSupportFragmentManager().findFragmentByTag("my_fragment");
        TestSupport.await(() -> fragment.userInfo != null);
        assertEquals("惠购小王", fragment.nickNameView.getText().toString());
        // The withdrawable amount is shown with a currency sign and two decimals, so 26.5 appears
        // as ¥ 26.50. The withdraw intent carries the same 26.5 as its float extra money.
        assertEquals("¥ 26.50", fragment.withdrawPriceView.getText().toString());
        assertEquals("15.36", fragment.estimatedPriceView.getText().toString());
        // The server counts more messages than were last seen: the badge shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivMsgCount).getVisibility());

        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.tvWithDraw).performClick();
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.syrator.module.withdraw.WithDrawActivity", withdraw.getComponent().getClassName());
        assertEquals(26.5f, withdraw.getFloatExtra("money", 0f), 0.001f);

        // the grid's message entry shows the badge, opens the centre and marks the count seen
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1080, 2000);
        // Position 3 in the grid is the message entry. Clicking it must open the message centre
        // and save the server's message count as the last seen count.
        View message = fragment.recyclerView.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, message.findViewById(R.id.ivMsgCount).getVisibility());
        message.performClick();
        assertEquals("com.syrator.module.message.MessageCenterActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(fragment.userInfo.getMy().getMessage(), UserDataManager.Companion.getGET_INSTANCE().getLastedMsgCount());
    }

    @Test
    public void redPacketIconExplainsFirstThenOpensTheScreen() {
        HomeActivity activity = open();
        mainTab(activity);
        View icon = activity.findViewById(R.id.ivRedPacketHint);
        assertEquals(View.VISIBLE, icon.getVisibility());

        // The first tap only shows an explaining dialog; the second tap opens the red packet
        // screen.
        icon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        shadowOf(activity).clearNextStartedActivities();
        icon.performClick();
        assertEquals("com.syrator.module.redpacket.RedPacketActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redPacketGuideShowsOnceUntilDismissed() {
        UserDataManager.Companion.getGET_INSTANCE().setShowVeldevelGuide(true);
        open();
        Dialog guide = null;
        // Scans every shown dialog for the one whose layout has the guide root, since other
        // dialogs may be shown at startup too.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.rlDialogRoot) != null) guide = shown;
        }
        assertTrue(guide.isShowing());
        // Tapping the guide's root closes it and clears the stored flag, so the guide won't show
        // on the next open.
        guide.findViewById(R.id.rlDialogRoot).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!guide.isShowing());
        assertTrue(!UserDataManager.Companion.getGET_INSTANCE().shouldShowVeldevelGuide());
    }

    @Test
    public void storedPushOpensItsTabOnResume() {
        login();
        PushInfo push = new PushInfo();
        // A stored push of the my-tab type is acted on after opening. After two seconds of looper
        // time the my tab exists and the stored push is cleared, so it opens the tab only once.
        push.setNotificationType(app.push.NotificationKeys.instance.getNOTIFICATION_TYPE_MY());
        UserDataManager.Companion.getGET_INSTANCE().setPushInfo(push);
        HomeActivity activity = open();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("my_fragment"));
        assertEquals(null, UserDataManager.Companion.getGET_INSTANCE().getPushInfo());
    }
}
