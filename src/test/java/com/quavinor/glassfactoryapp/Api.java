package com.quavinor.glassfactoryapp;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import factoryapi.FactoryApi;

import org.robolectric.Robolectric;

/**
 * The API stand-in of stubs/ with its sample catalogue, started once and pointed at by the
 * factory.url setting, the wait that Volley's answers on the main looper need, and the steps that
 * follow the app from screen to screen.
 */
final class Api {
    /**
     * Shared by every test class in one JVM; null until server() first runs, and replaced on each
     * restart.
     */
    static FactoryApi server;

    static FactoryApi server() {
        if (server == null) {
            // Port 0 lets the system pick a free port; the one chosen is read back through port().
            server = start(0);
            // Set only on the first start, so every later start must reuse this port for the app's
            // requests to reach it.
            System.setProperty("factory.url", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    static FactoryApi start(int port) {
        try {
            return new FactoryApi(port, Paths.get("stubs/api/catalogue.tsv"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs during with the stand-in stopped, then starts it again on its port. */
    static void stopped(Runnable during) {
        // The port is read before stopping, so the restart below binds the one factory.url already
        // names.
        int port = server.port();
        server.stop();
        try {
            during.run();
        } finally {
            // Restarts even when during throws, so later tests still find a server; this is a new
            // FactoryApi instance.
            server = start(port);
        }
    }

    /** Runs during while the stand-in's port answers every request with the given body. */
    static void answering(String body, Runnable during) {
        int port = server.port();
        stopped(() -> {
            HttpServer other;
            try {
                // Binds the freed port so requests to the factory.url address get this fixed body.
                other = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            other.createContext("/", exchange -> {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // Length is the UTF-8 byte count, not the character count, so non-ASCII bodies
                // arrive whole.
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            other.start();
            try {
                during.run();
            } finally {
                // Stopped before the outer finally restarts the catalogue server, which could not
                // bind the port otherwise.
                other.stop(0);
            }
        });
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void await(BooleanSupplier done) {
        // Returns quietly at the deadline; the caller's assertion then reports the failure.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Volley posts its answers to the main looper, which Robolectric runs only when idled;
            // the sleep gives the network thread time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The home screen with its grid loaded, after a tap on the category at the given row. */
    static MainActivity tapCategory(int row) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // row is a child index, valid only once list() has laid the grid out.
        list(home, R.id.recycl).getChildAt(row).performClick();
        return home;
    }

    /** Starts the screen that from started last, which must be the given one. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The list once its adapter is set, laid out so that each of its rows is a child. */
    static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // Robolectric gives views no size, so the list is laid out by hand; 4000 px tall makes
        // every sample row a child.
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Clicks the button of the screen that bears the given text. */
    static void click(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view with the text; throws if none bears it.
        found.get(0).performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
