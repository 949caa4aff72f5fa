/*
 * Exercises the product screen, sharing to WeChat, the in-app web page and the clipboard lookup
 * under Robolectric, against a stub backend on a free local port. Each test opens its screen the
 * way the app does: it calls PushConfig, catches the started Intent and builds the activity from
 * that Intent, so the activity receives the same extras. waitFor repeatedly drains the main looper
 * until a probe yields something, which covers work that finishes on background threads. WeChat
 * sends are caught by a proxy that records requests, and Taobao openings are read from
 * AlibcTrade.openedPages. State is shared through statics and singletons (the user, openedPages,
 * the clipboard monitor), so setUp resets the parts these tests assert on.
 */
package com.syrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clipboard.ClipboardMonitor;
import app.clipboard.PushConfig;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.playcenter.network.ApiService;
import app.share.ShareJsBridge;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.syrator.model.ProductDetail;
import com.syrator.module.product.ProductActivity;
import com.syrator.module.product.view.ProductFirstView;
import com.syrator.module.webview.WebViewActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Product page, share, web page, clipboard lookup and Taobao binding (J5, J12-J14, J31). */
@RunWith(RobolectricTestRunner.class)
public class ProductAreaTest {
    /**
     * A fresh stub backend for each test, stopped in tearDown; its baseUrl also builds the URLs
     * that the web page tests expect.
     */
    private StubServer server;
    /**
     * The launching screen passed as the source to openProduct and openLink; its WebView also
     * carries the JavaScript share bridge.
     */
    private WebViewActivity host;

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the stub pick a free port, and both hosts must point at it before any API
        // call or screen load reads them.
        server = StubServer.start(0);
        ApiClient.httpHost = server.baseUrl();
        ApiClient.taobaoHost = server.baseUrl();
        // openedPages is static and collects every page AlibcTrade opened, so it is cleared to
        // make index 0 belong to this test.
        AlibcTrade.openedPages.clear();
        // The busy flag is static, and a value left true by an earlier test would affect the
        // clipboard lookup tested below.
        ClipboardMonitor.instance.setIsGettingClipData(false);
        host = Robolectric.buildActivity(WebViewActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the first probe result that is neither null nor Boolean.FALSE, so a Boolean probe
     * ends on true and an object probe ends on its value (an Intent or a Dialog, for example); it
     * fails once 10 s have passed.
     */
    private static <T> T waitFor(Supplier<T> probe) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks posted to the main looper so far, which delivers callbacks that
            // network threads posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which is the only way out of the loop besides a
                // result.
                fail("timed out");
            }
            try {
                // The real-time sleep gives background threads time to progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Moves the paused main looper's clock forward and runs the delayed posts that fall inside the
     * window, such as a send scheduled after a pause.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Finds the dialog on screen by a view id only that dialog has, or returns null so that
     * waitFor keeps polling; the isShowing check skips shown dialogs that have since closed.
     */
    private static Dialog dialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * A Retrofit-style service from ApiClient, which talks to whatever host setUp assigned.
     */
    private static ApiService api() {
        return ApiClient.INSTANCE.getService(ApiService.class);
    }

    /** A logged-in user who agreed to the protocol, optionally with a tlj red packet. */
    private static void logIn(boolean withTlj) {
        UserDataManager user = UserDataManager.Companion.getGET_INSTANCE();
        user.setGrantedProtocol(true);
        // A login body in the same form the app sends; blockingFirst below waits for the response
        // on the test thread.
        String login = "{\"code\":\"wx-code\",\"cid\":\"\",\"os\":1,\"channel\":\"test\"}";
        // The token from the stub's login is stored on the user singleton, so the screens built
        // afterwards see a logged-in user.
        user.setToken(api().login(RequestBody.create(MediaType.parse("application/json"), login)).blockingFirst().getData().getToken());
        if (withTlj) {
            // Only waits for the red packet call to finish; the response is not checked.
            api().receiveTaoLiJin(RequestBody.create(MediaType.parse("application/json"), "{}")).blockingFirst();
        }
    }

    /** Opens the product page by id as lists do and returns the started screen. */
    private ProductActivity openProduct(Activity from, String itemId, int platform) {
        // Starts nothing by itself under Robolectric; it only records the Intent, and the screen
        // is built from that Intent below.
        PushConfig.openProduct(from, itemId, platform, false);
        // getNextStartedActivity consumes the Intent, and the probe stays null until the start has
        // been recorded.
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }

    /**
     * Consumes the next started Intent and fails unless it targets the web page screen.
     */
    private static Intent startedWebPage(Activity activity) {
        Intent intent = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void productPageShowsDetailCouponAndRecommendations() {
        // An item the stub serves with a coupon; platform 1 is the same value the Taobao tests
        // below use.
        ProductActivity page = openProduct(host, "601234567802", 1);
        RecyclerView rec = page.findViewById(R.id.recRecycleView);
        // An adapter on the recommendation list shows that the detail load has finished and the
        // views are filled.
        waitFor(() -> rec.getAdapter() != null);
        assertTrue(((TextView) page.findViewById(R.id.tvName)).getText().toString().contains("维达抽纸3层100抽24包整箱家用餐巾纸"));
        // Final price and coupon amount as the stub's detail yields them, compared as the exact
        // displayed text.
        assertEquals("39.90", ((TextView) page.findViewById(R.id.tvFinalPrice)).getText().toString());
        assertEquals("10", ((TextView) page.findViewById(R.id.tvCouponAmount)).getText().toString());
        assertTrue(rec.getAdapter().getItemCount() > 0);
        // Robolectric lays out nothing by itself: measure with 0 specs (unspecified) and an
        // explicit 1000×5000 layout create the child views, so getChildAt(0) is not null.
        rec.measure(0, 0);
        rec.layout(0, 0, 1000, 5000);
        // The first recommendation cell must span the full width of the list.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, rec.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void buyOnTaobaoBindsThroughLoginAndOpensTaokeUrl() {
        // A logged-in user with a red packet but no Taobao binding yet, so buying has to go
        // through the binding step.
        logIn(true);
        ProductActivity page = openProduct(host, "601234567802", 1);
        // Asserted before buying so that the coupon path is the one under test.
        assertTrue(((ProductFirstView) page.findViewById(R.id.firstView)).isCoupon());

        page.findViewById(R.id.tvBuy).performClick();
        // Waits until AlibcTrade has recorded its first opened page and returns it.
        String opened = waitFor(() -> AlibcTrade.openedPages.isEmpty() ? null : AlibcTrade.openedPages.get(0));

        // The opened URL doubles as the failure message, and it must carry the red packet id.
        assertTrue(opened, opened.contains("tlj_id="));
        // The binding is recorded on the user as a side effect of the buy flow.
        assertTrue(UserDataManager.Companion.getGET_INSTANCE().hasTaobaoBound());
    }

    @Test
    public void boundUserOpensTheDetailPageWithoutLogin() {
        logIn(false);
        // With a binding already stored, buying should skip binding and open the item's detail
        // page directly.
        UserDataManager.Companion.getGET_INSTANCE().setBindTaobao("tb-bound");
        ProductActivity page = openProduct(host, "601234567807", 1);

        page.findViewById(R.id.tvBuy).performClick();

        // The expected entry takes the form "detail:" followed by the item id.
        assertEquals("detail:601234567807", waitFor(() -> AlibcTrade.openedPages.isEmpty() ? null : AlibcTrade.openedPages.get(0)));
    }

    @Test
    public void buyOnOtherPlatformsOpensTheLink() {
        // A product on platform 2, which is bought through a link instead of through AlibcTrade.
        ProductActivity page = openProduct(host, "pdd_88000101", 2);
        // Reads the detail the screen loaded, so the expected URL comes from the same data.
        ProductDetail detail = ProductActivity.productDetailOf(page);

        page.findViewById(R.id.tvBuy).performClick();

        // The web page must receive the detail's coupon share URL as its URL extra.
        assertEquals(detail.getCoupon_share_url(), startedWebPage(page).getStringExtra(PushConfig.EXTRA_URL));
        assertTrue(AlibcTrade.openedPages.isEmpty());
    }

    @Test
    public void pddComparisonHidesTheRebateOnlyWithinTwoHoursOfTheLast() {
        // Reuses the Intent that openProduct built, with the detail the first screen received.
        Intent intent = openProduct(host, "pdd_88000101", 2).getIntent();
        ProductDetail detail = (ProductDetail) intent.getSerializableExtra("product_detail");
        // Marks the detail as a comparison item, and putExtra stores it back into the Intent that
        // both screens below are built from.
        detail.setPddBiJia(true);
        intent.putExtra("product_detail", detail);
        ProductActivity first = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // The first opening still shows the rebate amount.
        assertEquals("领券购买 · 返￥0.80", ((TextView) first.findViewById(R.id.tvBuy)).getText().toString());
        ProductActivity again = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // An immediate second opening falls inside the two-hour window, so the rebate shows as
        // zero.
        assertEquals("领券购买 · 返￥0.00", ((TextView) again.findViewById(R.id.tvBuy)).getText().toString());
    }

    @Test
    public void shareFetchesTheCodeAndSendsAWeChatRequest() throws Exception {
        ProductActivity page = openProduct(host, "601234567804", 1);
        List<BaseReq> sent = new ArrayList<>();
        // The screen's private WeChat client is replaced through reflection with the recording
        // proxy.
        Field api = ProductActivity.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(page, recordingWeChat(sent));

        page.findViewById(R.id.ivShare).performClick();
        // The share sheet is recognised by its friends entry.
        Dialog sheet = waitFor(() -> dialogWith(R.id.llFriends));
        sheet.findViewById(R.id.llFriends).performClick();
        // Runs posts delayed by up to 1.1 s, long enough for the send that follows the code fetch.
        idleFor(1100);

        // Exactly one request: a duplicate send would fail here as well.
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // WXSceneSession is a chat with a friend, the scene that the friends entry picks.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // Fetches from the stub the share code for the same item and expects it as the text that
        // was sent.
        String code = api().getProductShare("601234567804").blockingFirst().getData().getCode();
        assertEquals(code, ((WXTextObject) req.message.mediaObject).text);
    }

    /** Stands where WeChat would take the requests: under Robolectric no WeChat app answers. */
    private static IWXAPI recordingWeChat(List<BaseReq> sent) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    @Test
    public void webPageBridgeSharesTheLinkToMoments() {
        // The bridge the web page registered under this name; its wxApi field is public, so the
        // proxy is set directly.
        ShareJsBridge bridge = (ShareJsBridge) shadowOf(host.getWebView()).getJavascriptInterface("syrator_android_h5");
        List<BaseReq> sent = new ArrayList<>();
        bridge.wxApi = recordingWeChat(sent);

        // Called as page script would call it, with the URL to share.
        bridge.showShare(server.baseUrl() + "h5/invite");
        // The Moments entry identifies the share sheet.
        waitFor(() -> dialogWith(R.id.llPengoyuquan)).findViewById(R.id.llPengoyuquan).performClick();
        idleFor(1100);

        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // WXSceneTimeline is Moments, and the shared object must be a web page carrying the given
        // URL.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(server.baseUrl() + "h5/invite", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // After the share, the hosting screen is finishing.
        assertTrue(host.isFinishing());
    }

    @Test
    public void linkOpensInTheWebPageWithProgressAndShareBridge() {
        // Opens a link with a title, which the web page shows in its title bar.
        PushConfig.openLink(host, "活动", server.baseUrl() + "h5/act");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, startedWebPage(host)).setup().get();
        WebView view = web.getWebView();

        // The loaded URL shows that the web page passed its URL extra to the WebView.
        assertEquals(server.baseUrl() + "h5/act", shadowOf(view).getLastLoadedUrl());
        assertEquals("活动", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(shadowOf(view).getJavascriptInterface("syrator_android_h5"));
        // Robolectric calls no chrome client on its own, so progress is reported by hand; the
        // progress bar is the WebView's first child.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, ((ProgressBar) view.getChildAt(0)).getProgress());
    }

    /**
     * Puts plain text with an empty label on the application's clipboard, the one the monitor
     * reads.
     */
    private static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * Opens a product page, optionally copies text, then builds a second screen so its resume
     * starts a clipboard read. Null leaves the clipboard untouched, and the current screen of the
     * monitor is returned.
     */
    private ProductActivity resumeWithClipboard(String text) {
        ProductActivity page = openProduct(host, "601234567801", 1);
        if (text != null) {
            copy(text);
        }
        Robolectric.buildActivity(ProductActivity.class, page.getIntent()).setup();
        // Runs posts delayed by up to 400 ms so that a delayed clipboard read can happen.
        idleFor(400);
        return (ProductActivity) ClipboardMonitor.currentActivity;
    }

    @Test
    public void clipboardWithOneProductShowsThePurchaseDialog() {
        // Text with a product id inside it should give the purchase dialog, which is identified by
        // its price hint.
        ProductActivity page = resumeWithClipboard("快看 601234567805 这个");
        Dialog dialog = waitFor(() -> dialogWith(R.id.tvPriceHint));

        dialog.findViewById(R.id.btnOk).performClick();
        // Confirming starts the product page with the detail of the id that was copied.
        Intent intent = waitFor(() -> shadowOf(page).getNextStartedActivity());
        ProductDetail detail = (ProductDetail) intent.getSerializableExtra("product_detail");
        assertEquals("601234567805", detail.getItem_id());
    }

    @Test
    public void clipboardWithoutOneProductOffersTheSearches() {
        // Text without a product id should offer searches instead.
        ProductActivity page = resumeWithClipboard("找找厨房用的东西");
        Dialog dialog = waitFor(() -> dialogWith(R.id.tvSearchByPDD));

        dialog.findViewById(R.id.tvSearchByPDD).performClick();
        // No wait here: the click records the start at once.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(PushConfig.SEARCH_ACTIVITY, intent.getComponent().getClassName());
        assertEquals("找找厨房用的东西", intent.getStringExtra("searchInfo"));
        // 0 is the default, so a missing platform extra fails the assertion.
        assertEquals(2, intent.getIntExtra("platform", 0));
    }

    @Test
    public void emptyClipboardLooksNothingUp() {
        resumeWithClipboard(null);
        idleFor(500);
        // Neither the search dialog nor the purchase dialog may appear.
        assertNull(dialogWith(R.id.tvSearchByPDD));
        assertNull(dialogWith(R.id.tvPriceHint));
        // The busy flag must end up false again after a lookup that found nothing.
        assertFalse(ClipboardMonitor.isGettingClipData);
    }
}
