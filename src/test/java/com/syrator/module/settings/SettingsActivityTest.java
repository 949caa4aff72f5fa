/*
 * Exercises the settings screen with a logged-in session built in setUp. A login call against the
 * stub server yields a token, which is stored together with the fetched user info in the shared
 * user manager singleton. The tests then check the account rows, log off (which also ends the
 * session on the server), log out locally, bind Alipay and Taobao through confirmation dialogs,
 * and follow the rows that open the privacy page and the about screen. Direct API calls block on
 * the first emitted response, while activity work that goes over the network is awaited by
 * polling.
 */
package com.syrator.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.AppConstants;
import app.clipboard.PushConfig;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.playcenter.network.ApiService;

import com.alibaba.fastjson.JSONObject;
import com.syrator.R;
import com.syrator.TestSupport;
import com.syrator.base.BaseResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J32: the settings screen, log out and log off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // This is the same service interface the app uses. The test calls it directly to create
        // the session and to read server state after UI actions.
        api = ApiClient.INSTANCE.getService(ApiService.class);
        // a logged-in session, as Login and Splash leave it
        JSONObject body = new JSONObject();
        body.put("code", "wx-code");
        body.put("channel", "test");
        String token = api.login(RequestBody.create(MediaType.parse("application/json"), body.toJSONString()))
                .blockingFirst().getData().getToken();
        UserDataManager manager = UserDataManager.Companion.getGET_INSTANCE();
        // Cleared first, so a session left in the singleton by an earlier test cannot leak into
        // this one before the new token and user are stored.
        manager.clearUserSession();
        manager.setToken(token);
        manager.setUserInfo(api.getUserInfo().blockingFirst().getData());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the right-hand text of a settings row: row is the id of the row view, and the text
     * lives in its child tvRightView.
     */
    private static String right(SettingsActivity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.tvRightView)).getText().toString();
    }

    @Test
    public void showsAccountsAndLogOffClearsServerSession() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("惠购小王", right(activity, R.id.weixin));
        assertEquals("未绑定 >", right(activity, R.id.taobao));
        assertEquals("未绑定 >", right(activity, R.id.zhifubao));

        activity.findViewById(R.id.logOff).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOk).performClick();
        // Log-off is awaited rather than asserted at once, since the activity finishes only after
        // its server call returns.
        TestSupport.await(activity::isFinishing);

        assertEquals("", UserDataManager.Companion.getGET_INSTANCE().getToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushConfig.LOGIN_ACTIVITY, next.getComponent().getClassName());
        BaseResponse<?> my = api.getUserInfo().blockingFirst();
        // After log-off, the server must answer the user-info call with an expired-token response.
        assertTrue(my.isTokenExpired());
    }

    @Test
    public void logOutClearsLocalSessionAndOpensLogin() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.logOut).performClick();
        // Log-out is asserted without waiting, so clearing the token, starting login and finishing
        // must all happen within the click.
        assertEquals("", UserDataManager.Companion.getGET_INSTANCE().getToken());
        assertEquals(PushConfig.LOGIN_ACTIVITY, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindingRowsShowTheBoundAccounts() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.zhifubao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Binding goes through the server, so the test polls until the row text changes from its
        // unbound text.
        TestSupport.await(() -> right(activity, R.id.zhifubao).startsWith("支付宝用户"));

        activity.findViewById(R.id.taobao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        TestSupport.await(() -> !right(activity, R.id.taobao).equals("未绑定 >"));
        // The row must show exactly the Taobao value the server now holds for the user.
        assertEquals(api.getUserInfo().blockingFirst().getData().getTaobao(), right(activity, R.id.taobao));
    }

    @Test
    public void rowsOpenProtocolPagesAndAboutUs() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.privateAgreement).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushConfig.WEB_VIEW_ACTIVITY, page.getComponent().getClassName());
        assertEquals(AppConstants.INSTANCE.getPROTOCOL_PRIVATE(), page.getStringExtra(PushConfig.EXTRA_URL));

        activity.findViewById(R.id.aboutUs).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
