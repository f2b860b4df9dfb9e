/*
 * Base for the Robolectric tests. It holds AsyncTask work back, points RESULTS_URL at a closed
 * port or at a local HttpServer, and resets static billing and consent state. start then runs the
 * activity, the held work and the main looper in the order the app meets them.
 */
package com.valrotia.superlottoplusgenerator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.google.android.ump.ConsentInformation;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as the app does, with the results address pointed at this machine (by
 * default at a port where nothing listens) and the results arriving once the tabs are laid out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private final List<Runnable> backgroundWork = new ArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        // AsyncTask jobs are queued in backgroundWork instead of running, so start decides when
        // the fetch happens.
        ShadowPausedAsyncTask.overrideExecutor(backgroundWork::add);
        // Port 0 takes a free port, and closing the socket right away leaves it unbound. The fetch
        // therefore fails unless serveResults replaces the address.
        try (ServerSocket socket = new ServerSocket(0)) {
            Constants.RESULTS_URL = "http://localhost:" + socket.getLocalPort() + "/results.txt";
        }
        // These statics outlive a single test, so each test starts with nothing bought and the
        // consent form available.
        BillingClient.PURCHASED_SKUS.clear();
        ConsentInformation.consentFormAvailable = true;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Serves body as the results and points the setting at it.
    void serveResults(byte[] body) throws IOException {
        // Port 0 again picks a free port. The real port is read back after start to build the
        // address.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/results.txt", exchange -> {
            // The exact body length is sent as Content-Length, so the reader gets the whole body
            // and then the end of the stream.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Constants.RESULTS_URL = "http://localhost:" + server.getAddress().getPort() + "/results.txt";
    }

    // The stand-in's draws, as python3 -m http.server serves them
    static byte[] stubDraws() throws IOException {
        // The path is relative to the working directory, so the tests must run from the module
        // root. The tests expect 8 draws, numbered 3908 to 3915.
        return Files.readAllBytes(Paths.get("stubs/results.txt"));
    }

    MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first idle lets start-up work posted to the main looper finish before the fetch
        // runs. The second idle delivers the onPostExecute that the background run posted.
        shadowOf(Looper.getMainLooper()).idle();
        backgroundWork.forEach(Runnable::run);
        backgroundWork.clear();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
