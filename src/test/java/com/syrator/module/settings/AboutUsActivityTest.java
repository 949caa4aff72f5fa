/*
 * Drives the about-us screen under Robolectric against a stub HTTP server that each test starts
 * and stops. One test reads the shown version and clicks the upgrade row. It then waits for the
 * asynchronous version check to start the upgrade screen carrying the server's newer version, and
 * clicks the disclaimer row to check the web page URL. The other test sets the server's latest
 * version equal to the app's and expects a toast and no started screen.
 */
package com.syrator.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.AppConstants;
import app.clipboard.PushConfig;

import com.syrator.R;
import com.syrator.TestSupport;
import com.syrator.model.Upgrade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J33: About us shows the version; its upgrade check asks the server; the disclaimer link. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets its own server from the shared helper, and tearDown stops it, so the next
        // test starts from a new one.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsVersionAndNewerServerVersionOpensUpgrade() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V3.0.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());

        activity.findViewById(R.id.tvUpgrade).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // The check answers asynchronously, so the test polls until a started intent appears. The
        // one-element array lets the lambda hand the intent out, because a captured local must be
        // effectively final.
        TestSupport.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.syrator.module.UpgradeActivity", started[0].getComponent().getClassName());
        assertEquals("3.1.0", ((Upgrade) started[0].getSerializableExtra("upgrade")).getVersion());

        activity.findViewById(R.id.tvMianZe).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppConstants.INSTANCE.getDISCLAIMER(), page.getStringExtra(PushConfig.EXTRA_URL));
    }

    @Test
    public void sameVersionOnServerToastsLatest() {
        // Set before the activity is built, so its upgrade check sees a version equal to the
        // displayed V3.0.0.
        server.setLatestVersion("3.0.0");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.tvUpgrade).performClick();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
        // No upgrade screen may open when the versions match.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
