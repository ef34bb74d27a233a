/*
 * Network test helpers. start launches a BackendServer, makes HTTPS trust its client context and
 * points all four host settings at its host. waitFor then pumps the main looper until a condition
 * holds.
 */
package com.velvora;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvora.backend.BackendServer;
import com.velvora.core.server.ServerHosts;
import com.velvora.login.config.ServerConfig;

import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

/**
 * Starts the backend stand-in for a test and points the app's hosts at it.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start();
        // This sets the process-wide default, so every HttpsURLConnection created afterwards uses
        // the server's client context.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        ServerHosts.cetHost = server.host();
        ServerHosts.userHost = server.host();
        ServerHosts.dataHost = server.host();
        ServerConfig.apiHost = server.host();
        return server;
    }

    /**
     * Runs the main looper until done is true, as replies arrive from the request threads.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Gives up after 10 seconds of wall time. Each pass sleeps 10 ms so request threads can
        // run, then idles the main looper so callbacks posted to it are delivered.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
