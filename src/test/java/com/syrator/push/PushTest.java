/*
 * Tests push registration and notification clicks under Robolectric. For registration, after a
 * login, initPush or a vendor callback must send the vendor token to the stub server; the test
 * reads the server's stored user record by reflection through storedPush, and without a login no
 * vendor client starts. For clicks, a Xiaomi notification click stores push info and opens Home,
 * which after about a second routes by notification type to the order, play centre, event, web or
 * login screens, while a Getui click opens the message centre. setUp resets the shared user
 * singleton and the Vivo manager's static flag so no state crosses tests.
 */
package com.syrator.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import app.clipboard.PushConfig;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.playcenter.network.ApiService;
import app.push.vendor.OppoPushCallback;
import app.push.vendor.VivoPushManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.message.GTNotificationMessage;
import com.syrator.SyratorPushIntentService;
import com.syrator.TestSupport;
import com.syrator.module.home.HomeActivity;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubserver.StubServer;

/** Push registration (vendor token to api/my/push) and notification clicks, as the vendor SDKs hand them in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;
    /**
     * The Robolectric application, used as the context for push init and receivers and as the
     * queue of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        UserDataManager.Companion.getGET_INSTANCE().clearUserSession();
        UserDataManager.Companion.getGET_INSTANCE().setPushInfo(null);
        // A static flag survives between tests in the same process, so it is reset for the
        // no-login check to be meaningful.
        VivoPushManager.initialized = false;
        UserDataManager.Companion.getGET_INSTANCE().setShowVeldevelGuide(false);
        // Equal to the app's own version, the same setting under which the about screen starts no
        // upgrade screen.
        server.setLatestVersion("3.0.0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Logs in with only a code and stores the token, since vendor start-up and click routing both
     * depend on a stored token.
     */
    private static void login() {
        String token = ApiClient.INSTANCE.getService(ApiService.class)
                .login(RequestBody.create(MediaType.parse("application/json"), "{\"code\":\"wx-code\"}"))
                .blockingFirst().getData().getToken();
        UserDataManager.Companion.getGET_INSTANCE().setToken(token);
    }

    /** The logged-in user's push settings as the backend replacement stored them, or null. */
    private JsonObject storedPush() {
        // Reaches the server's private store and its db JSON by reflection. account.user.push is
        // read under the store's lock and deep-copied, so the test never holds an object the
        // server may change meanwhile. It returns null when push is missing or not an object.
        try {
            Field storeField = StubServer.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(server);
            Field dbField = store.getClass().getDeclaredField("db");
            dbField.setAccessible(true);
            synchronized (store) {
                JsonElement push = ((JsonObject) dbField.get(store)).getAsJsonObject("account")
                        .getAsJsonObject("user").get("push");
                return push == null || !push.isJsonObject() ? null : push.getAsJsonObject().deepCopy();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void vendorTokenReachesTheServersPushSettings() {
        login();
        // Robolectric's Build manufacturer is what initPush goes by when picking a vendor client,
        // here Vivo.
        ShadowBuild.setManufacturer("vivo");
        UserDataManager.Companion.getGET_INSTANCE().initPush(app);
        TestSupport.await(() -> storedPush() != null);

        assertEquals("vivo", storedPush().get("push").getAsString());
        // The sent token must be the regId the Vivo client reports.
        assertEquals(PushClient.getInstance(app).getRegId(), storedPush().get("token").getAsString());
    }

    @Test
    public void oppoReportsOnlyASuccessfulRegistration() {
        login();
        // A non-zero code is a failed registration and must send nothing.
        new OppoPushCallback().onRegister(-1, "bad-id");
        // the request would go out on a background thread: give it a second to reach the server
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertNull(storedPush());

        new OppoPushCallback().onRegister(0, "oppo-reg-id");
        TestSupport.await(() -> storedPush() != null);
        assertEquals("oppo-reg-id", storedPush().get("token").getAsString());
    }

    @Test
    public void withoutLoginNoVendorIsStarted() {
        ShadowBuild.setManufacturer("vivo");
        UserDataManager.Companion.getGET_INSTANCE().initPush(app);
        // Without a token, initPush must not start the Vivo client at all.
        assertEquals(false, VivoPushManager.initialized);
    }

    /** Clicks a Xiaomi notification, opens Home as it asks and lets HomePushRunnable run. */
    private HomeActivity clickAndOpenHome(String type, String params) {
        Map<String, String> extras = new HashMap<>();
        extras.put("notification_type", type);
        extras.put("notification_params", params);
        MiPushMessage message = new MiPushMessage();
        message.setExtra(extras);
        // The receiver stores the push info on the user singleton and starts Home. The Home built
        // from that intent then runs its delayed push handling, reached by idling the main looper
        // for 1.1 seconds.
        new XiaomiMessageReceiver().onNotificationMessageClicked(app, message);
        assertEquals(type, UserDataManager.Companion.getGET_INSTANCE().getPushInfo().getNotificationType());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PushConfig.HOME_ACTIVITY, opened.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return home;
    }

    @Test
    public void clickedNotificationOfEachTypeOpensItsScreenThroughHome() {
        login();
        // The order type opens no new activity; Home shows its order fragment instead.
        HomeActivity home = clickAndOpenHome("my_order", "");
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("order_fragment"));

        // Each row holds a notification type, its params and the expected activity class. Only the
        // web route passes a URL, which must arrive as the URL extra.
        String[][] routes = {
                {"fl_activities", "", PushConfig.PLAY_CENTER_ACTIVITY},
                {"veldevel_activities", "", PushConfig.VELDEVEL_ACTIVITY},
                {"native_browser", server.baseUrl() + "h5/push", PushConfig.WEB_VIEW_ACTIVITY}};
        for (String[] route : routes) {
            home = clickAndOpenHome(route[0], route[1]);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(route[2], started.getComponent().getClassName());
            if (!route[1].isEmpty()) {
                assertEquals(route[1], started.getStringExtra(PushConfig.EXTRA_URL));
            }
        }
    }

    @Test
    public void loggedOutClickGoesThroughLoginToItsScreen() {
        HomeActivity home = clickAndOpenHome("my_order", "");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PushConfig.LOGIN_ACTIVITY, started.getComponent().getClassName());
        // Logged out, Home goes to login and passes the order destination as the nextStep extra.
        assertEquals(PushConfig.INSTANCE.getNEXT_STOP_MY_ORDER(), started.getIntExtra("nextStep", 0));
    }

    @Test
    public void clickWithoutATypeIsIgnored() {
        // A message without extras has no type, so nothing is stored and no screen starts.
        new XiaomiMessageReceiver().onNotificationMessageClicked(app, new MiPushMessage());
        assertNull(UserDataManager.Companion.getGET_INSTANCE().getPushInfo());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void clickedGetuiNotificationOpensTheMessageCentreWithTheHomeCallback() {
        // The Getui service is created through Robolectric and its click callback is called
        // directly, as the SDK would call it.
        SyratorPushIntentService service = Robolectric.buildService(SyratorPushIntentService.class).create().get();
        service.onNotificationMessageClicked(service, new GTNotificationMessage("app", "task", "msg", "com.syrator", "cid", "title", "text"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PushConfig.MESSAGE_CENTER_ACTIVITY, started.getComponent().getClassName());
        // The callback extra is the value that makes the message centre start Home when it is
        // closed, as the message-centre test in the user tests checks.
        assertEquals(PushConfig.INSTANCE.getMESSAGE_CENTER_CALLBACK_HOME(), started.getIntExtra("callback", 0));
    }
}
