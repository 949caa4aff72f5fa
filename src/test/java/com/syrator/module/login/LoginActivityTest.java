/*
 * Tests WeChat login under Robolectric against a stub server. Each test starts with no session and
 * an empty stored auth code. wechatAnswers builds an auth response and sends it through the WeChat
 * SDK's message channel, then builds the WXEntryActivity that the send started, so the app records
 * the code. In the first test LoginActivity is resumed, uses the code to log in, stores the token
 * and opens the next screen. In the second, a denied answer leaves the code, the token and the
 * screen untouched.
 */
package com.syrator.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.AppConstants;
import app.clipboard.PushConfig;
import app.data.UserDataManager;

import com.syrator.R;
import com.syrator.TestSupport;
import com.syrator.module.home.HomeActivity;
import com.syrator.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** J4: WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        UserDataManager.Companion.getGET_INSTANCE().clearUserSession();
        // The entry activity writes this shared code and the login screen reads it, so each test
        // must start with it empty.
        AppConstants.setMWXAutoCode("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** WeChat's answer to the auth request, delivered to the app's entry activity the way WeChat sends it. */
    private static void wechatAnswers(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        // Packs the response into a bundle with the SDK's own toBundle, the format the receiving
        // side reads back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The SDK's send starts an activity in the app's package. Robolectric only records that
        // intent, so the test takes it and builds the entry activity by hand.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void authCodeLogsInAndOpensNextStep() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("nextStep", PushConfig.instance.getNEXT_STOP_MY());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, start).setup();
        LoginActivity activity = controller.get();
        // The button is pressed before the answer arrives, as when a user starts the WeChat
        // request.
        activity.findViewById(R.id.btnLogin).performClick();

        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        assertEquals("wx-code-1", AppConstants.mWXAutoCode);
        // Pausing and resuming is how the screen comes back after WeChat, and this lets it pick up
        // the stored code.
        controller.pause().resume();

        TestSupport.await(activity::isFinishing);
        assertTrue(UserDataManager.Companion.getGET_INSTANCE().getToken().startsWith("tk"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushConfig.HOME_ACTIVITY, next.getComponent().getClassName());
        // The nextStep extra chose the my step, so the home intent must carry FRAGMENT_MY as its
        // tab extra.
        assertEquals(HomeActivity.COMPANION.getFRAGMENT_MY(), next.getIntExtra(PushConfig.EXTRA_HOME_TAB, -1));
    }

    @Test
    public void deniedAuthSendsNothing() {
        // The denied answer arrives before the screen opens and stores no code, so the screen
        // never logs in and stays open.
        wechatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", AppConstants.mWXAutoCode);
        assertEquals("", UserDataManager.Companion.getGET_INSTANCE().getToken());
        assertTrue(!activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
