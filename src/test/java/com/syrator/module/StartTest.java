/*
 * Tests the launch path: GuideActivity with its guide pager and the push extras of the launch
 * Intent, then SplashActivity with the consent dialog and the check of a stored token. setUp
 * clears the session, the user info and the push info on the shared UserDataManager singleton, so
 * each test starts with no session. Only the tests that need the network start the stub backend,
 * which is why tearDown stops it only when set. started consumes the next recorded start, so a
 * later call reports whether another start followed.
 */
package com.syrator.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.AppConstants;

import app.clipboard.PushConfig;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.playcenter.network.ApiService;

import com.syrator.R;
import com.syrator.TestSupport;
import com.syrator.widget.ImageViewPager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J1 launch (GuideActivity) and J2 splash and consent (SplashActivity). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The app-wide user singleton, which keeps its state between tests unless setUp resets it.
     */
    private final UserDataManager user = UserDataManager.Companion.getGET_INSTANCE();
    /**
     * Stays null in tests that need no backend.
     */
    private StubServer server;

    @Before
    public void setUp() {
        user.clearUserSession();
        user.setUserInfo(null);
        user.setPushInfo(null);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Consumes the next recorded start and returns its class name, or null if nothing was started.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchStoresPushExtrasShowsThreeGuidePagesAndGoInOpensSplashOnce() {
        // Launch extras as a notification would deliver them; the guide copies them into the
        // stored push info.
        Intent launch = new Intent().putExtra("notification_type", "my_order").putExtra("notification_params", "o_1005");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        assertEquals("o_1005", user.getPushInfo().getParams());
        assertEquals(3, ((ImageViewPager) guide.findViewById(R.id.splash_viewpager)).getAdapter().getCount());
        // On a first launch the guide waits for the user and starts nothing on its own.
        assertNull(started(guide));

        guide.findViewById(R.id.btnGoin).performClick();
        // A second click must not start a second splash, which the null check two lines below
        // proves.
        guide.findViewById(R.id.btnGoin).performClick();
        assertEquals(SplashActivity.class.getName(), started(guide));
        assertNull(started(guide));
        // Once the guide has been left, it is marked as not to be shown again.
        assertFalse(user.getShouldShowGuide());
    }

    @Test
    public void laterLaunchSkipsTheGuide() {
        // Marks the guide as already seen, so the launch goes straight to the splash and the guide
        // closes.
        user.setShowGuide(false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), started(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void protocolLinkOpensThePageAndDisagreeClosesWithoutConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no token, the splash shows its consent dialog and keeps it in the dialog field.
        TextView protocol = splash.dialog.findViewById(R.id.tvProtocol);
        // Searches the whole text for clickable spans; the first one is the service protocol link.
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        links[0].onClick(protocol);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(PushConfig.WEB_VIEW_ACTIVITY, page.getComponent().getClassName());
        // The link opens the web page with the service protocol URL from AppConstants.
        assertEquals(AppConstants.INSTANCE.getPROTOCOL_SERVICE(), page.getStringExtra(PushConfig.EXTRA_URL));

        // Declining closes the splash, stores no consent and starts nothing.
        splash.dialog.findViewById(R.id.btnCancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(user.isProtocolGranted());
        assertNull(started(splash));
    }

    @Test
    public void agreeStoresConsentAndOpensHomeAfterTheDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreeing stores consent and closes the dialog at once, while the home screen opens only
        // after a delay.
        splash.dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(user.isProtocolGranted());
        assertFalse(splash.dialog.isShowing());
        // peekNextStartedActivity leaves the Intent in place, so started can still read it below.
        TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(PushConfig.HOME_ACTIVITY, started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withTokenTheUserFromApiMyIsStoredAndHomeOpens() {
        server = TestSupport.startServer();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"code\":\"wx-code\"}");
        // A real token from the stub's login, which makes the splash check it against the backend.
        user.setToken(ApiClient.INSTANCE.getService(ApiService.class).login(body).blockingFirst().getData().getToken());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With a token, no consent dialog is built.
        assertNull(splash.dialog);
        TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(PushConfig.HOME_ACTIVITY, started(splash));
        // The profile the stub returns is stored on the user, checked here by its nickname.
        assertEquals("惠购小王", user.getUserInfo().getMy().getNickname());
    }

    @Test
    public void expiredTokenDropsTheSessionAndOpensLogin() {
        server = TestSupport.startServer();
        // A token the stub does not know, which leads to the expired-session path: the token is
        // cleared to an empty string, the login screen opens and a toast appears.
        user.setToken("tk-unknown");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.await(splash::isFinishing);
        assertEquals(PushConfig.LOGIN_ACTIVITY, started(splash));
        assertEquals("", user.getToken());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkErrorWithTokenToastsAndFinishes() {
        // Starting and at once stopping the stub leaves the hosts on a closed port, so the token
        // check fails with a connection error.
        TestSupport.startServer().stop();
        user.setToken("tk-any");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.await(splash::isFinishing);
        assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
        // On a network error nothing is started and no user info is stored.
        assertNull(started(splash));
        assertNull(user.getUserInfo());
    }
}
