package com.syrator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.data.ApiClient;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the backend replacement on a free local port, and waiting for async work. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts a fresh backend replacement and points the app's hosts at it. */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        ApiClient.httpHost = server.baseUrl();
        ApiClient.taobaoHost = server.baseUrl();
        return server;
    }

    /** Runs the main looper (and lets background threads finish) until done() holds, or fails after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
