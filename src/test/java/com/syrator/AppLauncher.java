/*
 * Walks the app from its first screen. It starts the stub backend and launches GuideActivity. For
 * each screen it prints the visible text and any open dialog, presses the go-in button if the
 * screen has one, and opens whatever activity was started next. The walk ends after four screens
 * or when no screen is started, and then the server stops.
 */
package com.syrator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrator.module.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The start command (README): runs the app's launcher under Robolectric against the backend
 * replacement and prints what each screen shows, following the screens it opens. Not part of the
 * test run (surefire excludes it); run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        StubServer server = TestSupport.startServer();
        System.out.println("backend replacement at " + server.baseUrl());
        Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // At most four screens are visited, so screens that keep starting others still end the
        // walk.
        for (int step = 0; activity != null && step < 4; step++) {
            TestSupport.await(() -> true);
            print(activity);
            View goIn = activity.findViewById(R.id.btnGoin);
            if (goIn != null) goIn.performClick(); // the guide's last page goes on
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // A screen that starts nothing ends the walk.
            if (next == null) break;
            try {
                // The started intent is passed on, so the next screen gets the extras it was sent.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        server.stop();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        dump(activity.getWindow().getDecorView(), "  ");
        // Only the latest dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            dump(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void dump(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their labels print as well; views with
        // empty text don't.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children keep the parent's indent, so the output is a flat list.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent);
        }
    }
}
