package com.quavinor.glassfactoryapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import factoryapi.FactoryApi;

/**
 * The API stand-in of stubs/ with its sample catalogue, started once and pointed at by the
 * factory.url setting, and the wait that Volley's answers on the main looper need.
 */
final class Api {
    static FactoryApi server;

    static FactoryApi server() {
        if (server == null) {
            server = start(0);
            System.setProperty("factory.url", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    static FactoryApi start(int port) {
        try {
            return FactoryApi.start(port, Paths.get("stubs/api/catalogue.tsv"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
