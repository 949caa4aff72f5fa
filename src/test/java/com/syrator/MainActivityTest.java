/*
 * Checks the debug menu MainActivity. Each screen button must start its activity, and that
 * activity must be declared in the manifest. The share button must open a sheet holding the
 * friends row. The Taobao login button must end with a bound Taobao account in UserDataManager.
 * Only the Taobao test needs the stub backend, and it logs in first.
 */
package com.syrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import app.data.ApiClient;
import app.data.UserDataManager;
import app.playcenter.network.ApiService;

import com.syrator.module.GuideActivity;
import com.syrator.module.SplashActivity;
import com.syrator.module.home.HomeActivity;
import com.syrator.module.jiu.SolleNiaActivity;
import com.syrator.module.login.LoginActivity;
import com.syrator.module.message.MessageCenterActivity;
import com.syrator.module.settings.SettingsActivity;
import com.syrator.module.user.MyBrowsedActivity;
import com.syrator.module.user.MyCustomerServiceActivity;
import com.syrator.module.withdraw.WithDrawActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J3: the debug menu opens each screen, shows the share sheet and starts the Taobao login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @After
    public void stopServer() {
        // Only the Taobao test starts a server; in the other tests the field stays null.
        if (server != null) server.stop();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // buttons and screens are parallel arrays: the button at index i must start the screen at
        // index i.
        int[] buttons = {R.id.btnMyMessageCenter, R.id.btnMyCustomerService, R.id.btnSplash, R.id.btnGuide,
                R.id.btnLogin, R.id.btnHome, R.id.btnSolleNia, R.id.btnSetting, R.id.btnWithDraw, R.id.btnMyBrowsed};
        Class<?>[] screens = {MessageCenterActivity.class, MyCustomerServiceActivity.class, SplashActivity.class,
                GuideActivity.class, LoginActivity.class, HomeActivity.class, SolleNiaActivity.class,
                SettingsActivity.class, WithDrawActivity.class, MyBrowsedActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // resolveActivity returns null for an activity the manifest doesn't declare.
            assertNotNull("registered: " + screens[i].getName(), menu.getPackageManager().resolveActivity(started, 0));
        }
    }

    @Test
    public void shareButtonShowsTheShareSheet() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btnShowShare).performClick();
        // The sheet must be the dialog shown last, and it must hold the friends row.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.llFriends));
    }

    @Test
    public void taobaoLoginBindsTheAccount() {
        server = TestSupport.startServer();
        UserDataManager user = UserDataManager.Companion.getGET_INSTANCE();
        // The login body holds a WeChat code, an empty client id, os 1 and a test channel. Its
        // token is stored before the menu opens, so the binding request goes out as a logged-in
        // user.
        String login = "{\"code\":\"wx-code\",\"cid\":\"\",\"os\":1,\"channel\":\"test\"}";
        user.setToken(ApiClient.INSTANCE.getService(ApiService.class)
                .login(RequestBody.create(MediaType.parse("application/json"), login)).blockingFirst().getData().getToken());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btnLoginTaobao).performClick();
        // Passes once any Taobao binding has been stored.
        TestSupport.await(() -> user.getBindTaobao() != null);
    }
}
