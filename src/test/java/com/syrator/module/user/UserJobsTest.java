/*
 * Covers several user screens: message centre, customer service, order lookup, wallet detail
 * lists, browsing history and withdrawal, each built with Robolectric against a fresh stub server.
 * setUp clears the shared user singleton, logs in through the API and stores the token and user
 * info, so every test begins logged in. Tests that need messages or balance entries first create
 * them on the server with bindAndWithdraw. Asynchronous loads are awaited by polling adapter
 * counts or dialogs. Some checks read a private field by reflection or call adapters and listeners
 * directly to reach states a click alone would not.
 */
package com.syrator.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataAdapter;
import app.balance.model.BalanceItem;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.playcenter.network.ApiService;

import com.app.widget.picker.popwin.DatePickerPopWin;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrator.R;
import com.syrator.TestSupport;
import com.syrator.module.message.MessageCenterActivity;
import com.syrator.module.withdraw.WithDrawActivity;
import com.syrator.widget.Titlebar;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import message.ui.MessageLoadMoreListener;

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

/** J24-J30: message centre, customer service, find order, wallet lists, browsing history, withdraw, Alipay binding. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    /**
     * The process-wide user session singleton, kept in a field because setUp, the helpers and
     * several tests read or change it.
     */
    private final UserDataManager user = UserDataManager.Companion.getGET_INSTANCE();
    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        api = ApiClient.INSTANCE.getService(ApiService.class);
        user.clearUserSession();
        // Both the session and the user info are cleared before the new login, so nothing from an
        // earlier test's session remains.
        user.setUserInfo(null);
        user.setToken(api.login(json("{\"code\":\"wx1\",\"cid\":\"\",\"os\":1,\"channel\":\"test\"}")).blockingFirst().getData().getToken());
        refreshUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    /**
     * Copies the server's current user record into the singleton, so screens that read the stored
     * user see changes made by direct API calls.
     */
    private void refreshUser() {
        user.setUserInfo(api.getUserInfo().blockingFirst().getData());
    }

    /** Binds Alipay and withdraws 1 yuan n times on the server: n more messages and balance logs. */
    private void bindAndWithdraw(int n) {
        // The bind payload carries a JSON object serialized as a string inside the outer JSON,
        // hence the doubled escaping.
        api.bindThirdAccount(json("{\"data\":\"{\\\"auth_code\\\":\\\"code1234\\\",\\\"alipay_app_id\\\":\\\"1\\\"}\"}")).blockingFirst();
        for (int i = 0; i < n; i++) {
            api.drawcash(json("{\"money\":1}")).blockingFirst();
        }
        // Refreshed afterwards so the stored user reflects the new binding and the lowered
        // balance.
        refreshUser();
    }

    /**
     * Item count of the screen's list adapter; it requires a RecyclerView with id recycleView that
     * already has an adapter.
     */
    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter().getItemCount();
    }

    /**
     * Reads SmartRefreshLayout's private no-more-data flag by reflection to tell whether paging
     * reached its end. A missing field becomes an assertion failure rather than a checked
     * exception.
     */
    private static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts only real entries. Type 0 marks a month title row, as the wallet test below relies
     * on, so those rows are skipped.
     */
    private static int entries(List<?> items) {
        int n = 0;
        for (Object item : items) if (((BalanceItem) item).getType() != 0) n++;
        return n;
    }

    @Test
    public void messageCentrePagesLoadsMoreAndClosingAfterPushOpensHome() {
        // After ten withdrawals, the first page shows 10 messages and loading more brings the
        // total to 12, with the end flag set.
        bindAndWithdraw(10);
        // The callback extra marks the screen as opened from a push, which is what makes finishing
        // it start Home.
        Intent push = new Intent().putExtra("callback", 1);
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, push).setup().get();
        TestSupport.await(() -> count(activity) == 10);
        SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        // The listener is called directly instead of simulating a pull-up gesture on the layout.
        new MessageLoadMoreListener(activity).onLoadMore(layout);
        TestSupport.await(() -> count(activity) == 12);
        assertTrue(noMoreData(layout));

        activity.finish();
        assertEquals("com.syrator.module.home.HomeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerServiceShowsAndCopiesTheWechatIdAndToastsWithoutWechat() {
        MyCustomerServiceActivity activity = Robolectric.buildActivity(MyCustomerServiceActivity.class).setup().get();
        assertEquals("syrator_kefu", ((TextView) activity.findViewById(R.id.tvWechat)).getText().toString());
        activity.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("syrator_kefu", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper half a second lets the delayed step after copying run. With no
        // WeChat app in the Robolectric environment, that step shows the second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("未找到微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceWithoutAUserCopiesNothing() {
        // With the stored user removed, the copy button must leave the clipboard empty.
        user.setUserInfo(null);
        MyCustomerServiceActivity activity = Robolectric.buildActivity(MyCustomerServiceActivity.class).setup().get();
        activity.findViewById(R.id.btnCopy).performClick();
        assertFalse(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    @Test
    public void findOrderReportsTheOrderOfThePickedDateAndShowsTheServersAnswer() {
        FindOrderActivity activity = Robolectric.buildActivity(FindOrderActivity.class).setup().get();
        activity.findViewById(R.id.tvDate).performClick();
        DatePickerPopWin picker = (DatePickerPopWin) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Calendar day = Calendar.getInstance();
        // Two days before today is the date this order matches on the server. The next test leaves
        // the picker untouched and is refused.
        day.add(Calendar.DAY_OF_MONTH, -2);
        picker.yearPicker.setValue(day.get(Calendar.YEAR));
        // Picker months are 1-based while Calendar.MONTH is 0-based, so one is added: March is
        // MONTH 2 and is set as 3.
        picker.monthPicker.setValue(day.get(Calendar.MONTH) + 1);
        // as the picker's own change listener does when the user turns the month
        picker.dayPicker.setMaxValue(day.getActualMaximum(Calendar.DAY_OF_MONTH));
        picker.dayPicker.setValue(day.get(Calendar.DAY_OF_MONTH));
        picker.confirmButton.performClick();
        // Only the day part is compared. The regex strips everything through the last 月, so the
        // year and month formatting is not asserted.
        assertEquals(day.get(Calendar.DAY_OF_MONTH) + "日", ((TextView) activity.findViewById(R.id.tvDate)).getText().toString()
                .replaceAll(".*月", ""));

        ((EditText) activity.findViewById(R.id.etOrderId)).setText("3387124509871234");
        activity.findViewById(R.id.btnFindOrder).performClick();
        // The lookup is asynchronous, so the test waits until the latest dialog has the result
        // view. An earlier dialog without that view may be the latest one first.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvResult) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("绑定成功", ((TextView) dialog.findViewById(R.id.tvResult)).getText().toString());
        assertEquals("订单找回成功，预估返利2.10元", ((TextView) dialog.findViewById(R.id.tvInfo)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        // Pending main-thread work is run so the confirm button's finish takes effect before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void findOrderOnAnotherDateShowsTheServersRefusal() {
        FindOrderActivity activity = Robolectric.buildActivity(FindOrderActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etOrderId)).setText("3387124509871234");
        activity.findViewById(R.id.btnFindOrder).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvResult) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("绑定失败", ((TextView) dialog.findViewById(R.id.tvResult)).getText().toString());
        assertEquals("下单日期与订单不符，请核对后重试", ((TextView) dialog.findViewById(R.id.tvInfo)).getText().toString());
    }

    @Test
    public void findOrderWithoutAnOrderIdSendsNothing() {
        FindOrderActivity activity = Robolectric.buildActivity(FindOrderActivity.class).setup().get();
        // With an empty order id the click stops at a toast and sends no request, so after idling
        // no dialog exists.
        activity.findViewById(R.id.btnFindOrder).performClick();
        assertEquals("请输入您要找回的订单号", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void walletListsShowTheirEntriesAndPageToTheEnd() {
        bindAndWithdraw(10);
        MyBalanceDetailActivity balance = Robolectric.buildActivity(MyBalanceDetailActivity.class).setup().get();
        // The first page holds 10 entries plus month title rows; loading more brings the entry
        // count to 14.
        TestSupport.await(() -> entries(MyBalanceDetailActivity.getAdapter(balance).getDatas()) == 10);
        new app.ui.user.MyBalanceLoadMoreListener(balance).onLoadMore(balance.findViewById(R.id.refreshLayout));
        TestSupport.await(() -> entries(MyBalanceDetailActivity.getAdapter(balance).getDatas()) == 14);
        assertTrue(noMoreData(balance.findViewById(R.id.refreshLayout)));
        // a month that goes on from page 1 keeps its one title row
        List<String> titles = new ArrayList<>();
        for (Object item : MyBalanceDetailActivity.getAdapter(balance).getDatas()) {
            if (((BalanceItem) item).getType() == 0) titles.add(((BalanceItem) item).getTitle());
        }
        // A HashSet drops duplicates, so equal sizes mean each month title occurs once even when a
        // month continues across pages.
        assertEquals(new HashSet<>(titles).size(), titles.size());
        // Position 0 must be a title row, which is view type 0.
        assertEquals(0, MyBalanceDetailActivity.getAdapter(balance).getItemViewType(0));
        // a row bound again to an entry without an amount shows none, not the amount it had
        app.balance.adapter.BalanceAdapter adapter = MyBalanceDetailActivity.getAdapter(balance);
        // A fresh holder of view type 1 (an entry row) is bound directly, so the same view can be
        // rebound after the data changes, as a recycled row would be.
        DataAdapter.ItemViewHolder row = adapter.onCreateViewHolder(balance.findViewById(R.id.recycleView), 1);
        adapter.onBindViewHolder(row, 1);
        TextView amount = row.itemView.findViewById(R.id.tvBp);
        assertFalse(amount.getText().toString().isEmpty());
        ((BalanceItem) adapter.getDatas().get(1)).getBalanceInfo().setBp_in(0);
        ((BalanceItem) adapter.getDatas().get(1)).getBalanceInfo().setBp_out(0);
        // After both amounts are zeroed, rebinding must clear the text rather than keep the
        // earlier amount.
        adapter.onBindViewHolder(row, 1);
        assertEquals("", amount.getText().toString());

        MyEstimateRebateDetailActivity estimate = Robolectric.buildActivity(MyEstimateRebateDetailActivity.class).setup().get();
        // The estimate list has 3 entries and loading more adds none. The await waits for the end
        // flag, and the count must still be 3.
        TestSupport.await(() -> entries(MyEstimateRebateDetailActivity.getAdapter(estimate).getDatas()) == 3);
        new app.ui.user.MyEstimateRebateLoadMoreListener(estimate).onLoadMore(estimate.findViewById(R.id.refreshLayout));
        TestSupport.await(() -> noMoreData(estimate.findViewById(R.id.refreshLayout)));
        assertEquals(3, entries(MyEstimateRebateDetailActivity.getAdapter(estimate).getDatas()));

        MySoonArriveDetailActivity soon = Robolectric.buildActivity(MySoonArriveDetailActivity.class).setup().get();
        // For the soon-arriving list only the first load is checked: 2 entries.
        TestSupport.await(() -> entries(MySoonArriveDetailActivity.getAdapter(soon).getDatas()) == 2);
    }

    @Test
    public void browsingHistoryDeletesTheSelectedRecordsOnTheServer() {
        MyBrowsedActivity activity = Robolectric.buildActivity(MyBrowsedActivity.class).setup().get();
        TestSupport.await(() -> count(activity) == 3);
        Titlebar titlebar = activity.findViewById(R.id.titleBar);
        // The edit toggle is the first child of the title bar's right container. Clicking it
        // enters edit mode, shown by its changed text and the visible delete bar.
        TextView edit = (TextView) titlebar.rightContainer.getChildAt(0);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlEdit).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The list is measured and laid out by hand so view holders exist for positions 0 and 1;
        // without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String deleted = MyBrowsedActivity.getAdapter(activity).getDatas().get(0).getId();
        assertTrue(MyBrowsedActivity.getAdapter(activity).getDatas().get(0).getSelected());
        // a tap on a row that has no position until the next layout is ignored
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // notifyDataSetChanged leaves the holder without an adapter position until the next
        // layout, so this click must not select row 1.
        MyBrowsedActivity.getAdapter(activity).notifyDataSetChanged();
        row.performClick();
        assertFalse(MyBrowsedActivity.getAdapter(activity).getDatas().get(1).getSelected());

        activity.findViewById(R.id.tvDelete).performClick();
        // The delete goes to the server and the list reloads to 2 rows. The server list is then
        // read back to confirm the selected record is gone.
        TestSupport.await(() -> count(activity) == 2);
        List<com.syrator.model.Browsed> left = api.getBrowsedHistory(1).blockingFirst().getData().getData();
        assertEquals(2, left.size());
        for (com.syrator.model.Browsed b : left) assertFalse(deleted.equals(b.getId()));
    }

    /** As the debug menu opens it: no "money" extra, the stored user's balance. */
    private WithDrawActivity openWithdraw() {
        return Robolectric.buildActivity(WithDrawActivity.class).setup().get();
    }

    @Test
    public void withdrawOfAValidAmountLowersTheBalanceAndBelowOneIsRefused() {
        // Binds Alipay with no withdrawals, so the stored user has Alipay and the full starting
        // balance of 26.5 that the all button fills in.
        bindAndWithdraw(0);
        WithDrawActivity activity = openWithdraw();
        EditText amount = activity.findViewById(R.id.etMoney);
        View submit = activity.findViewById(R.id.tvWithDraw);
        // A lone dot is typed first as an input edge case before the below-minimum amount.
        amount.setText(".");
        amount.setText("0.5");
        // 0.5 is under the one-yuan minimum, so submit is disabled, yet a click on it still shows
        // the minimum-amount toast.
        assertFalse(submit.isEnabled());
        submit.performClick();
        assertEquals("输入的金额不能小于1元", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tvAll).performClick();
        assertEquals("26.5", amount.getText().toString());
        amount.setText("10");
        assertTrue(submit.isEnabled());
        submit.performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvResult) != null);
        assertEquals("提现申请成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvResult)).getText().toString());
        // 26.5 minus the withdrawn 10 leaves 16.5 on the server. The comparison uses a tolerance
        // because money is a float.
        assertEquals(16.5F, api.getUserInfo().blockingFirst().getData().getWallet().getMoney(), 0.001F);
    }

    @Test
    public void withdrawWithoutAlipayBindsItThroughTheStandInAndShowsTheNickname() {
        // There is no bindAndWithdraw call here, so the user has no Alipay and submitting opens
        // the bind prompt first.
        WithDrawActivity activity = openWithdraw();
        ((EditText) activity.findViewById(R.id.etMoney)).setText("5");
        activity.findViewById(R.id.tvWithDraw).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.btnOk));
        prompt.findViewById(R.id.btnOk).performClick();
        TextView alipay = activity.findViewById(R.id.tvAlipay);
        // Binding completes asynchronously. The shown nickname must then equal the server's stored
        // Alipay name, and the singleton must report Alipay as bound.
        TestSupport.await(() -> alipay.getText().toString().startsWith("支付宝用户"));
        assertEquals(alipay.getText().toString(), api.getUserInfo().blockingFirst().getData().getAlipay());
        assertTrue(user.getHasAlipay());
    }
}
