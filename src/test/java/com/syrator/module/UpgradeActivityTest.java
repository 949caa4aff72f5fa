/*
 * Tests the version check that runs when HomeActivity starts, the UpgradeActivity download and
 * install, and the recovery after a failed download, all against the stub backend. setUp starts
 * the stub and sets two flags on the user singleton before any HomeActivity is built. Starts go
 * through the application context, so they are read from the application's shadow instead of from
 * an activity. The failure test runs twice, once with no server listening and once with a 404
 * response, and resets toasts and the shared download task around each attempt.
 */
package com.syrator.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.data.UpdateManager;
import app.data.UserDataManager;

import com.syrator.R;
import com.syrator.TestSupport;
import com.syrator.model.Upgrade;
import com.syrator.module.home.HomeActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The version check at home start, the upgrade screen, the APK download and the install. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Both flags are set before any HomeActivity is built, so home start does not depend on
        // what an earlier test left.
        UserDataManager.Companion.getGET_INSTANCE().setInitialized(false);
        UserDataManager.Companion.getGET_INSTANCE().setShowVeldevelGuide(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the home screen, then polls the application's starts until one targets
     * UpgradeActivity; other starts are consumed and skipped, and the first upgrade Intent is
     * returned.
     */
    private Intent versionCheckAtHomeStart() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array holds the match, because a lambda cannot assign a local variable.
        Intent[] upgrade = new Intent[1];
        TestSupport.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().endsWith("UpgradeActivity")) {
                upgrade[0] = next;
            }
            return upgrade[0] != null;
        });
        return upgrade[0];
    }

    @Test
    public void versionCheckOpensUpgradeAndTheDownloadIsInstalled() {
        Intent intent = versionCheckAtHomeStart();
        Upgrade upgrade = (Upgrade) intent.getSerializableExtra("upgrade");
        // The Upgrade extra carries the version the stub announces.
        assertEquals("3.1.0", upgrade.getVersion());

        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions and permission to request installs are granted up front, so the
        // download and install run without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnDown).performClick();
        // The download button is hidden while the download runs.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnDown).getVisibility());

        // The screen finishes once the download has completed, and the file must exist and be
        // non-empty.
        TestSupport.await(activity::isFinishing);
        File apk = activity.getApkFile();
        assertNotNull(apk);
        assertTrue(apk.length() > 0);
        Intent install = null;
        // Scans at most five recorded starts for the ACTION_VIEW install Intent.
        for (int i = 0; i < 5 && install == null; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install = next;
        }
        assertNotNull(install);
        // The install Intent must carry the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadLetsTheUserStartAgain() {
        // no server at all, then a server that answers 404: neither gives a package
        for (String url : new String[] {"http://127.0.0.1:1/syrator.apk", server.baseUrl() + "download/missing.apk"}) {
            // An Upgrade built from the URL and the version, passed as the screen's extra as in
            // the real flow.
            Upgrade upgrade = new Upgrade(url, "3.1.0");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class).putExtra("upgrade", upgrade);
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
            // Reset before the attempt so that the latest toast belongs to this download.
            ShadowToast.reset();
            // Starts the download directly, without the button.
            activity.startDownload();
            // The download button becoming visible again marks the failure as handled and lets the
            // user retry.
            TestSupport.await(() -> activity.findViewById(R.id.btnDown).getVisibility() == View.VISIBLE);
            assertEquals("网络异常了，请重新下载!", ShadowToast.getTextOfLatestToast());
            // A failed download keeps the screen open.
            assertFalse(activity.isFinishing());
            // Clears the task held by the UpdateManager singleton before the next attempt.
            UpdateManager.Companion.getGetInstance().setCurrentTask(null);
        }
    }
}
