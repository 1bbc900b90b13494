package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.core2.ApiConstants;
import server.AppServer;

/** The set-up that the tests share: the app-server stand-in the app is pointed at, and waiting on the main looper. */
public final class TestEnvironment {
    private TestEnvironment() {
    }

    /** An app server started on a free loopback port over the data folder, and the app pointed at it. */
    public static AppServer serverOn(File dataDir) throws IOException {
        AppServer server = new AppServer(0, dataDir);
        server.start();
        System.setProperty(ApiConstants.SERVER_SETTING, server.baseUrl());
        return server;
    }

    /** An app server over a new temporary data folder, the app pointed at it. */
    public static AppServer freshServer() throws IOException {
        return serverOn(Files.createTempDirectory("app-server").toFile());
    }

    /** The server that runs on until the JVM ends (over target/app-server), started unless one is set. */
    public static void sharedServer() throws IOException {
        if (ApiConstants.configuredServer() == null) {
            serverOn(new File("target/app-server"));
        }
    }

    /** Stops the server and unsets the setting. */
    public static void stop(AppServer server) {
        System.clearProperty(ApiConstants.SERVER_SETTING);
        server.stop();
    }

    /** Runs the main looper until the condition holds (a reply has been handled), five seconds at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** idleUntil, then runs what the handled reply posted. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
