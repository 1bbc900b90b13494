package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.HomeActivity;
import com.galvozo.devicemanager.SimulatedSppEarbuds;
import com.galvozo.devicemanager.models.ABDevice;
import com.iflytek.sparkchain.core.StandIn;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedEarbuds;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.service.AudioRecordService;

import app.ai.adapter.MultiTypeRecordAdapter;
import app.config2.TtsManagerHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.bluetooth.device.BleScannerHolder;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.bluetooth.device.LoginHolder;
import app.bluetooth.device.ProfileHolder;
import app.config2.LicenseManagerHolder;
import app.config2.ResultKey;
import app.config2.SharedStateHolder;
import app.core2.ApiConstants;
import app.core2.IflyApiClient;
import app.core2.ServiceProvider;
import app.network.ApiClient;
import app.network.ApiService;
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
        forgetServerClients();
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
        forgetServerClients();
        server.stop();
    }

    /** The clients the app builds once, for the server set at their first use, dropped: the next use builds them anew. */
    private static void forgetServerClients() {
        LicenseManagerHolder.manager.validator = null;
        ApiClient.service = null;
        ServiceProvider.service = null;
        IflyApiClient.service = null;
    }

    /**
     * Runs the main looper until the condition holds (a reply has been handled), thirty seconds at
     * most: on a loaded machine a reply can take several seconds.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition, 30);
    }

    /** idleUntil with its own limit. */
    public static void idleUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** idleUntil, then runs what the handled reply posted. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the middle of the view, through its window (the view under it gets the touch), after the click debounce. */
    public static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row at position read again from its play button: it shows its stop control while read, and
     * a tap on that control stops the reading and brings back the play button.
     */
    public static void rowReadAndStopped(MultiTypeRecordAdapter adapter, RecyclerView list, int position) throws InterruptedException {
        ChatListItem line = (ChatListItem) adapter.getCurrentList().get(position);
        idleUntil(() -> !line.isPlaying() && !TtsManagerHolder.ttsManager.isPlaying);
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.findViewById(R.id.iv_play).performClick();
        idleUntil(line::isPlaying);
        adapter.bindViewHolder(row, position);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_playing).getVisibility());
        row.itemView.findViewById(R.id.iv_playing).performClick();
        idleUntil(() -> !line.isPlaying());
        adapter.bindViewHolder(row, position);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_play).getVisibility());
        assertFalse(TtsManagerHolder.ttsManager.isPlaying);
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

    /** An AI account made on the server and kept as signed in, as the AI login keeps it. */
    public static void signInAi(AppServer server, String phone, String password) throws Exception {
        ApiService api = ApiClient.getService();
        api.sendVerifyCode("86", phone, "1", "1").execute();
        assertEquals(0, api.register("86", phone, server.lastVerifyCode("86", phone), password).execute().body().getErrorCode());
        LoginResponse reply = api.login("1", "86", phone, password).execute().body();
        ResultKey.second.b = true;
        ResultKey.second.c = reply.getData().getToken();
        ResultKey.second.O(reply.getData().getUserInfo());
    }

    /** The AI side signed out: no session, token or user. */
    public static void signOutAi() {
        ResultKey.second.b = false;
        ResultKey.second.c = null;
        ResultKey.second.d = null;
    }

    /**
     * The state that the app and the stand-ins keep in statics, and so carry from one test to the
     * next in the JVM, back as at a new start: no earbuds linked or saved, both simulated pairs as
     * they leave the factory, the background scan free to start, no found earbuds held back, no
     * screen left on the activity stacks, signed out of the earbuds and the AI accounts.
     */
    public static void newStart() {
        RCSPController rcsp = RCSPController.getInstance();
        rcsp.disconnectDevice(rcsp.getUsingDevice());
        DeviceManagerHolder.instance.releaseDevice(SimulatedSppEarbuds.ADDRESS);
        asFromTheFactory(rcsp.getEarbuds());
        asFromTheFactory(ABDevice.EARBUDS);
        DeviceManager.infoByMac.clear();
        DeviceManagerHolder.instance.currentMac = null;
        // The scanner outlives each test's Bluetooth adapter, and its timed stop goes with the test.
        BleScannerHolder.instance.adapter = null;
        BleScannerHolder.instance.scanner = null;
        BleScannerHolder.instance.scanning = false;
        HomeActivity.deviceList.clear();
        HomeActivity.suppressPopup = false;
        // The screens an earlier test left open let their view models go (the device page's controller hears the earbuds).
        for (Object screen : ProfileHolder.instance.activities) {
            if (screen instanceof ComponentActivity) {
                ((ComponentActivity) screen).getViewModelStore().clear();
            }
        }
        ProfileHolder.instance.activities.clear();
        synchronized (SharedStateHolder.sharedState) {
            SharedStateHolder.sharedState.activities.clear();
        }
        LoginHolder.requestManager.b = false;
        LoginHolder.requestManager.c = null;
        LoginHolder.requestManager.d = null;
        signOutAi();
    }

    /** Every public field of the simulated earbuds as a new pair has it (final lists, maps and arrays refilled). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void asFromTheFactory(Object earbuds) {
        try {
            Object factory = earbuds.getClass().getConstructor().newInstance();
            for (Field field : earbuds.getClass().getFields()) {
                Object value = field.get(factory);
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                if (!Modifier.isFinal(field.getModifiers())) {
                    field.set(earbuds, value);
                } else if (value instanceof Collection) {
                    ((Collection) field.get(earbuds)).clear();
                    ((Collection) field.get(earbuds)).addAll((Collection) value);
                } else if (value instanceof Map) {
                    ((Map) field.get(earbuds)).clear();
                    ((Map) field.get(earbuds)).putAll((Map) value);
                } else {
                    System.arraycopy(value, 0, field.get(earbuds), 0, Array.getLength(value));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The simulated earbuds' advertisement (their data under the maker's id) as a scan record. */
    public static ScanRecord advertisement(SimulatedEarbuds earbuds) {
        byte[] data = earbuds.advertisement(false);
        byte[] record = new byte[data.length + 4];
        record[0] = (byte) (data.length + 3);
        record[1] = (byte) 0xff;
        record[2] = (byte) (SimulatedEarbuds.MANUFACTURER_ID & 0xff);
        record[3] = (byte) (SimulatedEarbuds.MANUFACTURER_ID >> 8);
        System.arraycopy(data, 0, record, 4, data.length);
        return ScanRecord.parseFromBytes(record);
    }

    /** Every LE scan running hears the simulated earbuds advertise from 4C:5A:7E:10:20:31. */
    public static void earbudsAdvertise(BluetoothAdapter adapter) {
        ScanRecord record = advertisement(new SimulatedEarbuds());
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(adapter.getRemoteDevice("4C:5A:7E:10:20:31"), record, -50, 0L));
        }
    }

    /** The simulated SPP earbuds (product type 2) are saved, chosen and connected. */
    public static void connectSppEarbuds() {
        DeviceInfo info = new DeviceInfo();
        info.setMac(SimulatedSppEarbuds.ADDRESS);
        info.setProductId(4);
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(SimulatedSppEarbuds.ADDRESS);
        DeviceManagerHolder.instance.connectSpp(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SimulatedSppEarbuds.ADDRESS));
    }

    /**
     * The microphone says the sentences (the SparkChain stand-in's speech, a second of silence after
     * each, then silence) at its own pace, and the app's bound AudioRecordService records it.
     * Clear the source (ShadowAudioRecord.clearSource) and destroy the service after.
     */
    public static ServiceController<AudioRecordService> microphoneSays(String... sentences) throws IOException {
        return microphoneSays(() -> true, sentences);
    }

    /** As above, but after the first sentence and its second of silence, silence lasts until {@code then} holds. */
    public static ServiceController<AudioRecordService> microphoneSays(BooleanSupplier then, String... sentences) throws IOException {
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        int gate = -1;
        for (String sentence : sentences) {
            said.write(StandIn.speak(sentence, 50));
            said.write(new byte[32000]);
            gate = gate < 0 ? said.size() : gate;
        }
        byte[] speech = said.toByteArray();
        int[] position = {0};
        int[] paused = {gate};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                goOn();
                for (int i = 0; i < size; i++) {
                    buffer[offset + i] = position[0] + 1 < Math.min(speech.length, paused[0])
                            ? (short) ((speech[position[0]] & 0xFF) | (speech[position[0] + 1] << 8)) : 0;
                    position[0] += position[0] < paused[0] ? 2 : 0;
                }
                pace(size);
                return size;
            }

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                goOn();
                for (int i = 0; i < size; i++) {
                    buffer[offset + i] = position[0] < Math.min(speech.length, paused[0]) ? speech[position[0]] : 0;
                    position[0] += position[0] < paused[0] ? 1 : 0;
                }
                pace(size / 2);
                return size;
            }

            private void goOn() {
                if (position[0] >= paused[0] && then.getAsBoolean()) {
                    paused[0] = Integer.MAX_VALUE;
                }
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<AudioRecordService> recorder = Robolectric.buildService(AudioRecordService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), recorder.get().onBind(null));
        return recorder;
    }

    /** The time the samples take, 16 a millisecond. */
    private static void pace(int samples) {
        try {
            Thread.sleep(samples / 16);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
