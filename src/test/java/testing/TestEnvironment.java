package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.selviro.ai.FeatureAi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.core2.ApiConstants;
import server.AppServer;

/**
 * The set-up that the tests share: the app-server stand-in the app is pointed at, waiting on the
 * main looper, and what the AI features find before their licence check.
 */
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

    /** FeatureAi started as the integrating app starts it, for the earbuds AA:BB:CC:DD:EE:01. */
    public static FeatureAi initFeatureAi() {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        FeatureAi.getInstance().setDeviceId("AA:BB:CC:DD:EE:01");
        return FeatureAi.getInstance();
    }

    /** The active network reaches the internet. */
    public static void goOnline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    /** All an AI feature checks before the licence: its permissions granted, online, earbuds worn (A2DP output up). */
    public static void readyForLicenceCheck() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        goOnline();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)).addOutputDevice(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build(), false);
    }

    /** Moves the main looper on a second at a time until the condition holds (the licence check has answered). */
    public static void awaitLicenceCheck(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
